/*
 * Wraps a Gson-parsed best-seller payload read from the "d" key: a title, paging and analytics
 * values and a list of sections.
 */
package net.sytador.common.data.models.home

import net.sytador.common.data.models.module.Section
import com.google.gson.annotations.SerializedName

data class BeautyBestSellerDataResponse(
        @SerializedName("d")
        val data: BeautyBestSellerData? = BeautyBestSellerData()
) {
    /**
     * All fields have defaults, so Kotlin also generates a no-argument constructor.
     */
    data class BeautyBestSellerData(
            @SerializedName("title")
            val title: String? = "",
            @SerializedName("total_page")
            val totalPage: Int = 0,
            @SerializedName("pv_number")
            val pvNumber: Int = 0,
            @SerializedName("analytics")
            val analytics: String? = "",
            @SerializedName("section")
            val section: List<Section>? = emptyList()
    )
}
