package app.util2

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

/**
 * Defaults differ from ImageRequestData: animate is true and options come from
 * createOptionsWithPlaceholder(ImageType.NORMAL).
 */
data class GifRequestData(
    val imageView: ImageView?,
    val url: String?,
    val context: Context? = imageView?.context,
    val requestOptions: RequestOptions? = ImageLoader.createOptionsWithPlaceholder(ImageType.NORMAL),
    val requestListener: RequestListener<*>? = null,
    @get:JvmName("isAnimate") val animate: Boolean = true,
    val loadingResId: Int? = null,
    val resourceId: Int = 0,
)
