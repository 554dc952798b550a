package net.sytador.common.move.data.models.video

import net.sytador.common.move.data.models.MoveVideoSectionItemResponse
import o4.c_2

/**
 * Items are named moveVideoSectionItems here, unlike items in the style section.
 */
data class MoveVideoTrendSectionResponse(
    @c_2("description")
    val description: String? = "",

    @c_2("GAProductType")
    val gAProductType: String? = "",

    @c_2("items")
    val moveVideoSectionItems: List<MoveVideoSectionItemResponse>? = listOf(),

    @c_2("title")
    val title: String? = ""
)
