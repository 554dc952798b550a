package net.sytador.common.menu

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class MoveMenuEndlessScrollListener : RecyclerView.OnScrollListener {

    private val context: Context
    private val layoutManager: LinearLayoutManager
    private var previousTotalItemCount: Int = 0 // The total number of items in the dataset after the last load
    private var currentPage: Int = START_PAGE
    private var loading = true // True if we are still waiting for the last set of data to load.
    private val visibleThreshold = 2 // The minimum amount of items to have below your current scroll position before loading more.
    private val startingPageIndex: Int = START_PAGE
    /**
     * Starts equal to LAST_PAGE; setLastPage replaces it.
     */
    private var lastPage = 10
    /**
     * Updated on every scroll, before the last-page check, so it stays current even after loading
     * stops.
     */
    var firstVisibleItemPos = 0
    var infoPos = 0

    companion object {
        const val START_PAGE = 1
        const val LAST_PAGE = 10
    }

    constructor(context: Context, layoutManager: LinearLayoutManager) : super() {
        this.context = context
        this.layoutManager = layoutManager
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()

        // 사용자가 요청한 마지막 페이지가 되면 그 뒤로는 서버 요청하지 않도록 한다.
        if (currentPage >= lastPage)
            // Once currentPage reaches lastPage, this returns before the reset check, so a
            // shrinking list no longer resets paging. Only resetState starts paging again.
            return

        // If the total item count has dropped, assume the list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            currentPage = startingPageIndex
            previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) {
                // With an empty list and previousTotalItemCount at 0, the next non-zero count
                // counts as a finished load.
                loading = true
            }
        }

        // If it's still loading, we check to see if the data-set count has changed, if so we conclude it has finished loading and update the total item count.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            // Loading ends only when the count grows. A load that adds no items leaves loading
            // true, so no further pages are asked for.
            previousTotalItemCount = totalItemCount
        }

        // If it isn't currently loading, we check to see if we have breached the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, recyclerView)
            loading = true
        }
    }

    fun resetState() {
        currentPage = startingPageIndex
        previousTotalItemCount = 0
        // previousTotalItemCount is 0, so the first non-zero count clears loading.
        loading = true
    }

    fun setLastPage(lastPage: Int) {
        this.lastPage = lastPage
    }

    abstract fun onLoadMore(page: Int, totalItemCount: Int, view: RecyclerView)

}
