package app.util3

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterSmoothScroller(
    private val recyclerView: RecyclerView,
    context: Context
) : LinearSmoothScroller(context) {

    // Calculate the scroll offset to center the target view
    override fun calculateDxToMakeVisible(view: View, snapPreference: Int): Int {
        // Safe cast with a fallback
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        // Without a LinearLayoutManager, a shift of 0 is returned, so no horizontal centering
        // happens.
        if (layoutManager == null) return 0

        val recyclerViewWidth = recyclerView.width
        // itemWidth holds the item's horizontal center. For example, left 100 and right 300 give
        // 200, and with width 1000 the shift is 500 - 200 = 300.
        val itemWidth = (layoutManager.getDecoratedLeft(view) + layoutManager.getDecoratedRight(view)) / 2

        // Center the item horizontally
        return (recyclerViewWidth / 2) - itemWidth
    }

    // Control scrolling speed
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // This is 125 ms per inch. At 480 dpi that comes to about 0.26 ms per pixel.
        return 125f / displayMetrics.densityDpi
    }
}
