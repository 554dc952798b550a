package app.util2

import android.content.Context
import android.widget.ImageView
import g0.g_2
import g0.h

data class ImageRequestData @JvmOverloads constructor(
    val imageView: ImageView?,
    val url: String?,
    val context: Context? = imageView?.context,
    val requestOptions: h? = createOptions(),
    val requestListener: g_2? = null,
    val animate: Boolean = false,
    val loadingResId: Int? = null,
    val isAdultProduct: Boolean = false,
    val viewBound: ResizeMode = ResizeMode.UNCHANGED,
    val placeHolder: CenterOption = CenterOption.NONE,
    val imageScale: ImageScaleType = ImageScaleType.NONE,
    val fillRandomBgIfNull: Boolean = false,
    val isMoveProduct: Boolean = false,
    val hasOverlayBackground: Boolean = false
)
