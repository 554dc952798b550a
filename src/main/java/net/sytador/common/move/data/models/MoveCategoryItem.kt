/*
 * Holds one category entry with two code-and-name pairs and an image address, read under keys
 * matching the property names.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

data class MoveCategoryItem(
    @SerializedName("gdlcCd") val gdlcCd: String? = "",
    @SerializedName("gdlcName") val gdlcName: String? = "",
    @SerializedName("gdmcCd") val gdmcCd: String? = "",
    @SerializedName("gdmcName") val gdmcName: String? = "",
    @SerializedName("imageUrl") val imageUrl: String? = "",
)
