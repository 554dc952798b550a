/*
 * Binds one coupon to a click callback, so invoking it with no arguments calls onClick(data).
 */
package app.coupon.ui

import net.sytador.common.domain.models.MoveCouponData

/**
 * invoke() → onClick(data)
 */
internal class CouponClickAction(
    private val onClick: (MoveCouponData) -> Unit,
    private val data: MoveCouponData,
) : Function0<Unit> {
    override fun invoke() {
        onClick(data)
    }
}
