package net.sytador.common.move.domain.models.pick

/**
 * Only type is required; each section defaults to null. norviRelAttributeBest holds a list, and
 * norviRelMyShop uses NorviRelStyleVO.
 */
data class NorviRelResponseSectionVO(
    val norviRelAttributeBest: List<NorviRelViewObject>? = null,
    val norviRelCategoryBest: NorviRelViewObject? = null,
    val norviRelMyKeyword: NorviRelViewObject? = null,
    val norviRelMyPick: NorviRelViewObject? = null,
    val norviRelMyRelatedGoods: NorviRelViewObject? = null,
    val norviRelMyShop: NorviRelStyleVO? = null,
    val norviRelMyVideo: NorviRelViewObject? = null,
    val norviRelShopBest: NorviRelViewObject? = null,
    val norviRelStyleBest: NorviRelViewObject? = null,
    val norviRelTpoBest: NorviRelViewObject? = null,
    val norviRelBanner: NorviRelViewObject? = null,
    val type: String
)
