/*
 * Gson model for recommended contents: an id, a title, a total count and section items, where
 * nullable fields can still arrive null from JSON.
 */
package net.sytador.common.move.data.models

import net.sytador.common.move.data.models.goods.MoveSectionItem
import com.google.gson.annotations.SerializedName

data class MoveRecommendContentsData(
        @SerializedName("total_cnt")
        val totalCnt: Int = 0,

        @SerializedName("contentId")
        val contentId: String? = "",

        @SerializedName("title")
        val title: String? = "",

        @SerializedName("items")
        val items: List<MoveSectionItem>? = emptyList()
)
