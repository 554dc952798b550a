/*
 * Holds one menu entry as Gson maps it from the JSON keys named in each @SerializedName. Every
 * field is a nullable String that defaults to null, so a missing key stays null, and the entry
 * picks its display title by device language.
 */
package net.sytador.common.data.models.menu

import com.google.gson.annotations.SerializedName

/**
 * Dates, versions, color and sequence number stay raw strings that nothing here parses or
 * compares, so callers must read their formats. getTitle returns null when the chosen language's
 * title is missing and does not fall back to the other one.
 */
data class MenuData(
    @SerializedName("SeqNo")
    var seqNo: String? = null,
    @SerializedName("Action")
    var action: String? = null,
    @SerializedName("IconImage")
    var iconImage: String? = null,
    @SerializedName("Title_EN")
    var titleEN: String? = null,
    @SerializedName("New_Mark_Begin")
    var newMarkBegin: String? = null,
    @SerializedName("New_Mark_End")
    var newMarkEnd: String? = null,
    @SerializedName("Title_JA")
    var titleJA: String? = null,
    @SerializedName("Default_Image_Url")
    var defaultImageUrl: String? = null,
    @SerializedName("Active_Image_Url")
    var activeImageUrl: String? = null,
    @SerializedName("Display_Begin")
    var displayBegin: String? = null,
    @SerializedName("Display_End")
    var displayEnd: String? = null,
    @SerializedName("Menu_Color")
    var menuColor: String? = null,
    @SerializedName("Item_Start_Version")
    var itemStartVersion: String? = null,
    @SerializedName("Item_End_Version")
    var itemEndVersion: String? = null
) {
    // Japanese title for a "ja" device language, English title otherwise
    fun getTitle(deviceLan: String): String? =
        if ("ja".equals(deviceLan, ignoreCase = true)) titleJA else titleEN
}
