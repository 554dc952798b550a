/*
 * Gson-mapped promotion block holding an id, banner image, brand, title, item type, link, and
 * lists of goods and catalog entries.
 */
package net.sytador.common.data.models.module

import net.sytador.common.data.models.goods.NewGoodsData
import com.google.gson.annotations.SerializedName

/**
 * Every field except sid is nullable, so readers must check each list and string before use.
 */
data class BeautyPromotionData(@SerializedName("sid") val sid: Int,
                               @SerializedName("bannerImgUrl") val bannerImgUrl: String?,
                               @SerializedName("brand") val brand: RenroBexData?,
                               @SerializedName("title") val title: String?,
                               @SerializedName("itemType") val itemType: String?,
                               @SerializedName("connectUrl") val connectUrl: String?,
                               @SerializedName("goodsList") val goodsList: List<NewGoodsData>?,
                               @SerializedName("catalogList") val catalogList: List<CatalogItem>?)
