/*
 * Gson-mapped holder for one price display entry; each field stays null when its JSON key is
 * absent.
 */
package net.sytador.common.data.models.goods

import com.google.gson.annotations.SerializedName

data class PriceValue(
    @field:SerializedName("label")
    val label: String?,
    @field:SerializedName("displayText")
    val displayText: String?,
    @field:SerializedName("textColor")
    val textColor: String?,
    @field:SerializedName("imageUrl")
    val imageUrl: String?
)
