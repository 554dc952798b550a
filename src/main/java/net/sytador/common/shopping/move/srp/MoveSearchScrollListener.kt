/*
 * Pages a RecyclerView. Each scroll recomputes the visible positions and updates the filter bar's
 * visibility. It then calls onLoadMore with the next page once the last visible item is within
 * visibleThreshold of the end. A loading flag blocks further requests until the item count grows.
 * Paging stops once page reaches lastPage, which setLastPage changes. resetState or a shrinking
 * item count restarts from startPage.
 */
package net.sytador.common.shopping.move.srp

import app.move.adapter.MoveRecyclerAdapter
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.shopping.move.srp.view.MoveSearchFilterView

abstract class MoveSearchScrollListener(
    private val context: Context,
    private val layoutManager: LinearLayoutManager,
    private var adapter: MoveRecyclerAdapter,
    private var filterView: MoveSearchFilterView,
    private val viewModel: MoveSearchViewModel,
) : RecyclerView.OnScrollListener() {

    private var loading = true

    private var headerPosition = 0

    private var firstVisiblePosition = 0

    private val startPage = 1
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private val visibleThreshold = 6

    // The current offset index of data you have loaded
    private var page = 1

    private var lastItemCount = 0

    private var lastPage = 10


    companion object

    fun updateFilterVisibility(dy: Int) {
        if (headerPosition <= firstVisiblePosition && viewModel.filterItems.size > 0 && viewModel.resetMidCategories()) {
            if (viewModel.getSearchVO()!!.totalCount > 10) {
                filterView.visibility = View.VISIBLE
                return
            }
        }
        filterView.visibility = View.INVISIBLE
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val itemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        headerPosition = adapter.findPositionByViewType(18)

        updateFilterVisibility(dy)

        // Filter visibility is still updated past the last page; only further loading stops.
        if (page >= lastPage) return

        // The list was reloaded from the start
        if (itemCount < lastItemCount) {
            page = startPage
            lastItemCount = itemCount
            if (itemCount == 0) this.loading = true
        }

        // 데이터 로딩이 끝났으면 로딩 갈고
        if (loading && itemCount > lastItemCount) {
            loading = false
            lastItemCount = itemCount
        }

        // Example: 20 items with the last visible at 15 gives 15 + 6 = 21 > 20, so page goes from
        // 1 to 2 before onLoadMore(2, 20, recyclerView).
        if (!loading && lastVisibleItemPosition + visibleThreshold > itemCount) {
            onLoadMore(++page, itemCount, recyclerView)
            loading = true
        }
    }

    fun resetState() {
        page = startPage
        lastItemCount = 0
        loading = true
    }

    fun setLastPage(lastPage: Int) {
        this.lastPage = lastPage
    }

    abstract fun onLoadMore(page: Int, itemCount: Int, recyclerView: RecyclerView)
}
