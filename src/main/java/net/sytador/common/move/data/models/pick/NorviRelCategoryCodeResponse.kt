/*
 * Describes one category code entry with its code type, image URL and name, all nullable strings
 * defaulting to empty.
 */
package net.sytador.common.move.data.models.pick

import com.google.gson.annotations.SerializedName

data class NorviRelCategoryCodeResponse(
    @SerializedName("code")
    val code: String? = "",

    @SerializedName("codeType")
    val codeType: String? = "",

    @SerializedName("imageUrl")
    val imageUrl: String? = "",

    @SerializedName("name")
    val name: String? = ""
)
