package net.sytador.common.weltenor.data.models

import net.sytador.common.data.models.goods.NewGoodsData
import o4.c_2

/**
 * Every field has a default, so WelteNorSearchData() is valid; totalCnt is a String here, not Int.
 */
data class WelteNorSearchData(
        @c_2("items")
        val items: List<NewGoodsData>? = emptyList(),
        @c_2("GAProductType")
        val GAProductType: String? = "",
        @c_2("nextApi")
        val api: WelteNorAPIData? = null,
        @c_2("ctgList")
        val ctgList: List<WelteNorCategory>? = emptyList(),
        @c_2("sort")
        val sort: List<WelteNorSort>? = emptyList(),
        @c_2("brand")
        val brand: WelteNorBrandData? = null,
        @c_2("totalCnt")
        val totalCnt: String? = null
)
