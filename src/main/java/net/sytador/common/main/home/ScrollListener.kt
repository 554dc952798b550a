/*
 * Shows or hides the home fragment's sticky category container as the list scrolls. Each scroll
 * finds the first visible item and the adapter position of view type 29. The container is visible
 * only when that item is first visible, its top has moved up by at least the top offset, and its
 * remaining height is at least the bottom offset; otherwise it is hidden.
 */
package net.sytador.common.main.home

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.ContextUtils
import net.sytador.common.R

class ScrollListener(private val gridLayoutManager: GridLayoutManager?, private val fragment: HomeFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (gridLayoutManager != null) {
            val firstVisibleViewHolderItemPosition = gridLayoutManager.findFirstVisibleItemPosition()

            val adapter = fragment.getHomeAdapter()

            if (adapter != null) {
                val shipFromBannerPosition = adapter.findPositionByViewType(29)

                if (gridLayoutManager != null) {
                    // first visible position과 view를 가지고 온다.
                    val view: View? = gridLayoutManager.findViewByPosition(firstVisibleViewHolderItemPosition)
                    if (view != null) {
                        // Without a context both offsets default to 0, so the test becomes top <=
                        // 0 and bottom >= 0.
                        val threshold = ContextUtils.contextOf(fragment)?.resources?.getDimensionPixelOffset(R.dimen.dimen_sticky_top_offset) ?: 0
                        val bottomThreshold = ContextUtils.contextOf(fragment)?.resources?.getDimensionPixelOffset(R.dimen.dimen_sticky_bottom_offset) ?: 0

                        if (shipFromBannerPosition != -1 && shipFromBannerPosition == firstVisibleViewHolderItemPosition) {
                            val top = view.top
                            // top은 마이너스가 되기도 한다
                            val bottom = view.bottom - Math.max(top, 0)
                            var isSlidingView = false
                            if (top <= -threshold && bottom >= bottomThreshold) {
                                isSlidingView = true
                            }

                            fragment.getBinding().stickyCategoryContainer.visibility = if (isSlidingView) View.VISIBLE else View.GONE
                        } else {
                            fragment.getBinding().stickyCategoryContainer.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
