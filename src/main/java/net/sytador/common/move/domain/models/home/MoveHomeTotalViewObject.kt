/*
 * A value that pairs a page number and its home sections with a total size.
 */
package net.sytador.common.move.domain.models.home

data class MoveHomeTotalViewObject(
    val pageNumber: Int,
    val moveHomeDataSections: List<MoveHomeSectionViewObject>,
    val totalSize: Int
)
