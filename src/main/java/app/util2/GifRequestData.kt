package app.util2

import android.content.Context
import android.widget.ImageView
import g0.g_2
import g0.h

/**
 * Defaults differ from ImageRequestData: animate is true and options come from
 * createOptionsWithPlaceholder(ImageType.NORMAL).
 */
data class GifRequestData(
    val imageView: ImageView?,
    val url: String?,
    val context: Context? = imageView?.context,
    val requestOptions: h? = createOptionsWithPlaceholder(ImageType.NORMAL),
    val requestListener: g_2? = null,
    val animate: Boolean = true,
    val loadingResId: Int? = null,
    val resourceId: Int = 0,
)
