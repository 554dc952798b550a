/*
 * Section model of recommendation entries and a selected index; api, header and footer need
 * explicit values.
 */
package net.sytador.common.domain.models.module

data class RecommendsListVO(
    val recommendsList: List<RecommendsVO>? = listOf(),
    val selectedPosition: Int = 0,
    val modified: Long = 0,
    override val api: ApiVO?,
    override val header: DecoVO?,
    override val footer: DecoVO?
) : Sectionable
