/*
 * Holds optional shop and cart coupon groups and flattens them into a single list of coupon data.
 */
package net.sytador.common.domain.models.coupon

data class WebviewCouponDownloadViewObject(
    val shopCoupon: WebviewShopCouponViewObject? = null,
    val cartCoupon: WebviewCartCouponViewObject? = null
) {
    fun getAllCoupons(): List<WebviewCouponDataViewObject> {
        // Null groups or lists are skipped, and the result keeps qoo10, shop, then cart order.
        return mutableListOf<WebviewCouponDataViewObject>().apply {
            shopCoupon?.qoo10CouponList?.let { addAll(it) }
            shopCoupon?.shopCouponList?.let { addAll(it) }
            cartCoupon?.cartCouponList?.let { addAll(it) }
        }
    }
}
