package net.sytador.common.shopping.move

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/**
 * The status bar of the move screens: with light set it is white with dark icons; otherwise the
 * theme's colour stays and the icons are light.
 */
object MoveStatusBarHelper {
    fun setup(activity: Activity, light: Boolean) {
        val window = activity.window
        if (light) window.statusBarColor = Color.WHITE
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }
}
