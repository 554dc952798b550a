package imagesize

import android.content.Context
import androidx.compose.ui.unit.IntSize
import app.point.ImageSizeInfo
import com.bumptech.glide.Glide

/**
 * Decodes the image at url (blocking: call it off the main thread) and hands its pixel size to
 * onLoaded. A failed load hands nothing.
 */
fun loadImageSize(context: Context, url: String, onLoaded: (ImageSizeInfo) -> Unit) {
    val bitmap = runCatching {
        Glide.with(context).asBitmap().load(url).submit().get()
    }.getOrNull() ?: return
    onLoaded(ImageSizeInfo(IntSize(bitmap.width, bitmap.height), null))
}
