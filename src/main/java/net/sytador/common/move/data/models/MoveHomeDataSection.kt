/*
 * Describes one section of a move home response, read from JSON by Gson, whose @SerializedName
 * keys map JSON names onto the Kotlin properties. One class covers many kinds of content: text and
 * links, item, coupon, banner, category, contents, ranking and video lists, shops, promotions and
 * paging counts. Any of these may be absent from a given JSON object.
 */
package net.sytador.common.move.data.models

import net.sytador.common.data.models.jsonentity.CouponDownloadData
import net.sytador.common.move.data.models.goods.MoveSectionItem

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * which Gson can use; absent keys then keep these defaults (empty string, empty list, 0 or null).
 * A key sent explicitly as JSON null still yields null, which is why most fields are declared
 * nullable.
 */
data class MoveHomeDataSection(
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("interest_items")
    val interestItems: List<MoveHomeInterestItem>? = emptyList(),
    @SerializedName("code_item_list")
    val codeItemList: List<MoveHomeMultiBestItem>? = emptyList(),
    @SerializedName("items")
    val moveSectionItems: List<MoveSectionItem>? = emptyList(),
    @SerializedName("coupon_list")
    val couponList: List<CouponDownloadData>? = emptyList(),
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("type")
    val type: String? = "",
    @SerializedName("GAProductType")
    val gaProductType: String? = "",
    @SerializedName("SubGAProductType")
    val subGAProductType: String? = "",
    @SerializedName("image_url")
    val imageUrl: String? = "",
    @SerializedName("connect_url")
    val connectUrl: String? = "",
    @SerializedName("total_size")
    val totalSize: Int = 0,
    @SerializedName("page_number")
    val pageNumber: Int = 0,
    @SerializedName("slot_id")
    val slotId: Int = 0,
    @SerializedName("total_cnt")
    val totalCount: Int = 0,
    @SerializedName("page_no")
    val pageNo: Int = 0,
    @SerializedName("more_button")
    val moreButton: String? = "",
    @SerializedName("shops")
    val shopSection: List<PelraDorItemSection> = emptyList(),
    @SerializedName("promotions")
    val promotions: List<MoveAldeVexData>? = emptyList(),
    @SerializedName("banners")
    val banners: List<MoveSectionItem>? = emptyList(),
    @SerializedName("category")
    val category: List<MoveCategoryItem>? = emptyList(),
    @SerializedName("contents_list")
    val contentsList: List<MoveContentsItem>? = emptyList(),
    @SerializedName("ranking_list")
    val rankingList: List<MoveReviewRankingItem>? = emptyList(),
    @SerializedName("video_list")
    val videoList: List<MoveVideoSectionItemResponse>? = emptyList(),
    @SerializedName("innerwearCategory")
    val innerwearCategory: MoveCategoryListData? = null,
)
