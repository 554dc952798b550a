/*
 * Bundles interest items with two row heights; defaults give an empty, zero-height, single-row
 * state.
 */
package net.sytador.common.domain.models.interest

data class InterestArrayItemViewObject(
    var interestArrayItem: List<InterestArrayItem> = emptyList(),
    var firstRowHeight: Float = 0f,
    var secondRowHeight: Float = 0f,
    var hasSecondRow: Boolean = false
)
