/*
 * Gson-parsed status for the pick feature: string flags for login, today and popup, plus a count
 * of picked items.
 */
package net.sytador.common.move.data.models.pick

import com.google.gson.annotations.SerializedName

data class NorviRelTodayInfoResponse(
    @SerializedName("login_yn") val loginYn: String? = "",
    @SerializedName("pick_items_cnt") val pickItemsCnt: Int? = 0,
    @SerializedName("pick_today_yn") val pickTodayYn: String? = "",
    @SerializedName("pick_popup_yn") val pickPopupYn: String? = ""
)
