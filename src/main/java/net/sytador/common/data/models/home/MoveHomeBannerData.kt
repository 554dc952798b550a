/*
 * Gson model of one home banner entry, holding its display window, image, text, link and ordering
 * fields, plus optional video info and a list of attached goods.
 */
package net.sytador.common.data.models.home

import com.google.gson.annotations.SerializedName
import net.sytador.common.data.models.common.video.VideoBannerInfo
import net.sytador.common.data.models.goods.NewGoodsData

/**
 * No constructor parameter has a default, so Kotlin creates no no-argument constructor; the three
 * Int fields are non-null and all other fields may be null.
 */
data class MoveHomeBannerData(
    @SerializedName("move_home_banner_id")
    val moveHomeBannerId: Int,         // banner id
    @SerializedName("disp_start_dt")
    val dispStartDt: String?,          // banner display start date
    @SerializedName("disp_end_dt")
    val dispEndDt: String?,            // banner display end date
    @SerializedName("banner_image")
    val bannerImage: String?,          // image url
    @SerializedName("title")
    val title: String?,                // banner title
    @SerializedName("description")
    val description: String?,          // banner description
    @SerializedName("GAProductType")
    val gaProductType: String?,        // ga key
    @SerializedName("connect_url")
    val connectUrl: String?,           // detail url
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("video_seq_no")
    val videoSeqNo: Int,
    @SerializedName("video_info")
    val videoInfo: VideoBannerInfo?,
    @SerializedName("items")
    val items: List<NewGoodsData>?
)
