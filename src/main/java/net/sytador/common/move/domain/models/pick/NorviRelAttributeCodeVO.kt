/*
 * Groups detail options under one named code; details and selected can be reassigned.
 */
package net.sytador.common.move.domain.models.pick

data class NorviRelAttributeCodeVO(
    var details: List<NorviRelAttributeCodeDetailVO>? = listOf(),
    val name:String? = "",
    val value:String? = "",
    var selected: Boolean = false
)
