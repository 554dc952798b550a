/*
 * Holds one promotions section's title, description, connect link, more-button text,
 * gaProductType, promotions and position; every field defaults to empty or zero.
 */
package net.sytador.common.move.domain.models.aldevex

data class MoveAldeVexSectionViewObject(
    val title: String = "",
    val description: String = "",
    val connectUrl: String = "",
    val moreButton: String = "",
    val gaProductType: String = "",
    val promotions: List<MoveAldeVexObject> = emptyList(),
    val position: Int = 0
)
