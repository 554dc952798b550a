package net.sytador.common.move.data.models.pick

import net.sytador.common.move.data.models.goods.MoveSectionItem
import com.google.gson.annotations.SerializedName

/**
 * The "codes" key fills norviRelCategoryCodeResponses; the lists default to empty but stay
 * nullable.
 */
data class NorviRelCategoryBestResponse(
    @SerializedName("codes")
    val norviRelCategoryCodeResponses: List<NorviRelCategoryCodeResponse>? = listOf(),

    @SerializedName("description")
    val description: String? = "",

    @SerializedName("GAProductType")
    val gAProductType: String? = "",

    @SerializedName("items")
    val items: List<MoveSectionItem>? = listOf(),

    @SerializedName("title")
    val title: String? = ""
)
