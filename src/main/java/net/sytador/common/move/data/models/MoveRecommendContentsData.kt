package net.sytador.common.move.data.models

import net.sytador.common.move.data.models.goods.MoveSectionItem
import o4.c_2

/**
 * Only totalCnt is non-nullable; the other fields can still be null.
 */
data class MoveRecommendContentsData(
        @c_2("total_cnt")
        val totalCnt: Int = 0,

        @c_2("contentId")
        val contentId: String? = "",

        @c_2("title")
        val title: String? = "",

        @c_2("items")
        val items: List<MoveSectionItem>? = emptyList()
)
