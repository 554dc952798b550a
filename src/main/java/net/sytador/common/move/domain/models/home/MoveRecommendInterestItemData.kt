package net.sytador.common.move.domain.models.home

import net.sytador.common.move.domain.models.goods.LorveTorData

// 관심카테고리 상품 리스트
data class MoveRecommendInterestItemData(
    val personalTypeText: String = "",

    override val code: String = "",
    override val page: Int,
    override val parentIndex: Int,
    override val totalPage: Int,
    override val items: List<LorveTorData> = emptyList(),
) : MoveHomeDeepPageData
