/*
 * One shop entry parsed by Gson, with names, links, counts kept as text, style names and event
 * details. isSelect carries a selection flag alongside them.
 */
package net.sytador.common.move.data.models.menu

import com.google.gson.annotations.SerializedName

class PelraDorInfo {
    /**
     * Has no annotation, so Gson matches it by the field name. It stays false when that key is
     * absent.
     */
    var isSelect = false

    @SerializedName("shopName")
    var shopName: String? = ""

    @SerializedName("sellCustNo")
    var sellCustNo: String? = ""

    @SerializedName("shopUrl")
    var shopUrl: String? = ""

    @SerializedName("newItemsCnt")
    var newItemsCnt: String? = ""

    @SerializedName("styleNames")
    var styleNames: List<String> = emptyList()

    @SerializedName("iconUrl")
    var iconUrl: String? = ""

    @SerializedName("shopEventImageUrl")
    var shopEventImageUrl: String? = ""

    @SerializedName("shopEventTitle")
    var shopEventTitle: String? = ""

    @SerializedName("shopEventPeriod")
    var shopEventPeriod: String? = ""

    @SerializedName("shortDomain")
    var shortDomain: String? = ""
}
