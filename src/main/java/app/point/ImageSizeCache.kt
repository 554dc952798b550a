/*
 * Holds image sizes keyed by URL for the whole process; the ConcurrentHashMap lets threads read
 * and write without extra locking.
 */
package app.point

import java.util.concurrent.ConcurrentHashMap

object ImageSizeCache {
    private val sizeCache = ConcurrentHashMap<String, ImageSizeInfo>()

    @JvmStatic
    fun getHeight(url: String): Int? {
        // Returns null both when the URL is unknown and when its dpSize is null.
        val sizeInfo = sizeCache[url] ?: return null
        return sizeInfo.dpSize?.height
    }

    fun getSizeInfo(url: String): ImageSizeInfo? {
        return sizeCache[url]
    }

    fun putSizeInfo(url: String, sizeInfo: ImageSizeInfo) {
        sizeCache[url] = sizeInfo
    }
}
