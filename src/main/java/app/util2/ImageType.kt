package app.util2

/** The kind of image slot, which picks the placeholder and error drawables (see ImageLoader). */
enum class ImageType {
    NORMAL,
    BANNER,
    THUMBNAIL
}
