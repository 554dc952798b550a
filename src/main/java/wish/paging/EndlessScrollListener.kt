/*
 * Watches a RecyclerView and asks the subclass for the next page through onLoadMore once the last
 * visible row comes near the end of the list. Each onScrolled call also shows or hides groupView
 * based on where two adapter view types sit relative to the first visible row. The loading flag
 * and previousTotalItemCount keep a page from being requested again until the item count grows,
 * and lastPage caps how far requests go.
 */
package wish.paging

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.shopping.wish.presentation.goods.WishGoodsAdapter2
import net.sytador.common.shopping.wish.presentation.goods.WishGroupListView

abstract class EndlessScrollListener(private val context: Context,
                                     private val layoutManager: LinearLayoutManager,
                                     private val visibleOffset: Int = 6,
                                     private val startPage: Int = 1,
                                     private val groupView: WishGroupListView,
                                     private val adapter: WishGoodsAdapter2,
                                     private val onLastPage: (Boolean) -> Unit = {}
) : RecyclerView.OnScrollListener() {
    private var previousTotalItemCount = 0
    private var visibleThreshold = 0
    private var pageStart = 0
    private var firstVisiblePosition = 0 // 현재보여지는 첫번째 position.
    private var pageEnd = 0
    private var currentPage = startPage
    private var loading = true
    private var lastPage = 10

    private fun updateVisibility() {
        // Visible only for a logged-in user with a non-empty list, when the type-301 position is
        // not -1 and is at or above the first visible row, and the type-304 position is -1 or
        // below that row.
        if ((LoginPreferences.getInstance(context).isLoggedIn()
                && pageStart != -1 && pageStart <= firstVisiblePosition
                && layoutManager.itemCount > 0)
            && (pageEnd == -1 || pageEnd > firstVisiblePosition)) {
            groupView.setVisibility(View.VISIBLE)
        } else {
            groupView.setVisibility(View.INVISIBLE)
        }
    }

    fun setVisibleThreshold(threshold: Int) {
        visibleThreshold = threshold
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

        pageStart = adapter.findPositionByViewType(301)
        pageEnd = adapter.findPositionByViewType(304)

        updateVisibility()

        // This is reported on every scroll once the next page would reach lastPage, so with
        // lastPage 10 it fires from currentPage 9 onward.
        if (currentPage + 1 >= lastPage) {
            onLastPage(true)
        }

        if (currentPage >= lastPage) {
            return
        }

        // A smaller item count means the list was replaced, so paging restarts from startPage.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = startPage
            previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) loading = true
        }

        // A load counts as done only once rows were added.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // With offset 6, threshold 0 and 40 items, a load starts once the last visible position
        // reaches 35.
        if (!loading && (lastVisibleItem + visibleOffset + visibleThreshold) > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, recyclerView)
            loading = true
        }
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)

    fun resetState() {
        currentPage = startPage
        previousTotalItemCount = 0
        loading = true
    }

    // Defaults to 10 until set.
    fun setLastPage(totalPage: Int) {
        lastPage = totalPage
    }

    companion object {
        const val prefetchCount = 8
    }
}
