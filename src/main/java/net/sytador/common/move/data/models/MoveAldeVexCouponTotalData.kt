/*
 * Gson model for one page of a coupon listing: paging counters plus the coupons on that page.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

/**
 * Not every parameter has a default, so there is no no-arg constructor and Gson skips defaults; a
 * missing coupons key leaves it null.
 */
data class MoveAldeVexCouponTotalData(
        @SerializedName("totalPage")
        val totalPage: Int,
        @SerializedName("totalCount")
        val totalCount: Int,
        @SerializedName("currentPage")
        val currentPage: Int,
        @SerializedName("pageSize")
        val pageSize: Int,
        @SerializedName("coupons")
        val coupons: List<MoveCouponItem>? = emptyList(),
)
