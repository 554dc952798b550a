/*
 * Carries the tip action, the coupon entry and a view; the latter two are nullable.
 */
package net.sytador.common.newweb.coupon

import android.view.View
import net.sytador.common.data.models.jsonentity.CouponDownloadData

data class WebviewCouponEventDTO(
    val type: CouponTipType,
    val item: CouponDownloadData?,
    val view: View?,
)
