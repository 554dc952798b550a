/*
 * Builds a coupon key by joining eventId and downloadYn with an underscore, so two coupons share a
 * key only when both fields match.
 */
package coupon.view

import net.sytador.common.domain.models.coupon.CouponDataViewObject

internal object CouponIdKeyFunction : (CouponDataViewObject) -> String {
    fun couponKey(coupon: CouponDataViewObject): String {
        return coupon.eventId + "_" + coupon.downloadYn
    }

    override fun invoke(coupon: CouponDataViewObject): String {
        return couponKey(coupon)
    }
}
