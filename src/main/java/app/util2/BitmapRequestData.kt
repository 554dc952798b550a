package app.util2

import android.content.Context
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget

/**
 * Unlike ImageRequestData, this holds no ImageView; only target is non-null.
 */
data class BitmapRequestData(
    val url: String?,
    val context: Context?,
    val requestOptions: RequestOptions?,
    val target: CustomTarget<*>
)
