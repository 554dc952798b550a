/*
 * Shows a titled horizontal carousel of videos in which one item auto-plays. The first bind
 * installs a VideoCarouselAdapter and a spacing decoration and captures the list's layout manager.
 * Every bind attaches a snap listener that flags only the snapped video for autoplay and resubmits
 * the list, replaces the adapter's items, and scrolls to the flagged video. getVideoAdapter
 * exposes the carousel adapter through VideoHolderBase.
 */
package app.move.video

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerTextBinding2
import constants.FilterConstants
import app.video.list.VideoHolderBase
import app.video.list.VideoItemAdapter
import net.sytador.common.move.domain.models.video.MoveVideoData
import net.sytador.common.move.domain.models.video.MoveVideoViewObject
import net.sytador.common.shopping.move.video.MoveVideoViewModel

class VideoSectionViewHolder(itemLayout: Int, parent: ViewGroup, viewModel: MoveVideoViewModel) :
    VideoHolderBase(LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)) {

    val binding: RecyclerTextBinding2
    private val viewModel: MoveVideoViewModel

    /**
     * Set from the list's own layout manager on the first bind only. The cast throws unless it is
     * a LinearLayoutManager, and reading it before any bind throws because it is lateinit.
     */
    lateinit var layoutManager: LinearLayoutManager

    init {
        this.viewModel = viewModel
        this.binding = requireNotNull(DataBindingUtil.bind(itemView))
    }

    private fun replaceVideos(binding: RecyclerTextBinding2, items: List<MoveVideoData>) {
        // Does nothing when the list has no carousel adapter yet.
        val adapter = binding.list.adapter as? VideoCarouselAdapter ?: return
        adapter.replaceItems(items)
    }

    /**
     * Passed to attachSnapListener as the test for which video is marked for autoplay.
     */
    private object AutoPlayPredicate : (MoveVideoData) -> Boolean {

        override fun invoke(video: MoveVideoData): Boolean {
            return video.autoPlay
        }

    }

    inner class SpacingItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            // The item at adapter position 0 takes one left offset and every other item a second
            // one, so the leading margin can differ from the gaps between items.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = view.context.resources.getDimensionPixelOffset(2131165755)
            } else {
                outRect.left = view.context.resources.getDimensionPixelOffset(2131165749)
            }
        }

    }

    private fun populateVideoList(binding: RecyclerTextBinding2, viewData: MoveVideoViewObject) {
        binding.apply {
            countText.text = viewData.title
            emptyText.text = viewData.description

            itemView.tag = this@VideoSectionViewHolder

            // Setup runs once per holder, so later binds reuse the adapter, decoration and layout
            // manager and decorations are not stacked.
            if (list.adapter == null) {
                val adapter = VideoCarouselAdapter(2131558694, viewModel)
                list.adapter = adapter
                list.setHasFixedSize(true)
                list.addItemDecoration(SpacingItemDecoration())

                layoutManager = list.layoutManager as LinearLayoutManager

            }
        }

        binding.list.attachSnapListener(
            viewData.videos,
            layoutManager,
            AutoPlayPredicate
        ) { videos, index ->
            // 선택된 영상만 자동 재생으로 표시
            videos.forEach {
                it.autoPlay = false
                videos[index].autoPlay = true
            }
            replaceVideos(this@VideoSectionViewHolder.binding, videos)
        }

        replaceVideos(binding, viewData.videos)

        // 자동 재생 영상 위치로 스크롤
        val index = viewData.videos.indexOfFirst { it.autoPlay }
        binding.list.scrollToPosition(FilterConstants.START_POSITION + index)
    }

    fun bindVideoSection(viewData: MoveVideoViewObject?) {
        if (viewData == null) return

        populateVideoList(binding, viewData)
    }

    override fun bindData(data: Any) {
        bindVideoSection(data as MoveVideoViewObject)
    }

    override fun getVideoAdapter(): VideoItemAdapter? {
        return binding.list.adapter as? VideoItemAdapter
    }

}
