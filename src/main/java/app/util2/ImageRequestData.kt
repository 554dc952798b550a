/*
 * Describes a single image load as an immutable value. @JvmOverloads generates Java constructors
 * that drop defaulted parameters from the end, so Java callers can pass only the view and URL. The
 * default context and options are worked out again for each construction. The JvmName annotations
 * name the Java getters isAnimate, isFillRandomBgIfNull and hasOverlayBackground.
 */
package app.util2

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

data class ImageRequestData @JvmOverloads constructor(
    val imageView: ImageView?,
    val url: String?,
    val context: Context? = imageView?.context,
    val requestOptions: RequestOptions? = ImageLoader.createOptions(),
    val requestListener: RequestListener<*>? = null,
    @get:JvmName("isAnimate") val animate: Boolean = false,
    val loadingResId: Int? = null,
    val isAdultProduct: Boolean = false,
    val viewBound: ResizeMode = ResizeMode.UNCHANGED,
    val placeHolder: CenterOption = CenterOption.NONE,
    val imageScale: ImageScaleType = ImageScaleType.NONE,
    @get:JvmName("isFillRandomBgIfNull") val fillRandomBgIfNull: Boolean = false,
    val isMoveProduct: Boolean = false,
    @get:JvmName("hasOverlayBackground") val hasOverlayBackground: Boolean = false
)
