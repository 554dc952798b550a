package net.sytador.common.domain.models.wish

//카테고리 데이터
data class WishCategory(
    val categoryCode: String? = "",
    val categoryName: String? = "",
    val categoryType: String? = "",
    val isSelected: Boolean = false
)
