/*
 * One attribute option with a name, a value, an optional goods list and a changeable selection
 * flag.
 */
package net.sytador.common.move.domain.models.pick

import net.sytador.common.move.domain.models.goods.LorveTorData

data class NorviRelAttributeCodeDetailVO(
    val name: String? = "",
    val value: String? = "",
    var response: List<LorveTorData>? = null,
    var selected: Boolean = false
)
