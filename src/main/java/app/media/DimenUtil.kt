package app.media

import android.app.Activity
import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes

/**
 * Dimension resources read as whole pixels.
 */
object DimenUtil {

    @JvmStatic
    fun getDimenPixel(context: Context, @DimenRes dimenRes: Int): Int {
        return context.resources.getDimensionPixelSize(dimenRes)
    }

    /** Paints the activity's status bar in the given colour (screens whose header takes that colour). */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {
        activity.window.statusBarColor = color
    }
}
