package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

/**
 * Defaults to an empty PelraDorSectionData rather than null, though null remains allowed.
 */
data class MoveSectionShopStyleListResponse(
        @SerializedName("d")
        val moveShopsSection: PelraDorSectionData? = PelraDorSectionData()
)
