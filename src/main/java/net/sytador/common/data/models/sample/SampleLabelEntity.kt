/*
 * Nests an optional background object under label text and text color; every field may be null
 * after parsing.
 */
package net.sytador.common.data.models.sample

import com.google.gson.annotations.SerializedName

data class SampleLabelEntity(
    @SerializedName("text")
    val text: String? = "",
    @SerializedName("textColor")
    val textColor: String? = "",
    @SerializedName("backgroundColor")
    val backgroundColor: SampleLabelBackgroundEntity? = null
)
