package net.sytador.common.data.models.home

import net.sytador.common.data.models.module.BeautyPromotionData
import o4.c_2

/**
 * Both fields default to empty values yet remain nullable.
 */
data class VelraVexHomeSection(
        @c_2("items")
        val items: List<BeautyPromotionData>? = emptyList(),
        @c_2("title")
        val title: String? = ""
)
