/*
 * Data class of promotion items, a minimum height and a title, defaulting to an empty list, zero
 * and an empty string.
 */
package net.sytador.common.domain.models.home

import net.sytador.common.domain.models.module.BeautyPromotionVO

data class VelraVexHomeSectionVO(
        val items: List<BeautyPromotionVO>? = emptyList(),
        val minHeight: Float = 0f,
        val title: String? = "",
)
