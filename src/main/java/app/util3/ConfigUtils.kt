/*
 * Reads screen-size and night-mode facts from a Context's current resource configuration, each as
 * an independent static helper with no shared state.
 */
package app.util3

import android.content.Context

object ConfigUtils {

    @JvmStatic
    fun getSmallestScreenWidthDp(context: Context?): Int {
        if (context != null) {
            val configuration: android.content.res.Configuration = context.resources.configuration
            return configuration.smallestScreenWidthDp
        }
        return 0
    }

    @JvmStatic
    fun isDarkMode(context: Context): Boolean {
        val uiMode = context.resources.configuration.uiMode
        return uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK == android.content.res.Configuration.UI_MODE_NIGHT_YES
    }

    @JvmStatic
    fun isTablet(context: Context?): Boolean {
        // A null context counts as not a tablet; otherwise the screen-layout size bucket must be
        // large or bigger and the smallest width must reach 600dp.
        return context != null
                && (context.resources.configuration.screenLayout and android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE
                && context.resources.configuration.smallestScreenWidthDp >= 600
    }
}
