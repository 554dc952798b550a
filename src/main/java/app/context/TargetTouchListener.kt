/*
 * Fires a callback when a touch lifts inside a target view's on-screen bounds grown by a margin;
 * the callback's return value is the touch result, and every other event returns false.
 */
package app.context

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

class TargetTouchListener(
    private val targetView: View,
    private val clickMargin: Int,
    private val onClick: () -> Boolean,
) : View.OnTouchListener {

    private val targetRect = Rect()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        targetView.getLocationOnScreen(location)
        // Target bounds on screen, widened by the margin on every side
        targetRect.set(
            location[0] - clickMargin,
            location[1] - clickMargin,
            location[0] + targetView.width + clickMargin,
            location[1] + targetView.height + clickMargin
        )
        // Raw coordinates are screen-relative like getLocationOnScreen, so the hit test holds
        // whichever view received the touch.
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()

        return when {
            event.action == MotionEvent.ACTION_UP && targetRect.contains(x, y) -> onClick()
            else -> false
        }
    }

}
