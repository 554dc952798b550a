// Stand-in for the picker library's image format list (com.sangcomz:FishBun, not served by the
// registry), under the short name the app uses; the app excludes formats it cannot upload.
package V4

enum class g_2 {
    JPEG,
    PNG,
    GIF,
    BMP,
    WEBP,
    TIFF,
}
