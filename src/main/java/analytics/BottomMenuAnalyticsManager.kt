package analytics

import android.content.Context

/**
 * Keeps the move menu that was on screen when the main move screen was left, for the bottom menu
 * analytics that are sent later.
 */
class BottomMenuAnalyticsManager private constructor(private val context: Context) {

    var currentMoveMenu: String = ""
        private set

    fun setCurrentMoveMenu(menu: String) {
        currentMoveMenu = menu
    }

    companion object {
        @Volatile
        private var instance: BottomMenuAnalyticsManager? = null

        @JvmStatic
        fun getInstance(context: Context): BottomMenuAnalyticsManager =
            instance ?: synchronized(this) {
                instance ?: BottomMenuAnalyticsManager(context.applicationContext).also { instance = it }
            }
    }
}
