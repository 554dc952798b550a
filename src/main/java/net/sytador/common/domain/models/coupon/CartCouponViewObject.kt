/*
 * Wraps a cart coupon list that is empty by default but still nullable.
 */
package net.sytador.common.domain.models.coupon

data class CartCouponViewObject (
    val cartCouponList: List<CouponDataViewObject>? = emptyList()
)
