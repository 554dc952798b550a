package net.sytador.common.move.data.models

import o4.c_2

/**
 * Defaults to an empty PelraDorSectionData rather than null, though null remains allowed.
 */
data class MoveSectionShopStyleListResponse(
        @c_2("d")
        val moveShopsSection: PelraDorSectionData? = PelraDorSectionData()
)
