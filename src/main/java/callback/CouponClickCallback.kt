package callback

import net.sytador.common.domain.models.MoveCouponData

/**
 * Told the outcome of a coupon download started from a coupon row: the coupon, whether it is now
 * downloaded and whether it has expired (the form MoveCouponViewModel.downloadCoupon reports in).
 */
typealias CouponClickCallback = (MoveCouponData, Boolean, Boolean) -> Unit
