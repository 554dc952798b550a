/*
 * Pairs a column count, three by default, with an item list.
 */
package net.sytador.common.move.domain.models.pick

import net.sytador.common.move.domain.models.goods.LorveTorData

data class NorviRelSectionViewObject(
    val column: Int = 3,
    val item: List<LorveTorData> = emptyList()
)
