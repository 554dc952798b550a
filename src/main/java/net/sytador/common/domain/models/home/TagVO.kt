/*
 * Holds a tag's colors, text and image URL, each a nullable string defaulting to empty.
 */
package net.sytador.common.domain.models.home

data class TagVO(
    val bgColor: String? = "",
    val textColor: String? = "",
    val text: String? = "",
    val imageUrl: String? = ""
)
