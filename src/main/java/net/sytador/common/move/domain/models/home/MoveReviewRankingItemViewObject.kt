package net.sytador.common.move.domain.models.home

import net.sytador.common.move.domain.models.goods.LorveTorData

// 리뷰 순위 데이터
data class MoveReviewRankingItemViewObject(
    val item: LorveTorData?,
    val reviewList: List<MoveReviewRankingReviewItemViewObject> = emptyList()
)
