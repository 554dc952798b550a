/*
 * Gson fills these nullable fields from matching JSON keys; a missing key keeps its default, but
 * an explicit JSON null replaces it.
 */
package net.sytador.common.data.models.sample

import com.google.gson.annotations.SerializedName

data class SampleLabelBackgroundEntity(
    @SerializedName("angle")
    val angle: Int? = 0,
    @SerializedName("start")
    val start: String? = "",
    @SerializedName("startLocation")
    val startLocation: String? = "",
    @SerializedName("end")
    val end: String? = "",
    @SerializedName("endLocation")
    val endLocation: String? = ""
)
