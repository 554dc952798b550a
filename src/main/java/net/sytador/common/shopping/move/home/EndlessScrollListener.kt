package net.sytador.common.shopping.move.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 리사이클러뷰에서 사용됨.
 * LayoutManager를 통해 마지막으로 보이는 아이템의 위치를 감지하고,
 * visibleThreshold 전에 자동으로 다음 페이지를 로드해야 하는지 판단하기 위함.
 *
 */
abstract class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager,
    private var visibleThreshold: Int = DEFAULT_THRESHOLD,
    private val initialPage: Int = 1
) : RecyclerView.OnScrollListener() {


    companion object {
        private const val DEFAULT_THRESHOLD = 6
    }

    private var currentPage = initialPage   //기본 1로
    /**
     * Stays 10 until setLastPage is called, and resetState does not change it.
     */
    private var lastPage = 10
    private var knownItemCount = 0
    /**
     * Starts true so nothing loads until the first items arrive.
     */
    private var waitingForData = true

    /**
     * itemCount 가 변할때만.
     * @param pView 스크롤 될 리사이클러뷰
     * @param dx 좌우 스크롤 된 거리
     * @param dy 상하 스크롤 된 거리
     */
    // 1. 스크롤 이벤트가 발생하면 현재 아이템 수와 마지막 보이는 아이템 위치를 비교함.
// 2. 남은 아이템 수가 visibleThreshold 이하일 때 다음 페이지를 로드함.
// 3. 로딩 중에는 중복 로딩 방지를 위해 플래그를 관리함.
// 4. 모든 페이지를 로드한 경우 추가 로딩을 방지함.
    override fun onScrolled(pView: RecyclerView, dx: Int, dy: Int) {
        // 1. 전체 아이템 수, 마지막으로 보이는 아이템 위치, 현재 로딩된 마지막 페이지 번호 확보
        val totalItemCount = layoutManager.itemCount
        // Example with threshold 6 and 40 items: last visible 34 gives 40, so no load. Last
        // visible 35 gives 41, so page currentPage + 1 loads.
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // Within this class currentPage changes only through setCurrentPage and resetState. The
        // caller must advance it, or the same page number is requested again.
        val nextPage = currentPage + 1

        // 모든 데이터를 로드한 경우 더 이상 요청을 막음
        if (currentPage >= lastPage) return

        // 아이템 수가 감소한 경우(초기화 등) 초기 상태로 복원
        if (totalItemCount < knownItemCount) {
            // Lowering the known count lets the next growth be detected. Only a drop to zero
            // re-arms waiting.
            knownItemCount = totalItemCount
            if (totalItemCount == 0) waitingForData = true
        }

        // 2. 데이터 로딩 대기 상태면, 아이템 수가 증가될 때 waitingForData 해제 → 로딩이 끝난 상태로 바꿈.
        // 이때 knownItemCount도 갱신하여 추가 중복 호출을 방지함.
        if (waitingForData && totalItemCount > knownItemCount) {
            waitingForData = false // 로딩 시작 또는 완료로 간주
            knownItemCount = totalItemCount
        }
        // 3. 아직 데이터 로드 중인 상태가 아닐 때만 진행, 스크롤이 끝에 가까워졌는지 확인함.(threshold 이하인지)

        if (!waitingForData &&
            lastVisibleItemPosition + visibleThreshold > totalItemCount
        ) {
            // 다음 페이지 로드 시도
            loadNextPage(nextPage, totalItemCount, pView)
            // Set regardless of what loadNextPage returns; only a later rise in item count clears
            // it.
            waitingForData = true
        }

    }

    fun resetState() {
        currentPage = initialPage
        knownItemCount = 0
        waitingForData = true
    }

    fun setLastPage(lastPage: Int) {
        this.lastPage = lastPage
    }
    fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
    }

    fun setVisibleThreshold(threshold: Int) {
        this.visibleThreshold = threshold
    }

    /**
     * 다음 페이지를 로드하는 구체 로직.
     *
     * @param pPage 로드할 페이지번호
     * @param pTtotalItemCount 전체 아이템 갯수
     * @param pView 리스트 뷰
     */
    abstract fun loadNextPage(pPage: Int, pTtotalItemCount: Int, pView: RecyclerView): Boolean
}
