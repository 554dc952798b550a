/*
 * Holds one tag's background and text colors, label text and image address, each read by Gson from
 * its matching JSON key.
 */
package net.sytador.common.data.models.home

import com.google.gson.annotations.SerializedName

data class TagData(
    @SerializedName("bgColor")
    val bgColor: String? = "",
    @SerializedName("textColor")
    val textColor: String? = "",
    @SerializedName("text")
    val text: String? = "",
    @SerializedName("imageUrl")
    val imageUrl: String? = ""
)
