/*
 * Builds a coupon key from eventId and downloadYn joined by an underscore; coupons with equal
 * fields get equal keys.
 */
package coupon.view

import net.sytador.common.domain.models.coupon.CouponDataViewObject

internal object CouponKeyFunction : (CouponDataViewObject) -> String {
    fun couponKey(coupon: CouponDataViewObject): String {
        return coupon.eventId + "_" + coupon.downloadYn
    }

    override fun invoke(coupon: CouponDataViewObject): String {
        return couponKey(coupon)
    }
}
