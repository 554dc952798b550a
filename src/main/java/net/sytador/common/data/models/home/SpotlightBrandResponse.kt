/*
 * Wraps a page of spotlight brand entries, found under JSON key d, alongside title, paging and
 * analytics fields.
 */
package net.sytador.common.data.models.home

import com.google.gson.annotations.SerializedName

/**
 * Built without arguments, data starts as an empty page rather than null.
 */
data class SpotlightBrandResponse(
    @SerializedName("d")
    val data: SpotlightBrandItemsData? = SpotlightBrandItemsData()
) {
    /**
     * All fields default, so a missing items list starts empty.
     */
    data class SpotlightBrandItemsData(
        @SerializedName("partial_match")
        val partialMatch: String? = "",

        @SerializedName("title")
        val title: String? = "",

        @SerializedName("total_page")
        val totalPage: Int = 0,

        @SerializedName("pv_number")
        val pvNumber: Int = 0,

        @SerializedName("analytics")
        val analytics: String? = "",

        @SerializedName("items")
        val items: List<SpotlightBrandData>? = listOf()
    )
}
