/*
 * Merges optional shop and cart coupon groups into one flat list.
 */
package net.sytador.common.domain.models.coupon

data class CouponDownloadViewObject (
    val shopCoupon: ShopCouponViewObject? = null,
    val cartCoupon: CartCouponViewObject? = null
) {
    /**
     * Order is qoo10CouponList, then shopCouponList, then cartCouponList; any null part is
     * skipped, so nothing present yields an empty list.
     */
    fun getAllCoupons(): List<CouponDataViewObject> {
        val couponList = mutableListOf<CouponDataViewObject>()

        shopCoupon?.qoo10CouponList?.let { couponList.addAll(it) }
        shopCoupon?.shopCouponList?.let { couponList.addAll(it) }
        cartCoupon?.cartCouponList?.let { couponList.addAll(it) }
        return couponList
    }
}
