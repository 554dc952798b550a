package app.video.list

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.recycler.OffsetPagerSnapHelper
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * Holder that contains a nested video list. Every call below does nothing when getVideoAdapter
 * returns null.
 */
abstract class VideoHolderBase(view: View) : BaseViewHolder<Any>(view) {

    abstract fun getVideoAdapter() : VideoItemAdapter?

    /**
     * 자동 플레이가 설정된 경우 화면에 붙어 있는 동영상을 재생함
     */
    fun resumeVideos() {
        getVideoAdapter()?.resumeAll()
    }

    /**
     * 화면에 붙어 있는 동영상의 재생을 멈춤
     */
    fun pauseVideos() {
        getVideoAdapter()?.pauseAll()
    }

    /**
     * 자동 플레이 여부 설정
     */
    fun setAutoPlay2(autoPlay: Boolean) {
        getVideoAdapter()?.setAutoPlay(autoPlay)
    }

    /**
     * 스크롤이 멈추면 스냅된 위치의 동영상을 교체할지 확인하는 리스너 등록
     * @param videos 교체할 동영상 리스트
     * @param predicate 동일한 데이터인지 체크 가능하도록 구현한 predicate, 동일한 데이터이면 교체하지 않는다.
     * @param onReplace 동영상 교체 리스너
     */
    fun <T> RecyclerView.attachSnapListener(
        videos: List<T>,
        layoutManager: LinearLayoutManager,
        predicate: (T) -> Boolean,
        onReplace: (List<T>, position: Int) -> Unit
    ) {
        // Removes every scroll listener on this RecyclerView, including ones added elsewhere, so
        // rebinding never stacks listeners.
        clearOnScrollListeners()
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // The snapped item is checked only once scrolling settles, not on every
                    // intermediate state.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        replaceSnappedItem(videos, layoutManager, predicate, onReplace)
                    }
                }
            }
        })
    }

    /**
     * RecyclerView Snap 상태에서 동영상 리스트 스테이트가 변경될 시 아이템의 교체 할 동영상 데이터 설정
     */
    fun <T> replaceSnappedItem(
        list: List<T>,
        layoutManager: LinearLayoutManager,
        predicate: (T) -> Boolean,
        onReplace: (List<T>, position: Int) -> Unit
    ) {
        // Snap
        val snappedView = OffsetPagerSnapHelper().findSnapView(layoutManager)
        // With no snapped view, falls back to the first entry that matches predicate.
        val index = snappedView?.let { layoutManager.getPosition(it) } ?: list.indexOfFirst(predicate)
        if (index < 0) return
        // A looped adapter position can be far past the list size. With 4 videos, position 10 maps
        // to index 2.
        val correctionIndex = index % list.size
        if (predicate(list[correctionIndex])) return // 매칭될 때는 교체하지 않는다.
        onReplace(list, correctionIndex)
    }
}
