/*
 * Describes one section of promotions read by Gson: its title, a more-button label and link, a
 * product type, and the promotions it lists.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

data class MoveAldeVexSectionData(
        @SerializedName("title")
        val title: String? = "",
        @SerializedName("moreButton")
        val moreButton: String? = "",
        @SerializedName("connectUrl")
        val connectUrl: String? = "",
        @SerializedName("GAProductType")
        val gaProductType: String? = "",
        @SerializedName("promotions")
        val promotions: List<MoveAldeVexData>? = emptyList()
)
