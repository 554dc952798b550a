/*
 * Tells the callback whether a RecyclerView with a LinearLayoutManager has scrolled past the start
 * of its first item. The check runs on vertical scrolls, on refresh and after setEnabledDeferred.
 * While the listener is disabled, the callback is not called.
 */
package net.sytador.common.shopping.move

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import input.DelayedRunner

class ScrollStateListener(private val recyclerView: RecyclerView, private val scrollStateCallback:(Boolean) -> Unit) : RecyclerView.OnScrollListener() {
    /**
     * A layout manager that is not linear yields null here, and updateScrollState then returns
     * without calling the callback.
     */
    private val layoutManagerLazy by lazy { recyclerView.layoutManager as? LinearLayoutManager }
    private val orientationHelperLazy by lazy { getLinearLayoutManager()?.run {
        OrientationHelper.createOrientationHelper(this, this.orientation)
    }}
    private var enabled: Boolean = true

    private fun getOrientationHelper() = orientationHelperLazy
    private fun getLinearLayoutManager() = layoutManagerLazy

    private fun updateScrollState(lm: LinearLayoutManager?, orientationHelper: OrientationHelper?) {
        orientationHelper ?: return
        lm ?: return

        val itemCount = lm.itemCount
        // This is null when item 0 is not laid out, meaning it has scrolled out of the viewport.
        val start = lm.findViewByPosition(0)?.run {
            orientationHelper.getDecoratedStart(this)
        }

        // Example: item 0 starting at -30 gives true, starting at 0 gives false, and an empty list
        // always gives false.
        if (this.enabled) scrollStateCallback(itemCount > 0 && (start == null || start < 0))
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only vertical deltas trigger the check; a scroll with dy of 0 is ignored.
        if(dy != 0) updateScrollState(getLinearLayoutManager(), getOrientationHelper())
    }

    fun setEnabledDeferred(enabled: Boolean) {
        this.enabled = enabled
        // The flag changes at once, but the recheck runs later through DelayedRunner with a delay
        // of 200, so the layout can settle first.
        DelayedRunner.runDelayed(200) {
            updateScrollState(getLinearLayoutManager(), getOrientationHelper())
        }
    }

    fun refresh() {
        updateScrollState(getLinearLayoutManager(), getOrientationHelper())
    }
}
