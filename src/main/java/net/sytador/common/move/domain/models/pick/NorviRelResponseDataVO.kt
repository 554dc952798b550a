/*
 * Carries a response's section list, page count and string fields.
 */
package net.sytador.common.move.domain.models.pick

/**
 * Every field is nullable but defaults to empty or zero when omitted.
 */
data class NorviRelResponseDataVO(
    val lastSection: String? = "",
    val norviRelResponseSections: List<NorviRelResponseSectionVO>? = emptyList(),
    val totalPage: Int? = 0,
    val style: String? = "",
    val tpo: String? = "",
    val att: String? = "",
    val gdsc: String? = "",
    val lastPickDate: String? = ""
)
