/*
 * Carries one page of a paged result along with its promotion entries.
 */
package net.sytador.common.move.domain.models.aldevex

data class MoveAldeVexTotalVO (
        val totalPage: Int,
        val totalCount: Int,
        val currentPage: Int,
        val pageSize: Int,
        val promotions: List<MoveAldeVexObject> = listOf()
)
