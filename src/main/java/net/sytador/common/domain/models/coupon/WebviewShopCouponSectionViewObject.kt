/*
 * Wraps one shop coupon list that may be null and defaults to empty.
 */
package net.sytador.common.domain.models.coupon

data class WebviewShopCouponSectionViewObject(
    val shopCouponList: List<CouponDataViewObject>? = listOf()
)
