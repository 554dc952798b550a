/*
 * Calls onLoadMore when a horizontal list is scrolled to its last item, passing the page after the
 * stored one. The stored page starts at 1 and changes only through setCurrentPage.
 */
package ui.pickbest

import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(
        private val layoutManager: androidx.recyclerview.widget.LinearLayoutManager
): RecyclerView.OnScrollListener() {

    private var currentPage = 1

    fun setCurrentPage(page: Int) {
        currentPage = page
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
        val itemCount = layoutManager.itemCount

        // Last item fully shown and the list cannot scroll further right: request the next page
        if (lastVisibleItem == itemCount -1 && !recyclerView.canScrollHorizontally(1)) {
            // Example: with currentPage 1 and 10 items, reaching position 9 with no room to scroll
            // right requests page 2.
            onLoadMore(currentPage + 1, itemCount, recyclerView)
        }
    }

    abstract fun onLoadMore(page: Int, itemCount: Int, recyclerView: RecyclerView)

}
