/*
 * Carries one style's code and display name, plus a mutable selection flag.
 */
package net.sytador.common.move.domain.models.bestseller

data class MoveSectionBestSellerStyleViewObject(
    val styleCode: String = "",
    val styleName: String = "",
    // 현재 선택된 style
    var isSelected: Boolean = false
)
