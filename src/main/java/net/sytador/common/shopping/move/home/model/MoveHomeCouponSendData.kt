/*
 * Carries the coupon data, which may be null, as one value.
 */
package net.sytador.common.shopping.move.home.model

import net.sytador.common.domain.models.coupon.CouponDownloadViewObject

data class MoveHomeCouponSendData(
        val couponList: CouponDownloadViewObject?
)
