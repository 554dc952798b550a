/*
 * Holds a use-confirmation result flag plus the coupon numbers that failed.
 */
package net.sytador.common.domain.models.ticket

data class TicketUseConfirmVO(val result: Boolean,
                              val failTicketCouponNoList: List<String>)
