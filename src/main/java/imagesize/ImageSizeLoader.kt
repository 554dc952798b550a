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
    val target = runCatching {
        Glide.with(context).asBitmap().load(url).submit()
    }.getOrNull() ?: return
    val size = runCatching {
        target.get().let { IntSize(it.width, it.height) }
    }.getOrNull()
    runCatching { Glide.with(context).clear(target) }
    if (size == null) return
    onLoaded(ImageSizeInfo(size, null))
}
