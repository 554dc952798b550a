/*
 * Gson model for one background promotion banner plus a list of rolling banner goods, mapped from
 * snake_case JSON keys.
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName
import net.sytador.common.data.models.goods.SectionGoodsItem
import net.sytador.common.data.models.home.PromotionBGBannerItems

/**
 * Both fields are nullable and default to null, so a missing key leaves null.
 */
data class SectionTodayMegaItem(
    @SerializedName("promotion_bg_banner_item") var promotionBGBannerItem: PromotionBGBannerItems? = null,
    @SerializedName("promotion_rolling_banner_items") var promotionRollingBannerItems: List<SectionGoodsItem>? = null
)
