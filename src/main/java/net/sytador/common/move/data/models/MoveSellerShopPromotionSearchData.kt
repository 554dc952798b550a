package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

/**
 * totalCount is the only var, so it alone can change after construction. aldeVexCoupon
 * defaults to null, unlike the strings.
 */
data class MoveSellerShopPromotionSearchData(
    @SerializedName("totalPage")
    val totalPage: Int = 0,
    @SerializedName("totalCount")
    var totalCount: Int = 0,
    @SerializedName("currentPage")
    val currentPage: Int = 0,

    @SerializedName("isUseFilter")
    val isUseFilter: Boolean = false,

    @SerializedName("sections")
    val sections: List<MoveSection?>? = emptyList(),
    @SerializedName("aldeVexTitle")
    val aldeVexTitle: String? = "",
    @SerializedName("aldeVexPeriod")
    val aldeVexPeriod: String? = "",
    @SerializedName("aldeVexCoupon")
    val aldeVexCoupon: MoveCouponItem? = null
)
