package net.sytador.common.shopping.move.sellershop

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll Listener for using RecyclerView with [LinearLayoutManager]
 *
 * [startingPageIndex] page index of pages, override it if your page index not starting from 1
 * [visibleThreshold] number of items after the last visible one at which the next page is loaded
 */
abstract class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val startingPageIndex: Int = 1,
    private var visibleThreshold: Int = 6,
    private val onLastPage: (Boolean) -> Unit = {}
) : RecyclerView.OnScrollListener() {
    companion object

    @set:JvmName("assignCurrentPage")
    private var currentPage: Int = startingPageIndex
    private var previousTotalItemCount: Int = 0
    private var loading: Boolean = true
    private var lastPage: Int = 10

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        onFirstVisibleItemChanged(firstVisibleItemPosition)

        // Fires once the next page would reach lastPage, and again on every scroll after that.
        // Nothing here ever passes false.
        if (currentPage + 1 >= lastPage) {
            onLastPage(true)
        }

        // With lastPage at its default of 10, no load starts past page 10 unless setLastPage
        // raises it.
        if (currentPage >= lastPage)
            return // last Page and return

        // A shrinking count means the list was replaced, so paging restarts from
        // startingPageIndex. An empty list keeps loading true so the next non-empty result counts
        // as the first page.
        if (totalItemCount < previousTotalItemCount) {
            // onRefresh
            this.currentPage = startingPageIndex
            this.previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) {
                this.loading = true
            }
        }

        // Item being restored
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // With a threshold of 6 and 40 items, last visible 34 gives 40 > 40 (no load), while 35
        // gives 41 > 40 (load). The page is incremented first, so onLoadMore receives the next
        // page index.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            onLoadMore(++currentPage, totalItemCount, recyclerView) // load next page
            loading = true
        }
    }

    // Clear Scroll State
    fun resetState() {
        this.currentPage = startingPageIndex
        this.previousTotalItemCount = 0
        this.loading = true
    }

    public fun setLastPage(page: Int) {
        lastPage = page
    }

    public fun setCurrentPage(page: Int) {
        currentPage = page
    }


    /**
     * triggered when scroll ended!
     * @param page next page index
     * @param totalItemCount total items count
     * @param view currently visible view
     */
    abstract fun onLoadMore(page: Int, totalItemCount: Int, view: RecyclerView?)

    /**
     * triggered when the first visible item changed
     */
    abstract fun onFirstVisibleItemChanged(firstVisibleItemPosition: Int)
}
