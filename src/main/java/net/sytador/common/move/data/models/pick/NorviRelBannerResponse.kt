/*
 * Holds a banner's title, description, icon flag and link, which Gson reads from the matching JSON
 * keys.
 */
package net.sytador.common.move.data.models.pick

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to an empty string.
 */
data class NorviRelBannerResponse(
    @SerializedName("description")
    val description : String? = "",

    @SerializedName("GAProductType")
    val gAProductType: String? = "",

    @SerializedName("iconDisplayYN")
    val iconDisplayYN : String?= "",

    @SerializedName("title")
    val title: String? = "",

    @SerializedName("connectUrl")
    val connectUrl: String? = ""
)
