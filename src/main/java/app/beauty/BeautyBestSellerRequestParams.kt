package app.beauty

/**
 * 뷰티 베스트셀러 요청의 카테고리 코드와 범위 파라미터를 담는 data class.
 */
data class BeautyBestSellerRequestParams(
    val gdlcCd: String,
    val gdmcCd: String,
    val gdscCd: String,
    val range: String,
)
