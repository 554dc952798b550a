/*
 * Pairs a style code with its name, read from the capitalised keys StyleCode and StyleName.
 */
package net.sytador.common.move.data.models.bestseller

import com.google.gson.annotations.SerializedName

data class MoveSectionBestSellerStyleData(
        @SerializedName("StyleCode")
        val styleCode: String? = "",
        @SerializedName("StyleName")
        val styleName: String? = ""
)
