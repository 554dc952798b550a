/*
 * Paging and filter values for a more-goods request; pageSize has no default and must be given.
 */
package net.sytador.common.move.domain.models.pick

data class NorviRelMoreGoodsRequestValue (
    val pageNumber: Int = 0,
    val pageSize: Int,
    val template: String = "",
    val code: String = "",
    val style: String = "",
    val gdsc: String = "",
    val att: String = "",
    val tpo: String = ""
)
