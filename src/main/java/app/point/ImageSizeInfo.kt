/*
 * Pairs an image's original size with an optional, possibly unknown, dp size.
 */
package app.point

import androidx.compose.ui.unit.IntSize

data class ImageSizeInfo(
    val originalSize: IntSize,
    val dpSize: IntSize?
)
