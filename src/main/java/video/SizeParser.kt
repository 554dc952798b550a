package video

/**
 * Reads the "video_size" upload parameter, the long side in pixels an uploaded video is encoded
 * to, written as "720" or as "1280x720". Missing or unreadable values give DEFAULT_SIZE.
 */
object SizeParser {
    const val DEFAULT_SIZE = 720

    @JvmStatic
    fun parse(value: String?): Int {
        val sides = value.orEmpty().split('x', 'X', '*').mapNotNull { it.trim().toIntOrNull() }.filter { it > 0 }
        return sides.maxOrNull() ?: DEFAULT_SIZE
    }
}
