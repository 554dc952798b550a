/*
 * Holds the chosen range text and the range options, by default real-time, weekly and monthly.
 */
package net.sytador.common.domain.models.home

data class RangeViewObject(
    val selectedRange: String = "",
    val rangeList: List<BeautyBestSellerRange> = listOf(
        BeautyBestSellerRange.REAL_TIME,
        BeautyBestSellerRange.WEEKLY,
        BeautyBestSellerRange.MONTHLY
    )
)
