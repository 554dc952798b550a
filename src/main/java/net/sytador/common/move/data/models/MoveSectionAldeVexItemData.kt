/*
 * Gson model for an item-level response bundling coupon, banners, categories and item data; the
 * JSON key "categorys" fills categories.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

/**
 * Both lists default to empty, while coupon and item default to null.
 */
data class MoveSectionAldeVexItemData(
        @SerializedName("coupon")
        val coupon: MoveAldeVexCouponTotalData? = null,
        @SerializedName("banners")
        val banners: List<MoveAldeVexBanner>? = listOf(),
        @SerializedName("categorys")
        val categories: List<MoveCategoryItem>? = listOf(),
        @SerializedName("item")
        val item: MoveAldeVexItemTotalData? = null

)
