package net.sytador.common.move.data.models

import o4.c_2

/**
 * Omitted arguments give empty banners and a non-null empty MoveSection; coupon and promotion
 * default to null.
 */
data class MoveSectionAldeVexData(
        @c_2("coupon")
        val coupon: MoveAldeVexCouponTotalData? = null,
        @c_2("banners")
        val banners: List<MoveAldeVexBanner>? = listOf(),
        @c_2("promotion")
        val promotion: MoveAldeVexTotalData? = null,
        @c_2("noSearchItems")
        val noSearchItems: MoveSection? = MoveSection()
)
