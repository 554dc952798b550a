package net.sytador.common.move.domain.models.bestseller

/**
 * Every field has a default, so this can be built with no arguments or named ones.
 */
data class MoveBestSellerCategoryViewObject(
    val gdlcCd: String = "", // 대분류코드
    val gdlcName: String = "",//대분류명
    val gdmcCd: String = "",//카테고리 코드
    val gdmcName: String = "",//카테고리이름
    val imageUrl: String = "",//카테고리 이미지 url
    val isSelected: Boolean = false, //카테고리 클릭 여부
    val resultCount: Int = 0, //카테고리 상품 총 갯수
    val connectUrl: String = "", //카테고리 커넥트 url
    val parentCategoryCode: String = "",//부모 카테고리 코드
    val priority: Int = 0 //카테고리 노출 순서
)
