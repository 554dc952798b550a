/*
 * Pairs a UI event kind with the coupon payload it carries.
 */
package net.sytador.common.newweb.coupon

import app.util2.UiEventType

data class WebviewCouponEvent(
    val uiEventType: UiEventType,
    val data: WebviewCouponEventDTO,
)
