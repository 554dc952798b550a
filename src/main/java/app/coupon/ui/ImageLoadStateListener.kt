/*
 * Glide listener that switches logoVisible by load outcome: a loaded drawable passes false to
 * setLogoVisible, and a failed load passes true.
 */
package app.coupon.ui

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadStateListener(
    private val logoVisible: MutableState<Boolean>,
) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        logoVisible.setLogoVisible(false)
        // Returning false keeps Glide's default handling, so it still sets the drawable on target.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        logoVisible.setLogoVisible(true)
        // Returning false lets Glide continue its default failure handling.
        return false
    }
}
