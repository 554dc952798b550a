package net.sytador.common.data.models.goods

import o4.c_2

/**
 * Every field is nullable, so callers must handle any of the four being absent.
 */
data class PriceValue(
    @field:c_2("label")
    val label: String?,
    @field:c_2("displayText")
    val displayText: String?,
    @field:c_2("textColor")
    val textColor: String?,
    @field:c_2("imageUrl")
    val imageUrl: String?
)
