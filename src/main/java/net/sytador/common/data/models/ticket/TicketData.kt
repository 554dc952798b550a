package net.sytador.common.data.models.ticket

import o4.c_2

/**
 * Every field is nullable, so readers must handle null even where a default exists. Only contrNo,
 * gdNo and ticketList have defaults (empty string, empty list). img and fileName carry no key
 * annotation, unlike the rest, yet still count in equals and copy.
 */
data class TicketData(
    @c_2("contr_no")
    val contrNo: String? = "",
    @c_2("gd_no")
    val gdNo: String? = "",
    @c_2("ticket_no")
    val ticketNo: Int?,
    @c_2("concert_name")
    val concertName: String?,
    @c_2("concert_start_dt")
    val concertStartDate: String?,
    @c_2("concert_end_dt")
    val concertEndDate: String?,
    @c_2("concert_place")
    val concertPlace: String?,
    @c_2("apply_cnt")
    val applyCnt: Int?,
    @c_2("issue_method")
    val issueMethod: String?,
    @c_2("img_url")
    val imgUrl: String?,
    @c_2("tickets")
    val ticketList: List<SubTicketData>? = listOf(),
    @c_2("sell_cust_no")
    val sellCustNo: String?,
    @c_2("owner_cust_no")
    val ownerCustNo: String?,
    @c_2("release_dt")
    val releaseDate: String?,
    @c_2("gift_available_dt")
    val giftAvailableDate: String?,
    @c_2("more_view_web_url")
    val moreViewWebUrl: String?,
    @c_2("is_downloaded")
    val isDownloaded: Boolean?,
    @c_2("delivery_stat")
    val deliveryStat: String?,
    @c_2("user_list")
    val userList: List<TicketUser>?,
    @c_2("redeem_date_from")
    val redeemAvailableDate: String?,
    @c_2("is_redeem_type_use_botton")
    val useButton: Boolean?,
    @c_2("is_redeem_type_use_all_botton")
    val useAllButton: Boolean?,
    @c_2("option_info")
    val optionInfo: String?,
    val img: String?,
    val fileName: String?,
)
