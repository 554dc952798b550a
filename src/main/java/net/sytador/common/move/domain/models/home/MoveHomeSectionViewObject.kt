/*
 * Holds the content of one section as immutable values: text, paging numbers, lists and optional
 * nested view objects. Text fields default to an empty string, numbers to zero and some lists to
 * an empty list, but a caller must still pass every parameter that has no default, even the
 * nullable ones.
 */
package net.sytador.common.move.domain.models.home

import net.sytador.common.domain.models.coupon.CouponDownloadViewObject
import net.sytador.common.move.domain.models.PelraDorData
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexObject
import net.sytador.common.move.domain.models.srp.MoveFilterItemCategoryVO
import net.sytador.common.move.domain.models.video.MoveVideoViewObject

/**
 * Being a data class, equals, hashCode and copy use every constructor property, so two sections
 * are equal only when all fields match.
 */
data class MoveHomeSectionViewObject (
    val description: String = "",
    val lorveTorList: List<LorveTorData> = emptyList(),

    val couponList: CouponDownloadViewObject? = null,
    val interestItemData: MoveInterestItemObject?,
    val title: String = "",
    val type: String = "",
    val imageUrl: String = "",
    val connectUrl: String = "",

    val totalSize: Int = 0,
    val pageNumber: Int = 0,
    val slotId: Int = 0,
    val moreButton: String = "",
    val gaProductType: String = "",
    val subGAProductType: String,
    val shops: List<PelraDorData> = emptyList(),
    val optionItemMaxCount: Int,
    val goodsHeight: Int = 0,
    val categoryList: List<MoveInterestCategoryData>,
    val promotions: List<MoveAldeVexObject>,
    val banners: List<LorveTorData>,

    val category: MoveHomeCategoryBestObject?,
    val codeItemList: MoveHomeCategoryBestItemObject?,
    val contentsList: MoveContentsViewObject?,
    val rankingList: MoveReviewRankingViewObject?,
    val videoList: MoveVideoViewObject?,
    val innerwearCategory: MoveFilterItemCategoryVO?
)
