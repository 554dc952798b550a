package imagepicker.builder

/** Kind of a picked item; MediaData writes its name into the parcel. */
enum class MediaType {
    IMAGE,
    VIDEO,
}
