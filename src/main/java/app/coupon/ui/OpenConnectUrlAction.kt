/*
 * Opens a coupon's link: invoking it passes context and data.connectUrl to
 * AppUtils.routeUrlSimple.
 */
package app.coupon.ui

import android.content.Context
import app.util2.AppUtils
import net.sytador.common.domain.models.MoveCouponData

/**
 * invoke() → 쿠폰의 connectUrl 로 이동
 */
internal class OpenConnectUrlAction(
    private val context: Context,
    private val data: MoveCouponData,
) : Function0<Unit> {
    override fun invoke() {
        AppUtils.routeUrlSimple(context, data.connectUrl)
    }
}
