/*
 * Wraps a review summary for one goods item: total count, the goods, two messages and the review
 * list.
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName
import net.sytador.common.data.models.goods.SectionGoodsItem

/**
 * Every parameter has a default, so a Kotlin caller can omit any of them: zero count, empty goods,
 * empty strings, empty list.
 */
data class ReviewGoodsItem(@SerializedName("total_cnt") val totalCount: Int = 0,
                           @SerializedName("goods") val goods: SectionGoodsItem = SectionGoodsItem(),
                           @SerializedName("message1") val message: String = "",
                           @SerializedName("message2") val messageSub: String = "",
                           @SerializedName("review") val review: List<ReviewItem> = listOf())
