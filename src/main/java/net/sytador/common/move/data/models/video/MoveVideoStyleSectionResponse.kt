package net.sytador.common.move.data.models.video

import net.sytador.common.move.data.models.PelraDorStyleSection
import net.sytador.common.move.data.models.MoveVideoSectionItemResponse
import o4.c_2

/**
 * Adds a styles list beyond the trend section's fields; lists default to empty, strings to empty
 * text.
 */
data class MoveVideoStyleSectionResponse(
    @c_2("description")
    val description: String? = "",

    @c_2("GAProductType")
    val gAProductType: String? = "",

    @c_2("items")
    val items: List<MoveVideoSectionItemResponse>? = listOf(),

    @c_2("styles")
    val styles: List<PelraDorStyleSection>? = listOf(),

    @c_2("title")
    val title: String? = ""
)
