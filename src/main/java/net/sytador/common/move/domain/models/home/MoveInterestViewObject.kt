package net.sytador.common.move.domain.models.home

// 관심카테고리 데이터
data class MoveInterestViewObject(
    val title: String = "",
    val description: String = "",
    val gaProductList: String = "",
    val subGAProductList: String = "",
    val categoryList: List<MoveInterestCategoryData> = emptyList()
)
