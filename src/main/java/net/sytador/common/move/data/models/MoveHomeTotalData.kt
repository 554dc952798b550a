package net.sytador.common.move.data.models

import o4.c_2

/**
 * Every field is nullable despite its default, so callers must still handle null.
 */
data class MoveHomeTotalData (
        @c_2("page_number")
        val pageNumber: Int? = 0,

        @c_2("sections")
        val moveHomeDataSections: List<MoveHomeDataSection>? = emptyList(),

        @c_2("total_size")
        val totalSize: Int? = 0
)
