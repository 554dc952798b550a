package net.sytador.common.move.data.models.pick

import net.sytador.common.move.data.models.goods.MoveSectionItem
import o4.c_2

/**
 * The "codes" key fills norviRelCategoryCodeResponses; the lists default to empty but stay
 * nullable.
 */
data class NorviRelCategoryBestResponse(
    @c_2("codes")
    val norviRelCategoryCodeResponses: List<NorviRelCategoryCodeResponse>? = listOf(),

    @c_2("description")
    val description: String? = "",

    @c_2("GAProductType")
    val gAProductType: String? = "",

    @c_2("items")
    val items: List<MoveSectionItem>? = listOf(),

    @c_2("title")
    val title: String? = ""
)
