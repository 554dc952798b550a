/*
 * Holds the data for one pick view: title and description text, item, goods, keyword, video and
 * shop lists, share and link URLs, paging counts and style indexes. Every property has a default
 * (empty string, empty list, zero, a default PelraDorData, or true for iconDisplayYN), so a caller
 * can set only the fields it has.
 */
package net.sytador.common.move.domain.models.pick

import net.sytador.common.move.domain.models.PelraDorData
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.video.MoveVideoData

/**
 * attributePos is the only var; since it is a constructor property, equals, hashCode and copy
 * include it, so changing it changes equality.
 */
data class NorviRelViewObject(
    val title: String = "",
    val description: String = "",
    val descriptionHighlight: String = "",
    val gaProductType: String = "",
    val codeMoves: List<NorviRelCategoryCode> = listOf(),
    val items: List<LorveTorData> = listOf(),
    val bestGoods: List<NorviRelBestGoods> = listOf(),
    val keywordItems: List<NorviRelKeywordItem> = listOf(),
    val shop: PelraDorData = PelraDorData(),
    val videos: List<MoveVideoData> = listOf(),
    val shopBest: List<PelraDorData> = listOf(),
    val attributeList: List<NorviRelAttributeCodeVO> = listOf(),

    val shareMessage: String = "",
    val shareUrl: String = "",
    val myPickUrl: String = "",
    val style1: String = "",
    val style2: String = "",
    val iconDisplayYN: Boolean = true,
    val connectUrl: String = "",
    val totalCount: Int = 0,
    val totalPage: Int = 0,
    val currentPage: Int = 0,
    val noSearchItem: List<LorveTorData> = listOf(),
    val myKeywordSection: List<NorviRelSectionViewObject> = listOf(),
    val currentStyleIndex: Int = 0,
    val totalStyleIndex: Int = 0,

    var attributePos: Int = 0,
)
