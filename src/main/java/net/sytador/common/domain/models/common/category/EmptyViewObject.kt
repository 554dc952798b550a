/*
 * Dimensions and a nullable color for an empty item; width defaults to 0f.
 */
package net.sytador.common.domain.models.common.category

data class EmptyViewObject(
    val color: Int?,
    val height: Float,
    val width: Float = 0f
)
