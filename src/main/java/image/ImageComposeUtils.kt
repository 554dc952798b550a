package image

import android.content.Context
import com.bumptech.glide.Glide

/**
 * Warms Glide's cache for small icons that composables draw at a fixed size, so the first frame
 * that shows them does not wait for the network.
 */
object ImageComposeUtils {

    /** Preloads url at sizeDp x sizeDp. */
    fun cacheImage(context: Context, url: String, sizeDp: Float) {
        val sizePx = (sizeDp * context.resources.displayMetrics.density).toInt()
        Glide.with(context.applicationContext)
            .load(url)
            .preload(sizePx, sizePx)
    }
}
