/*
 * Bundles one search-results section: optional ranking, review, video and aldeVex parts, a goods
 * list that is empty by default, plus type labels and a total count kept as text.
 */
package net.sytador.common.move.domain.models.srp

import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexSectionViewObject
import net.sytador.common.move.domain.models.video.MoveVideoViewObject

data class MoveSearchSectionVO(
    val ranking: MoveSectionGoodsVO?,
    val review: MoveSectionGoodsVO?,
    val goods: List<LorveTorData> = emptyList(),
    val video: MoveVideoViewObject?,
    val aldeVex: MoveAldeVexSectionViewObject?,
    val gAProductType: String,
    val type: String,
    val totalCount: String,
)
