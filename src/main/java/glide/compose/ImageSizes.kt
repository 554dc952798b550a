package glide.compose

import androidx.compose.ui.unit.Constraints
import com.bumptech.glide.m_2
import imageflow.ImageSize
import imageflow.isValidDimension

internal fun fromConstraints(constraints: Constraints): ImageSize {
    with(constraints) {
        // Int.MIN_VALUE marks an unbounded side. For example, a bounded width of 1080 with an
        // unbounded height gives ImageSize(1080, Int.MIN_VALUE).
        val w = if (hasBoundedWidth) maxWidth else Int.MIN_VALUE
        val h = if (hasBoundedHeight) maxHeight else Int.MIN_VALUE

        return ImageSize(w, h)
    }
}

internal fun m_2<*>.hasValidSize(): Boolean {
    return z().isValidDimension() && y().isValidDimension()
}

internal fun m_2<*>.sizeOrNull(): ImageSize? {
    // Null unless both values pass isValidDimension.
    return if (hasValidSize()) {
        ImageSize(width = z(), height = y())
    } else {
        null
    }
}
