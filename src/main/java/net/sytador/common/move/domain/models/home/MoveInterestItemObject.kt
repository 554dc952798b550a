package net.sytador.common.move.domain.models.home

// 관심카테고리 상품 리스트 데이터
data class MoveInterestItemObject(
    val items: List<MoveRecommendInterestItemData> = emptyList(),
    val selectedItemPosition: Int = -1,
)
