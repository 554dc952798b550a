package imagesize

/** Holds the measured heights of images by URL, in the order they were measured. */
interface ImageSizeProvider {
    val sizes: MutableMap<String, Float>
}
