package net.sytador.common.move.data.models

import o4.c_2

/**
 * Omitted lists default to empty and coupon and item to null, yet all stay nullable.
 */
data class MoveSectionAldeVexItemData(
        @c_2("coupon")
        val coupon: MoveAldeVexCouponTotalData? = null,
        @c_2("banners")
        val banners: List<MoveAldeVexBanner>? = listOf(),
        @c_2("categorys")
        val categories: List<MoveCategoryItem>? = listOf(),
        @c_2("item")
        val item: MoveAldeVexItemTotalData? = null

)
