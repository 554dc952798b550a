package com.minevel.aiqua.sdk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** Downloads the SDK's images into folders of the app's cache, once per URL. */
object ImageLoader2 {

    /** Creates the cache folder of in-app images. */
    @JvmStatic
    fun initialize(context: Context) {
        File(context.cacheDir, "qginapp").mkdirs()
    }

    /** The cached file of url in folder dir. */
    @JvmStatic
    fun cacheFile(context: Context, url: String, dir: String): File =
        File(File(context.cacheDir, dir), Integer.toHexString(url.hashCode()) + "_" + url.length)

    /** Downloads url into folder dir unless it is there already; a missing URL does nothing. */
    @JvmStatic
    @Throws(IOException::class)
    fun cacheImage(context: Context, url: String?, dir: String) {
        if (url.isNullOrEmpty()) return
        val file = cacheFile(context, url, dir)
        if (file.exists()) return
        file.parentFile?.mkdirs()
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode !in 200..299) {
                throw IOException("HTTP ${connection.responseCode} for $url")
            }
            val tmp = File(file.path + ".tmp")
            connection.inputStream.use { input -> tmp.outputStream().use { input.copyTo(it) } }
            if (!tmp.renameTo(file)) throw IOException("Cannot store $url")
        } finally {
            connection.disconnect()
        }
    }

    /** The folder of push notification images. */
    const val PUSH_DIR = "qgpush"

    /** Downloads a push image ahead of its notification. */
    @JvmStatic
    fun preload(context: Context, url: String?) {
        try {
            cacheImage(context, url, PUSH_DIR)
        } catch (e: IOException) {
            logging.Logger.e(e, "Image preload failed")
        }
    }

    /** Downloads a push image and keeps it scaled to fit size (width, height). */
    @JvmStatic
    fun preloadResized(context: Context, url: String?, size: IntArray) {
        if (url.isNullOrEmpty()) return
        preload(context, url)
        val file = cacheFile(context, url, PUSH_DIR)
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return
        val scale = minOf(size[0].toFloat() / bitmap.width, size[1].toFloat() / bitmap.height, 1f)
        if (scale >= 1f) return
        val scaled = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        file.outputStream().use { scaled.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The image of url from folder dir, downloaded first when missing; null when it cannot be had. */
    @JvmStatic
    fun loadBitmap(context: Context, url: String, dir: String): Bitmap? {
        return try {
            cacheImage(context, url, dir)
            BitmapFactory.decodeFile(cacheFile(context, url, dir).path)
        } catch (e: IOException) {
            logging.Logger.e(e, "Image load failed")
            null
        }
    }
}
