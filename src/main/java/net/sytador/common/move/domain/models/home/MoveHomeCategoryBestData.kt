/*
 * Holds one page of LorveTorData items for a category code, filling in the MoveHomeDeepPageData
 * contract.
 */
package net.sytador.common.move.domain.models.home

import net.sytador.common.move.domain.models.goods.LorveTorData

data class MoveHomeCategoryBestData(
    override val code: String,
    override val page: Int,
    override val parentIndex: Int,
    override val totalPage: Int,
    override val items: List<LorveTorData> = emptyList(),
) : MoveHomeDeepPageData
