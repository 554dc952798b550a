package app.beauty

/**
 * ScrollPosition — 스크롤 위치 값 객체. 저장 상태: 인덱스 / 오프셋 / 소스. 동등 정책: index, offset, source 모두 비교.
 */
data class ScrollPosition(
    val index: Int = 0,
    val offset: Int = 0,
    val source: String = "",
)
