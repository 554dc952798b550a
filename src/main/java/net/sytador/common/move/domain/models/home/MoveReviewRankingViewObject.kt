/*
 * Groups a ranking's title, a product-list string and its item list.
 */
package net.sytador.common.move.domain.models.home

data class MoveReviewRankingViewObject(
    val title: String = "",
    val gaProductList: String = "",
    val rankingList: List<MoveReviewRankingItemViewObject> = emptyList()
)
