/*
 * Maps a coupon to eventId, an underscore, then downloadYn, so coupons with the same two fields
 * map to the same key.
 */
package coupon.view

import net.sytador.common.domain.models.coupon.CouponDataViewObject

internal object CouponKeyMapper : (CouponDataViewObject) -> String {
    fun couponKey(coupon: CouponDataViewObject): String {
        return coupon.eventId + "_" + coupon.downloadYn
    }

    override fun invoke(coupon: CouponDataViewObject): String {
        return couponKey(coupon)
    }
}
