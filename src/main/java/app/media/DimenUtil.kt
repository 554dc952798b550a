package app.media

import android.content.Context
import androidx.annotation.DimenRes

/**
 * Dimension resources read as whole pixels.
 */
object DimenUtil {

    @JvmStatic
    fun getDimenPixel(context: Context, @DimenRes dimenRes: Int): Int {
        return context.resources.getDimensionPixelSize(dimenRes)
    }
}
