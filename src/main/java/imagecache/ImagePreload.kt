package imagecache

import android.content.Context
import com.bumptech.glide.Glide
import kotlin.math.roundToInt

/**
 * Puts the image at url into Glide's cache at a square of sizeDp, so a list shows it at once when
 * it binds.
 */
fun preloadImage(context: Context, url: String, sizeDp: Float) {
    val px = (sizeDp * context.resources.displayMetrics.density).roundToInt()
    Glide.with(context).load(url).preload(px, px)
}
