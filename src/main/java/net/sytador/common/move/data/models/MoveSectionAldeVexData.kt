/*
 * Gson model grouping coupon, promotion, banner and no-search-result data; coupon and promotion
 * default to null, banners to an empty list.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

/**
 * noSearchItems defaults to a new, empty MoveSection rather than null.
 */
data class MoveSectionAldeVexData(
        @SerializedName("coupon")
        val coupon: MoveAldeVexCouponTotalData? = null,
        @SerializedName("banners")
        val banners: List<MoveAldeVexBanner>? = listOf(),
        @SerializedName("promotion")
        val promotion: MoveAldeVexTotalData? = null,
        @SerializedName("noSearchItems")
        val noSearchItems: MoveSection? = MoveSection()
)
