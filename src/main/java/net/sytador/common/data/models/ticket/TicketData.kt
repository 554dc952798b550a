/*
 * Holds one ticket record decoded by Gson, with each property bound to a JSON key through
 * @SerializedName and the nested SubTicketData and TicketUser lists decoded in the same pass.
 * Every property is nullable, so an absent or null key gives null rather than a parse error.
 */
package net.sytador.common.data.models.ticket

import com.google.gson.annotations.SerializedName

/**
 * Several parameters lack defaults, so Kotlin emits no no-arg constructor and Gson builds the
 * object without one; the empty-string and empty-list defaults then apply only when the class is
 * built in code. img and fileName have no annotation and bind by property name.
 */
data class TicketData(
    @SerializedName("contr_no")
    val contrNo: String? = "",
    @SerializedName("gd_no")
    val gdNo: String? = "",
    @SerializedName("ticket_no")
    val ticketNo: Int?,
    @SerializedName("concert_name")
    val concertName: String?,
    @SerializedName("concert_start_dt")
    val concertStartDate: String?,
    @SerializedName("concert_end_dt")
    val concertEndDate: String?,
    @SerializedName("concert_place")
    val concertPlace: String?,
    @SerializedName("apply_cnt")
    val applyCnt: Int?,
    @SerializedName("issue_method")
    val issueMethod: String?,
    @SerializedName("img_url")
    val imgUrl: String?,
    @SerializedName("tickets")
    val ticketList: List<SubTicketData>? = listOf(),
    @SerializedName("sell_cust_no")
    val sellCustNo: String?,
    @SerializedName("owner_cust_no")
    val ownerCustNo: String?,
    @SerializedName("release_dt")
    val releaseDate: String?,
    @SerializedName("gift_available_dt")
    val giftAvailableDate: String?,
    @SerializedName("more_view_web_url")
    val moreViewWebUrl: String?,
    @SerializedName("is_downloaded")
    val isDownloaded: Boolean?,
    @SerializedName("delivery_stat")
    val deliveryStat: String?,
    @SerializedName("user_list")
    val userList: List<TicketUser>?,
    @SerializedName("redeem_date_from")
    val redeemAvailableDate: String?,
    @SerializedName("is_redeem_type_use_botton")
    val useButton: Boolean?,
    @SerializedName("is_redeem_type_use_all_botton")
    val useAllButton: Boolean?,
    @SerializedName("option_info")
    val optionInfo: String?,
    val img: String?,
    val fileName: String?,
)
