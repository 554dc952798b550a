/*
 * Converts between Bitmap, raw bytes and Base64 text: encoding compresses to PNG and then
 * Base64-encodes the bytes, and decoding reverses both steps through BitmapFactory.
 */
package app.util3

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream

object BitmapCodec {
    fun String.decodeBase64Bitmap() = Base64.decode(this, Base64.DEFAULT).decodeBitmap()

    fun ByteArray.decodeBitmap(): Bitmap =
            BitmapFactory.decodeByteArray(this, 0, size)

    /**
     * Quality 100 is passed, but PNG is lossless and ignores the quality value.
     */
    fun Bitmap.compressToPng(): ByteArray = ByteArrayOutputStream().use { stream ->
        compress(Bitmap.CompressFormat.PNG, 100, stream)
        stream.toByteArray()
    }

    fun Bitmap.encodeBase64(): String =
            Base64.encodeToString(compressToPng(), Base64.DEFAULT)
}
