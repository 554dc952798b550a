package net.sytador.common.move.data.models

import net.sytador.common.move.data.models.goods.MoveSectionItem
import o4.c_2

/**
 * item defaults to null, not an empty value; check before use.
 */
data class MoveReviewRankingItem(
        @c_2("item")
        val item: MoveSectionItem? = null,

        @c_2("review_list")
        val reviewList: List<MoveReviewRankingReviewItem>? = emptyList()
)
