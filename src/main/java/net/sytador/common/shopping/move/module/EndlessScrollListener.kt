package net.sytador.common.shopping.move.module

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore once the last visible position comes within visibleThreshold of the end. The
 * loading flag blocks further calls until the item count grows.
 */
abstract class EndlessScrollListener(private val layoutManager: LinearLayoutManager, private val visibleThreshold: Int = DEFAULT_VISIBLE_THRESHOLD, private val startingPage: Int = 1) : RecyclerView.OnScrollListener() {

    private var previousItemCount = 0 // The total number of items in the data set after the last load

    /**
     * Starts at startingPage, so the first onLoadMore receives the page after it. A reset
     * returns to startingPage.
     */
    private var currentPage = startingPage // The current offset index of data you have loaded
    private var loading = true // True if we are still waiting for the last set of data to load.

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        // If the total item count dropped below the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousItemCount) {
            currentPage = startingPage
            previousItemCount = totalItemCount
            if (totalItemCount == 0) {
                // When the list is emptied, loading is forced on so the next growth counts as a
                // finished load and does not trigger another request straight away.
                loading = true
            }
        }

        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the total item count.
        if (loading && (totalItemCount > previousItemCount)) {
            loading = false
            previousItemCount = totalItemCount
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        // threshold should reflect how many total columns there are too
        if (!loading && (lastVisibleItem + visibleThreshold) > totalItemCount) {
            onLoadMore(++currentPage, totalItemCount, recyclerView)
            loading = true
        }
    }

    // Defines the process for actually loading more data based on page
    abstract fun onLoadMore(page: Int, totalItemCount: Int, view: RecyclerView)

    companion object {
        const val DEFAULT_VISIBLE_THRESHOLD = 6
    }
}
