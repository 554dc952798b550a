/*
 * Gson maps this paged response's JSON keys onto the properties below via @SerializedName;
 * sections holds the per-section payloads, and totalPage gives the page count.
 */
package net.sytador.common.move.data.models.pick

import com.google.gson.annotations.SerializedName

/**
 * Because totalPage has no default, there is no no-argument constructor, so Gson may leave absent
 * keys null instead of applying these defaults.
 */
data class NorviRelResponseData(
    @SerializedName("lastSection")
    val lastSection: String? = "",

    @SerializedName("sections")
    val norviRelResponseSections: List<NorviRelResponseSection>? = emptyList(),

    @SerializedName("totalPage")
    val totalPage: Int,

    @SerializedName("style")
    val style: String? = "",

    @SerializedName("tpo")
    val tpo: String? = "",

    @SerializedName("att")
    val att: String? = "",

    @SerializedName("gdsc")
    val gdsc: String? = "",

    @SerializedName("lastPickDate")
    val lastPickDate: String? = ""
)
