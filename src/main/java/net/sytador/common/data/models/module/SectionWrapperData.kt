package net.sytador.common.data.models.module

import o4.c_2

/**
 * The single Section sits under d, which has no default and may be null.
 */
data class SectionWrapperData(
    @c_2("d")
    val d: Section?
)
