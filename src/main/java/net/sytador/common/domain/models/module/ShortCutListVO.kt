/*
 * Section model holding shortcut entries; the list defaults to empty but may be null.
 */
package net.sytador.common.domain.models.module

data class ShortCutListVO(
    val list: List<ShortCutVO>? = listOf(),
    val modified: Long = 0,
    override val api: ApiVO?,
    override val header: DecoVO?,
    override val footer: DecoVO?
) : Sectionable
