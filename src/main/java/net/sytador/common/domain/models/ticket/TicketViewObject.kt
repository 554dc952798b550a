/*
 * Groups one ticket entry's values (concert details, dates, image, sub-tickets, users and button
 * flags) into an immutable data class, so its generated equals and copy let callers compare
 * entries or change single fields.
 */
package net.sytador.common.domain.models.ticket

/**
 * Only isOfflineTicket (true), ticketList (empty, though nullable so callers may still pass null),
 * imgBitmap (null, typed Any?) and the two customer numbers have defaults; every other field must
 * be supplied.
 */
data class TicketViewObject(
    val isOfflineTicket: Boolean = true, //eticket, offlineTicket, 구분값
    val contrNo: String,
    val gdNo: String,
    val ticketNo: Int,
    val concertName: String,
    val concertStartDate: String,
    val concertEndDate: String,
    val concertPlace: String,
    val applyCnt: Int, //구매 총 매수
    val issueMethod: String,
    val imgUrl: String,
    val ticketList: List<SubTicketViewObject>? = emptyList(),
    val img: String,
    val imgBitmap: Any? = null,
    val fileName: String,
    val usableTicketCount: Int, //티켓별 사용가능 티켓 number
    //ticket
    val concertDetailDate: String,
    val releaseDate: String,
    val releaseDateString: String,
    val giftAvailableDate: String,
    val giftAvailableDateString: String,
    val moreViewWebUrl: String,
    val isDownloaded: Boolean,
    val isInDelivery: Boolean,
    val userList: List<TicketUserObject>, //ticket 사용자 list
    val sellCustNo: String = "",
    val ownerCustNo: String = "",
    val redeemAvailableDate: String,
    //redeem
    val useButton: Boolean,
    val useAllButton: Boolean,
    val optionInfo: String,
)
