/*
 * Models the home screen's additional-data reply for Gson, which maps the wrapped "d" object onto
 * two trend goods lists and two optional sections.
 */
package net.sytador.common.data.models.home

import com.google.gson.annotations.SerializedName
import net.sytador.common.data.models.goods.SectionGoodsItem
import net.sytador.common.data.models.jsonentity.WelteNorDataSection

/**
 * Every constructor parameter has a default, so Kotlin generates a no-arg constructor and a reply
 * without "d" yields an empty holder.
 */
data class MainAdditionDataResponse(
        @SerializedName("d")
        val data: MainAdditionDataList? = MainAdditionDataList()
) {
        /**
         * The lists default to empty but the two section objects default to null, so callers must
         * null-check those sections.
         */
        data class MainAdditionDataList(
                @SerializedName("BeautyHotTrendItems")
                val beautyHotTrendItems: List<SectionGoodsItem>? = emptyList(),
                @SerializedName("FashionNowTrendItems")
                val fashionNowTrendItems: List<SectionGoodsItem>? = emptyList(),
                @SerializedName("WelteNorItems")
                val welteNorItems: WelteNorDataSection? = null,
                @SerializedName("VelraVexHomeSection")
                val velraVexHomeSection: VelraVexHomeSection? = null
        )
}
