/*
 * Carries one page of move search results with paging counts and optional result sections.
 */
package net.sytador.common.move.domain.models.srp

/**
 * Only isRelated can change after construction, and it defaults to false.
 */
data class MoveSearchVO(
    val totalPage: Int,
    val totalCount: Int,
    val currentPage: Int,
    val isUseFilter: Boolean,
    val relatedKeywords: List<MoveSearchRelationVO>?,
    val sections: List<MoveSearchSectionVO>?,
    val noSearchItems: MoveSearchSectionVO?,
    var isRelated: Boolean = false
)
