package net.sytador.common.shopping.move.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 *
 * 페이징 기능 구현 시 필요한 리스너
 * 리사이클러뷰의 스크롤을 탐지하여 현재 위치를 확인, 페이지를 소모했는지 체크한 후
 * 페이지 소모 시 onLoadMore 콜백을 실행
 */

abstract class PagingScrollListener(
    private val layoutManager: LinearLayoutManager,
    private var visibleThreshold: Int = 6, // 몇개의 아이템까지 남았을때 다음 페이지를 불러올것인가
    private val startingPage: Int = 1 // 페이지 시작 값
) : RecyclerView.OnScrollListener() {
    private var previousTotalItemCount = 0 // 직전까지의 전체 아이템 개수
    private var extraOffset = 0

    // interface 호출을 위한 현재 페이지
    private var currentPage = startingPage

    // 로딩 중인가를 체크할 변수
    private var loading = true
    /**
     * Loading stops once currentPage reaches this value. It starts at 10 until setLastPage changes
     * it.
     */
    internal var lastPage = 10

    fun setCurrentPage(index: Int) {
        currentPage = index
    }

    fun setExtraOffset(offset: Int) {
        extraOffset = offset
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // This check comes first, so at the last page the count bookkeeping below is skipped as
        // well.
        if (lastPage <= currentPage) {
            // 마지막 페이지면 더 이상 아이템을 불러오지 않는다.
            return
        }
        // A shrinking item count is treated as a reset. Loading waits again only when the list is
        // fully emptied.
        if (totalItemCount < previousTotalItemCount) {
            // 아이템이 직전보다 줄어들었을 때
            currentPage = startingPage
            previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) {
                loading = true
            }
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            // 아이템 개수가 증가했다. => 로딩이 끝났다.
            loading = false
            previousTotalItemCount = totalItemCount
        }
        /* 더 불러와야 할 조건
         * 1. 지금 로딩중이 아님
         * 2. 남은 아이템이 visibleThreshold + extraOffset 보다 적을 때
         */
        if (!loading && lastVisibleItemPosition + visibleThreshold + extraOffset > totalItemCount) {
            // The page number goes up before the call and goes back down on false. A true result
            // waits for the item count to grow, while false lets the next scroll trigger again.
            loading = onLoadMore(++currentPage, totalItemCount, recyclerView)
            if (!loading) {
                currentPage--
            }
        }
    }

    // override시 true or false를 return -> return값에 따라 로딩이 계속될지 말지 판단
    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView): Boolean

    // 페이징 상태 초기화
    fun resetState() {
        currentPage = startingPage
        previousTotalItemCount = 0
        loading = true
    }

    /**
     * The argument is the final page number, not the current page.
     */
    fun setLastPage(currentPage: Int) {
        lastPage = currentPage
    }

    companion object
}
