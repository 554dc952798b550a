package net.sytador.common.weltenor.data.models

import net.sytador.common.data.models.goods.NewGoodsData
import o4.c_2

/**
 * Only api, imageUrl and totalCnt lack defaults, so callers must pass them; list defaults are
 * empty, yet every field stays nullable.
 */
data class WelteNorModuleContentData(
        @c_2("interestItems")
        val interestItems: List<InterestData>? = emptyList(),

        @c_2("items")
        val items: List<NewGoodsData>? = emptyList(),

        @c_2("GAProductType")
        val GAProductType: String? = "",

        @c_2("nextApi")
        val api: WelteNorAPIData?,

        @c_2("imageUrl")
        val imageUrl: String?,

        @c_2("title")
        val title: String? = "",

        @c_2("sort")
        val sort: List<WelteNorSort>? = emptyList(),

        @c_2("totalCnt")
        val totalCnt: Int?
)
