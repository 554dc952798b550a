package net.sytador.common.weltenor.data.models

import net.sytador.common.data.models.goods.NewGoodsData
import net.sytador.common.move.data.models.MoveCouponItem
import o4.c_2

/**
 * Every list defaults to empty and both counters to -1, yet all types stay nullable, so readers
 * must still handle null. The -1 default stays apart from a real zero count or page.
 */
data class WelteNorMainData(
        @c_2("bannerList")
        val bannerList: List<ContentData>? = emptyList(),
        @c_2("shortCutList")
        val shortCutList: List<ContentData>? = emptyList(),
        @c_2("brandList")
        val brandList: List<ContentData>? = emptyList(),
        @c_2("items")
        val items: List<NewGoodsData>? = emptyList(),
        @c_2("ctgList")
        val ctgList: List<WelteNorCategory>? = emptyList(),
        @c_2("couponList")
        val couponList: List<MoveCouponItem>? = emptyList(),
        @c_2("interestItems")
        val interestItems: List<InterestData>? = emptyList(),
        @c_2("totalCnt")
        val totalCnt: Int? = -1,
        @c_2("currentPage")
        val currentPage: Int? = -1,
        @c_2("nextApi")
        val nextApi: WelteNorAPIData? = null) {

    /**
     * Start and end dates are kept as raw strings; nothing here parses or compares them.
     */
    data class ContentData(
            @c_2("title")
            val title: String?,
            @c_2("imageUrl")
            val imageUrl: String?,
            @c_2("connectUrl")
            val connectUrl: String?,
            @c_2("startDt")
            val startDt: String?,
            @c_2("endDt")
            val endDt: String?)

}
