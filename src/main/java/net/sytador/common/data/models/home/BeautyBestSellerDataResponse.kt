package net.sytador.common.data.models.home

import net.sytador.common.data.models.module.Section
import o4.c_2

/**
 * The payload sits under the key "d". It defaults to an empty BeautyBestSellerData but stays
 * nullable.
 */
data class BeautyBestSellerDataResponse(
        @c_2("d")
        val data: BeautyBestSellerData? = BeautyBestSellerData()
) {
    data class BeautyBestSellerData(
            @c_2("title")
            val title: String? = "",
            @c_2("total_page")
            val totalPage: Int = 0,
            @c_2("pv_number")
            val pvNumber: Int = 0,
            @c_2("analytics")
            val analytics: String? = "",
            @c_2("section")
            val section: List<Section>? = emptyList()
    )
}
