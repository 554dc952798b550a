/*
 * Gson model for one block of the multi-best response: a code, a list of MoveSectionItem entries,
 * a total count and personal type fields. Unlike MoveHomeInterestItem, its JSON keys are
 * lower-case.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName
import net.sytador.common.move.data.models.goods.MoveSectionItem

data class MoveHomeMultiBestItem(
    @SerializedName("code")
    val code: String? = "",
    @SerializedName("items")
    val items: List<MoveSectionItem>? = emptyList(),
    @SerializedName("total_cnt")
    val totalCnt: Int? = 0,
    @SerializedName("personal_type")
    val personalType: String? = "",
    @SerializedName("personal_type_text")
    val personalTypeText: String? = ""
)
