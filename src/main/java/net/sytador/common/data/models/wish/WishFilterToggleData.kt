/*
 * Describes how a filter toggle looks in its on and off states, plus the filter's background, text
 * and promotion type, as Gson fills it from the JSON keys named in each annotation.
 */
package net.sytador.common.data.models.wish

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, Kotlin emits a no-argument constructor that Gson uses, so
 * keys missing from the JSON stay empty strings while keys sent as null become null.
 */
data class WishFilterToggleData(
        @SerializedName("filter_tgl_border_color") val tglBorderColor: String? = "",
        @SerializedName("filter_tgl_bg_color") val tglBgColor: String? = "",

        @SerializedName("filter_tgl_on_image") val tglOnImage: String? = "",
        @SerializedName("filter_tgl_on_text") val tglOnText: String? = "",
        @SerializedName("filter_tgl_on_text_color") val tglOnTextColor: String? = "",

        @SerializedName("filter_tgl_off_image") val tglOffImage: String? = "",
        @SerializedName("filter_tgl_off_text") val tglOffText: String? = "",
        @SerializedName("filter_tgl_off_text_color") val tglOffTextColor: String? = "",

        @SerializedName("filter_background_color") val backgroundColor : String? = "",
        @SerializedName("filter_text") val filterText: String? = "",
        @SerializedName("promotion_type") val promotionType: String? = ""
)
