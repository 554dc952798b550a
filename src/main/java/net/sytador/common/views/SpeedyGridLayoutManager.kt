/*
 * A GridLayoutManager whose smoothScrollToPosition uses a LinearSmoothScroller with a fixed time
 * per inch of travel.
 */
package net.sytador.common.views

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SpeedyGridLayoutManager(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
    GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    companion object {
        private const val MILLISECONDS_PER_INCH = 125f
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val scroller = SpeedyScroller(recyclerView?.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    class SpeedyScroller(context: Context?): LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel is 125 divided by the screen density. At 480 dpi that is
            // about 0.26 ms, so a 1000-pixel scroll takes about 260 ms.
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }
    }
}
