/*
 * Groups description text, highlighted text and two color strings, all nullable and empty by
 * default.
 */
package net.sytador.common.move.domain.models.aldevex

data class PromotionData (
        val description: String? = "",
        val descriptionHighlight: String? = "",
        val highlightColor: String? = "",
        val backgroundColor: String? = ""
)
