/*
 * Immutable per-applicant send record: sender name, receiver name, phone and email, and the send
 * methods offered as buttons.
 */
package net.sytador.common.domain.models.ticket

data class TicketUserObject(val applicantSubSeq: Int,
                            val sendName: String,
                            val recvNm: String,
                            val recvTelNo: String,
                            val recvEmail: String,
                            val sendButtonList: List<TicketSendMethod>)
