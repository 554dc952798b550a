package net.sytador.common.move.data.models

import o4.c_2

/**
 * Only the shops and styles lists are declared non-null with empty defaults. The other fields,
 * including promotions, stay nullable.
 */
data class PelraDorSectionData(
        @c_2("title") val title: String? = "",
        @c_2("shops") val shopItemSections: List<PelraDorItemSection> = emptyList(),
        @c_2("styles") val styleItemSections: List<PelraDorStyleSection> = emptyList(),
        @c_2("description") val description: String? = "",
        @c_2("GAProductType") val gaProductType: String? = "",
        @c_2("moreButton") val moreButton: String? = "",
        @c_2("connectUrl") val connectUrl: String? = "",
        @c_2("promotions") val promotions: List<MoveAldeVexData>? = emptyList()
)
