/*
 * Immutable content entry: id, title and image URL, all defaulting empty.
 */
package net.sytador.common.move.domain.models.home

data class MoveContentsItemViewObject(
    val contentId: String = "",
    val title: String = "",
    val imageUrl: String = ""
)
