package store

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps the vertical scroll offset of the move main web page, so a recreated view can return to
 * it (saved on pause, read when the view state is restored).
 */
class ScrollPositionStore private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("scroll_position", Context.MODE_PRIVATE)

    fun saveMoveScrollY(scrollY: Int) {
        prefs.edit().putInt(KEY_MOVE_SCROLL_Y, scrollY).apply()
    }

    fun getMoveScrollY(): Int = prefs.getInt(KEY_MOVE_SCROLL_Y, 0)

    companion object {
        private const val KEY_MOVE_SCROLL_Y = "move_scroll_y"

        @Volatile
        private var instance: ScrollPositionStore? = null

        fun getInstance(context: Context): ScrollPositionStore =
            instance ?: synchronized(this) {
                instance ?: ScrollPositionStore(context).also { instance = it }
            }
    }
}
