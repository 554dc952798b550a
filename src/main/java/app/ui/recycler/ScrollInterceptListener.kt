/*
 * Watches touches on a RecyclerView and asks its parent to stop intercepting the gesture once the
 * tracked pointer has moved sideways more than a few pixels from its start. Down and pointer-down
 * events record the pointer and its starting point, and move events update the deltas. The result
 * is always false, so the RecyclerView itself still handles every event.
 */
package app.ui.recycler

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ScrollInterceptListener : RecyclerView.OnItemTouchListener {
    /*
     * The deltas are only updated while this is not SCROLL_STATE_DRAGGING
     */
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE

    /*
     * Used in calculating deltaX/deltaY
     */
    private var initialX = 0
    private var initialY = 0

    /*
     * Movement since the initial touch point
     */
    private var deltaX = 0
    private var deltaY = 0

    /*
     * Pointer whose movement is tracked
     */
    private var activePointerId = -1

    /*
     * Minimum horizontal movement before the parent is asked not to intercept
     */
    private var touchSlop = 3
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = e.getPointerId(0)
                // Adding 0.5 before truncating rounds non-negative coordinates to the nearest
                // pixel, so 10.6 becomes 11.
                initialX = (e.x + 0.5f).toInt()
                initialY = (e.y + 0.5f).toInt()
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = e.actionIndex
                // A newly added finger takes over tracking, so later moves are measured from its
                // own down point.
                activePointerId = e.getPointerId(actionIndex)
                initialX = (e.getX(actionIndex) + 0.5f).toInt()
                initialY = (e.getY(actionIndex) + 0.5f).toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = e.findPointerIndex(activePointerId)
                // A pointer that is no longer in the event gives a negative index, and then the
                // previous deltas are kept.
                if (pointerIndex >= 0) {
                    if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                        val x = (e.getX(pointerIndex) + 0.5f).toInt()
                        val y = (e.getY(pointerIndex) + 0.5f).toInt()
                        deltaX = x - initialX
                        deltaY = y - initialY
                    }
                }
                // Only horizontal movement counts. With touchSlop 3, a 4px sideways move triggers
                // the request, while any amount of vertical movement does not.
                if (Math.abs(deltaX) > touchSlop) {
                    rv.parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        // Returning false means this listener never claims the gesture, so its onTouchEvent is not
        // called.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
