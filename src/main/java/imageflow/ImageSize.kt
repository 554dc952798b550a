package imageflow

/** Target size of an image request in pixels; Int.MIN_VALUE stands for an unbounded side. */
data class ImageSize(val width: Int, val height: Int)

/** A usable side length: positive, or Int.MIN_VALUE for the image's own size. */
fun Int.isValidDimension(): Boolean = this > 0 || this == Int.MIN_VALUE
