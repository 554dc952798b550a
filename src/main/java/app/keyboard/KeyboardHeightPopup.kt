/*
 * Measures the soft keyboard's height with a zero-width, full-height popup window that resizes
 * with the input method. The host activity calls onResume to attach a layout listener and show the
 * popup over the content view, and onPause to detach the listener and dismiss it. Each layout pass
 * compares the screen height, plus any top cutout, with the bottom of the visible frame, then
 * records the result in KeyboardState. Registered listeners are notified only when the value
 * changes.
 */
package app.keyboard

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import app.util2.DebugLog

class KeyboardHeightPopup(
    private val activity: Activity
) : PopupWindow(activity) {

    private val contentView = FrameLayout(activity).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    private var anchorView: View? = null
    /**
     * Starting at -1 means the first measurement of zero or more differs from it and is
     * dispatched.
     */
    private var lastKeyboardHeight: Int = -1

    private val listeners = mutableListOf<OnKeyboardHeightListener>()

    init {
        setContentView(contentView)

        // ADJUST_RESIZE lets the popup's window shrink above the keyboard, which moves the bottom
        // of the visible frame that the measurement reads.
        softInputMode =
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        inputMethodMode = INPUT_METHOD_NEEDED
        // Zero width keeps the popup from covering the activity, while full height keeps its frame
        // spanning the screen.
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    interface OnKeyboardHeightListener {
        fun onKeyboardHeightChanged(height: Int)
    }

    fun addKeyboardListener(listener: OnKeyboardHeightListener) {
        listeners.add(listener)
    }

    fun onPause() {
        DebugLog.log("onPause")
        contentView.viewTreeObserver
            .removeOnGlobalLayoutListener(globalLayoutListener)
        // The listener is removed before dismissing, so no measurement runs while the activity is
        // paused.
        dismiss()
    }

    fun onResume() {
        DebugLog.log("onResume")
        anchorView = activity.findViewById(android.R.id.content)

        // Posting defers the work to the anchor's message queue. showAtLocation is attempted only
        // once the anchor has a window token, and isShowing prevents a second show.
        anchorView?.post {
            contentView.viewTreeObserver
                .addOnGlobalLayoutListener(globalLayoutListener)

            if (!isShowing && anchorView?.windowToken != null) {
                showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0)
            }
        }
    }

    private fun updateKeyboardHeight() {
        val screenSize = Point()
        activity.windowManager.defaultDisplay.getSize(screenSize)

        val rect = Rect()
        contentView.getWindowVisibleDisplayFrame(rect)

        val orientation = activity.resources.configuration.orientation
        val cutoutHeight = getCutoutHeight()

        // The part of the screen below the visible window frame is taken by the soft keyboard
        val keyboardHeight = screenSize.y + cutoutHeight - rect.bottom

        KeyboardState.setKeyboardVisible(if (keyboardHeight > 0) 1 else 0)

        if (keyboardHeight > 0) {
            KeyboardState.setKeyboardHeight(keyboardHeight)
        }

        // Repeated layout passes at the same height notify no one.
        if (keyboardHeight != lastKeyboardHeight) {
            dispatchKeyboardHeight(keyboardHeight, orientation)
        }

        lastKeyboardHeight = keyboardHeight
    }

    /**
     * This is declared after init but only used from onResume and onPause, so it is set by the
     * time they run.
     */
    private val globalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            updateKeyboardHeight()
        }

    private fun getCutoutHeight(): Int {
        var cutoutHeight = 0

        val decorView = activity.window.decorView ?: return cutoutHeight

        val sdkInt = Build.VERSION.SDK_INT

        // Display cutouts exist from API 28 (P) on. On older versions the cutout height stays 0.
        if (decorView.rootWindowInsets != null && sdkInt >= Build.VERSION_CODES.P) {
            val displayCutout = decorView.rootWindowInsets.displayCutout

            if (displayCutout != null) {
                for (rect in displayCutout.boundingRects) {
                    // Only cutout rectangles touching the top edge count, and their heights are
                    // summed. Side or bottom cutouts are ignored.
                    if (rect.top == 0) {
                        cutoutHeight += rect.bottom - rect.top
                    }
                }
            }
        }

        return cutoutHeight
    }

    private fun dispatchKeyboardHeight(keyboardHeight: Int, orientation: Int) {
        listeners.forEach { listener ->
            listener.onKeyboardHeightChanged(keyboardHeight)
        }
    }

    /**
     * A process-wide holder for the last visibility flag (1 or 0) and last positive height. -1
     * means nothing has been measured yet.
     */
    object KeyboardState {
        private var keyboardHeight = -1
        private var keyboardVisible = -1

        fun setKeyboardHeight(height: Int) {
            keyboardHeight = height
        }

        fun setKeyboardVisible(visible: Int) {
            keyboardVisible = visible
        }
    }
}
