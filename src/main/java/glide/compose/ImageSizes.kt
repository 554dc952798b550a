/*
 * Turns layout constraints and Glide override dimensions into ImageSize values.
 */
package glide.compose

import androidx.compose.ui.unit.Constraints
import com.bumptech.glide.RequestBuilder
import imageflow.ImageSize
import imageflow.isValidDimension

internal fun fromConstraints(constraints: Constraints): ImageSize {
    with(constraints) {
        // An unbounded axis becomes Int.MIN_VALUE. For example, a max width of 300 with unbounded
        // height gives ImageSize(300, Int.MIN_VALUE).
        val w = if (hasBoundedWidth) maxWidth else Int.MIN_VALUE
        val h = if (hasBoundedHeight) maxHeight else Int.MIN_VALUE

        return ImageSize(w, h)
    }
}

internal fun RequestBuilder<*>.hasValidSize(): Boolean {
    return overrideWidth.isValidDimension() && overrideHeight.isValidDimension()
}

internal fun RequestBuilder<*>.sizeOrNull(): ImageSize? {
    return if (hasValidSize()) {
        ImageSize(width = overrideWidth, height = overrideHeight)
    } else {
        null
    }
}
