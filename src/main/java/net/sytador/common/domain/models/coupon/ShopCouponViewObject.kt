/*
 * Groups two coupon lists that may be null and default to empty when omitted.
 */
package net.sytador.common.domain.models.coupon

data class ShopCouponViewObject (
    val qoo10CouponList: List<CouponDataViewObject>? = listOf(),
    val shopCouponList: List<CouponDataViewObject>? = listOf()
)
