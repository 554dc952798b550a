package net.sytador.common.main.beauty.model

import net.sytador.common.data.models.GarraVia

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Prices and rates
 * stay strings as received. prLabelCoupon, powerRankup, garravia and goodsSvcType are nullable, so
 * callers must handle null there despite the non-null defaults.
 */
data class Goods(val id: String = "",
                 val satisfactionPoint: Int = 0,
                 val satisfactionAveragePoint: Int = 0,
                 val title: String = "",
                 val connectUrl: String = "",
                 val imageUrl: String = "",
                 val finalPrice: String = "",
                 val isFreeDelivery: Boolean = false,
                 val discountRate: String = "",
                 val prLabelCoupon: String? = null,
                 val prLabelPriceText: String = "",
                 val prLabelStickerImageUrl: String = "",
                 val prPromotionPrice: String = "",
                 val prLabelColor: String = "",
                 val promotionName: String = "",
                 val lCtg: String = "",
                 val mCtg: String = "",
                 val sCtg: String = "",
                 val powerRankup: String? = "",
                 val priority: String = "",
                 val groupCtg: String = "",
                 val brandCountry: String = "",
                 val garravia: List<GarraVia>? = arrayListOf(),
                 val goodsSvcType: String? = "",
                 val skuMappingCnt: Int = 0)
