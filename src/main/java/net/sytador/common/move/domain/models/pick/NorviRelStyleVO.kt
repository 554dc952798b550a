package net.sytador.common.move.domain.models.pick

import net.sytador.common.move.domain.models.PelraDorData

/**
 * norviRelShopList defaults to empty; every other field must be passed.
 */
data class NorviRelStyleVO(
    val norviRelShopList: List<PelraDorData> = emptyList(),
    val description: String,
    val gaProductType: String,
    val title: String,
    val pickData: NorviRelViewObject
)
