/*
 * Scroll listener that asks a subclass for the next page as the list nears its end, and reports
 * whether an item of view type 224 is at or above the top row. Each onScrolled call reads counts
 * and positions from the layout manager, updates the header visibility, flags the last page, then
 * may call onLoadMore. previousTotalItemCount stops a second request for the same item count;
 * setCurrentPage and resetState clear it so a reload can trigger again.
 */
package app.coupon.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val adapter: AldeVexAdapter,
    private val onCategoryView: (Int) -> Unit = {},
    private val onLastPage: (Boolean) -> Unit = {}
) : RecyclerView.OnScrollListener() {

    private var currentPage: Int = 1
    // Item count at the last load request; a load fires only once for each distinct count.
    private var previousTotalItemCount: Int = 0

    // Once currentPage reaches this value, no more loads are requested.
    private var lastPage: Int = 10

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private var visibleThreshold = DEFAULT_THRESHOLD

    private var firstVisiblePosition: Int = 0
    private var categoryPosition: Int = 0

    fun setCurrentPage(page: Int) {
        // Going back to or repeating a page clears the stored count so the same total can trigger
        // a load again; moving forward keeps it.
        if (page <= this@EndlessScrollListener.currentPage) previousTotalItemCount = 0

        currentPage = page
    }

    fun setVisibleThreshold(threshold: Int) {
        visibleThreshold = threshold
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

        categoryPosition = adapter.findPositionByViewType(224)

        checkCategoryHeader()

        // Fires one page early and on every scroll after that, e.g. with lastPage 10 it fires from
        // currentPage 9 onward.
        if (currentPage + 1 >= lastPage) onLastPage(true)

        if (currentPage >= lastPage) return

        // Example: 40 items, threshold 6, last visible position 34 gives 34+6=40, not above 40, so
        // no load; at position 35 it loads.
        if (lastVisibleItemPosition + visibleThreshold > totalItemCount && previousTotalItemCount != totalItemCount) {
            previousTotalItemCount = totalItemCount

            onLoadMore(currentPage, totalItemCount, recyclerView)
        }
    }

    abstract fun onLoadMore(currentPage: Int, totalItemsCount: Int, view: RecyclerView)

    fun resetState() {
        currentPage = 1
        previousTotalItemCount = 0
    }

    fun setLastPage(lastPage: Int) {
        this.lastPage = lastPage
    }

    private fun checkCategoryHeader() {
        // -1 means the adapter has no such item; otherwise it counts as visible once its position
        // is at or above the first visible row.
        val isVisible = categoryPosition != -1 && categoryPosition <= firstVisiblePosition
        onCategoryView(if (isVisible) View.VISIBLE else View.INVISIBLE)
    }

    companion object {
        private const val DEFAULT_THRESHOLD = 6
    }

}
