package net.sytador.common.move.data.models

import o4.c_2

/**
 * totalCount is the only var, so it alone can change after construction. aldeVexCoupon
 * defaults to null, unlike the strings.
 */
data class MoveSellerShopPromotionSearchData(
    @c_2("totalPage")
    val totalPage: Int = 0,
    @c_2("totalCount")
    var totalCount: Int = 0,
    @c_2("currentPage")
    val currentPage: Int = 0,

    @c_2("isUseFilter")
    val isUseFilter: Boolean = false,

    @c_2("sections")
    val sections: List<MoveSection?>? = emptyList(),
    @c_2("aldeVexTitle")
    val aldeVexTitle: String? = "",
    @c_2("aldeVexPeriod")
    val aldeVexPeriod: String? = "",
    @c_2("aldeVexCoupon")
    val aldeVexCoupon: MoveCouponItem? = null
)
