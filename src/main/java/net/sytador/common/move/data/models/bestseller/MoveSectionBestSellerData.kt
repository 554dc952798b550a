/*
 * Gathers one best-seller section payload: category list, goods items, page count, styles, a
 * product type string and an optional banner.
 */
package net.sytador.common.move.data.models.bestseller

import net.sytador.common.move.data.models.goods.MoveSectionItem
import com.google.gson.annotations.SerializedName

/**
 * The category list comes from the key spelled categorys; totalPage defaults to 0 and banner to
 * null when absent.
 */
data class MoveSectionBestSellerData(
        @SerializedName("categorys")
        val moveBestSellerCategories: List<MoveBestSellerCategory>? = ArrayList(),
        @SerializedName("goods")
        val goods: List<MoveSectionItem>? = listOf(),
        @SerializedName("totalPage")
        val totalPage: Int = 0,
        @SerializedName("styles")
        val styles: List<MoveSectionBestSellerStyleData>? = listOf(),
        @SerializedName("GAProductType")
        val gaProductType: String? = "",
        @SerializedName("banner")
        val banner: MoveSectionBestSellerBannerData? = null
)
