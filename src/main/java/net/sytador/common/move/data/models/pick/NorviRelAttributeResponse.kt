package net.sytador.common.move.data.models.pick

import net.sytador.common.move.data.models.goods.MoveSectionItem
import o4.c_2

/**
 * The lists default to empty but are nullable, so null can still be assigned.
 */
data class NorviRelAttributeResponse(
        @c_2("attributes")
        val norviRelAttributes: List<NorviRelAttributeCodeResponse>? = emptyList(),
        @c_2("items")
        val items: List<MoveSectionItem>? = emptyList(),
        @c_2("name")
        val name: String? = "",
        @c_2("GAProductType")
        val gAProductType: String? = "")
