/*
 * Immutable category code entry; every field defaults to an empty string or false.
 */
package net.sytador.common.move.domain.models.pick

data class NorviRelCategoryCode (
    val code: String = "",
    val codeType: String = "",
    val imageUrl: String = "",
    val name: String = "",
    val selected: Boolean = false
)
