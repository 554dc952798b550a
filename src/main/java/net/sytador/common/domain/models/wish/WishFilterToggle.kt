/*
 * Holds a wish filter toggle's display values: colors, plus image, text and text color for its on
 * and off states.
 */
package net.sytador.common.domain.models.wish

/**
 * Every field is a nullable String that defaults to empty, so omitted fields read as empty rather
 * than null.
 */
data class WishFilterToggle(
    val tglBorderColor: String? = "",
    val tglBgColor: String? = "",
    val tglOnImage: String? = "",
    val tglOnText: String? = "",
    val tglOnTextColor: String? = "",
    val tglOffImage: String? = "",
    val tglOffText: String? = "",
    val tglOffTextColor: String? = "",
    val backgroundColor: String? = "",
    val filterText: String? = "",
    val promotionType: String? = "",
)
