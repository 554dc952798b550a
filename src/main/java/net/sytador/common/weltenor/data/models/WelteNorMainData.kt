/*
 * Holds one response payload, mapped by Gson from the JSON keys named in each annotation: several
 * content and item lists, paging counters and an optional nextApi descriptor.
 */
package net.sytador.common.weltenor.data.models

import net.sytador.common.data.models.goods.NewGoodsData
import net.sytador.common.move.data.models.MoveCouponItem
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so readers must handle null as well as the defaults; totalCnt and
 * currentPage default to -1 rather than 0, so a default-built instance differs from one reporting
 * zero.
 */
data class WelteNorMainData(
        @SerializedName("bannerList")
        val bannerList: List<ContentData>? = emptyList(),
        @SerializedName("shortCutList")
        val shortCutList: List<ContentData>? = emptyList(),
        @SerializedName("brandList")
        val brandList: List<ContentData>? = emptyList(),
        @SerializedName("items")
        val items: List<NewGoodsData>? = emptyList(),
        @SerializedName("ctgList")
        val ctgList: List<WelteNorCategory>? = emptyList(),
        @SerializedName("couponList")
        val couponList: List<MoveCouponItem>? = emptyList(),
        @SerializedName("interestItems")
        val interestItems: List<InterestData>? = emptyList(),
        @SerializedName("totalCnt")
        val totalCnt: Int? = -1,
        @SerializedName("currentPage")
        val currentPage: Int? = -1,
        @SerializedName("nextApi")
        val nextApi: WelteNorAPIData? = null) {

    /**
     * One entry type shared by bannerList, shortCutList and brandList; startDt and endDt stay raw
     * strings and are not parsed here.
     */
    data class ContentData(
            @SerializedName("title")
            val title: String?,
            @SerializedName("imageUrl")
            val imageUrl: String?,
            @SerializedName("connectUrl")
            val connectUrl: String?,
            @SerializedName("startDt")
            val startDt: String?,
            @SerializedName("endDt")
            val endDt: String?)

}
