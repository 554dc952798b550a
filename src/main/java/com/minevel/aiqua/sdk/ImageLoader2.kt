package com.minevel.aiqua.sdk

import android.content.Context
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
}
