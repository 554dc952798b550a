/*
 * Carries one page of results with its paging totals, style and goods lists, and the available
 * sort options.
 */
package net.sytador.common.move.domain.models.aldevex

import net.sytador.common.move.domain.models.MoveSortData
import net.sytador.common.move.domain.models.goods.LorveTorData

/**
 * The three lists are nullable, so a missing list must be handled apart from an empty one.
 */
data class MoveAldeVexItemTotalVO(
        val totalPage: Int,
        val totalCount: Int,
        val currentPage: Int,
        val pageSize: Int,
        val gaProductType: String,
        val styleList: List<MoveAldeVexStyleObject>?,
        val goodsList: List<LorveTorData>?,
        val sortList: List<MoveSortData>?)
