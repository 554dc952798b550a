package app.util2

/**
 * The kind of slot an image fills. It picks the placeholder and error drawable: THUMBNAIL the
 * square one, BANNER the wide banner one, NORMAL the product one.
 */
enum class ImageType {
    NORMAL,
    BANNER,
    THUMBNAIL
}
