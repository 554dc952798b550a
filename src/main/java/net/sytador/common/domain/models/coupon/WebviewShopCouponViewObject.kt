/*
 * Groups two coupon lists that default to empty but still accept null.
 */
package net.sytador.common.domain.models.coupon

data class WebviewShopCouponViewObject(
    val qoo10CouponList: List<WebviewCouponDataViewObject>? = emptyList(),
    val shopCouponList: List<WebviewCouponDataViewObject>? = emptyList()
)
