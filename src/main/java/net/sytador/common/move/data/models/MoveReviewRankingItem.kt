/*
 * Pairs one section item with its list of ranking reviews; either can be null when the JSON sends
 * null.
 */
package net.sytador.common.move.data.models

import net.sytador.common.move.data.models.goods.MoveSectionItem
import com.google.gson.annotations.SerializedName

data class MoveReviewRankingItem(
        @SerializedName("item")
        val item: MoveSectionItem? = null,

        @SerializedName("review_list")
        val reviewList: List<MoveReviewRankingReviewItem>? = emptyList()
)
