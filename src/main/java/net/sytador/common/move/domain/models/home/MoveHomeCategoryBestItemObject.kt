/*
 * Bundles category-best pages with a selected position that defaults to -1.
 */
package net.sytador.common.move.domain.models.home

data class MoveHomeCategoryBestItemObject(
    val gaProductType: String = "",
    val items: List<MoveHomeCategoryBestData> = emptyList(),
    val selectedItemPosition: Int = -1
)
