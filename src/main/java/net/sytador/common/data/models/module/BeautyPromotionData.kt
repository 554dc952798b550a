package net.sytador.common.data.models.module

import net.sytador.common.data.models.goods.NewGoodsData
import o4.c_2

/**
 * Every field except sid is nullable and has no default, so callers must handle a missing brand,
 * title, URL or list.
 */
data class BeautyPromotionData(@c_2("sid") val sid: Int,
                               @c_2("bannerImgUrl") val bannerImgUrl: String?,
                               @c_2("brand") val brand: RenroBexData?,
                               @c_2("title") val title: String?,
                               @c_2("itemType") val itemType: String?,
                               @c_2("connectUrl") val connectUrl: String?,
                               @c_2("goodsList") val goodsList: List<NewGoodsData>?,
                               @c_2("catalogList") val catalogList: List<CatalogItem>?)
