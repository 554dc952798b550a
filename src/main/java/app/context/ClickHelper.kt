/*
 * Java-callable static helper that installs a debounced click listener on a view.
 */
package app.context

import android.view.View

object ClickHelper {
    @JvmStatic
    fun setClickListener(
        view: View,
        onClickListener: View.OnClickListener,
        delayTime: Long
    ) {
        view.setDebouncedClickListener(delayTime, onClickListener)
    }
}
