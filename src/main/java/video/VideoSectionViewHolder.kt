/*
 * Binds a section row: the section texts plus a horizontal list of its videos. The inner adapter,
 * decoration and layoutManager are set up only when the RecyclerView has no adapter yet. Every
 * bind then attaches the snap listener, pushes the videos and scrolls to the auto-play item. A
 * snap moves the autoPlay flag to the snapped index and resubmits the list, so the playing item
 * follows the snap.
 */
package video

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import constants.FilterConstants
import app.databinding.RecyclerTextBinding5
import app.video.list.VideoHolderBase
import app.video.list.VideoItemAdapter as VideoItemAdapterBase
import net.sytador.common.R
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.video.MoveVideoData
import net.sytador.common.move.domain.models.video.MoveVideoViewObject

class VideoSectionViewHolder(layoutId: Int, parent: ViewGroup, private val viewModel: WishViewModel) :
    VideoHolderBase(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    private val binding = requireNotNull(DataBindingUtil.bind<RecyclerTextBinding5>(itemView))
    /**
     * Assigned only in the first-bind setup, so reading it before any bind throws.
     */
    lateinit var layoutManager: LinearLayoutManager

    fun bindVideoObject(obj: MoveVideoViewObject?) {
        // A null object leaves the row showing whatever it held before.
        obj?.let {
            bindSection(binding, it)
        }
    }

    private fun bindSection(b: RecyclerTextBinding5, s: MoveVideoViewObject) {
        b.subtitleText.text = s.title
        // The description goes into titleText, which is hidden when the description is empty.
        b.titleText.text = s.description
        if (s.description.isEmpty()) {
            b.titleText.visibility = View.GONE
        } else {
            b.titleText.visibility = View.VISIBLE
        }
        itemView.tag = this
        // Guarded so a recycled row does not gain a second SpacingDecoration. Later sections keep
        // the adapter built with the first section's gaProductList.
        if (b.recyclerView.adapter == null) {
            b.recyclerView.adapter = VideoItemAdapter(R.layout.video_product_item, viewModel, s.gaProductList)
            b.recyclerView.setHasFixedSize(true)
            b.recyclerView.addItemDecoration(SpacingDecoration())
            // The cast requires the layout to have given the RecyclerView a LinearLayoutManager.
            layoutManager = b.recyclerView.layoutManager as LinearLayoutManager
        }
        // The predicate picks items by autoPlay; on a snap the callback re-flags the list at the
        // snapped index and hands it to the adapter.
        b.recyclerView.attachSnapListener(s.videos, layoutManager, { video: MoveVideoData -> video.autoPlay }) { list, index ->
            list.markVideoItem(index)
            updateAdapterItems(binding, list)
        }
        updateAdapterItems(binding, s.videos)
        // With autoPlay at index 2 the target is START_POSITION + 2; with no flagged item,
        // indexOfFirst gives -1, so the target is START_POSITION - 1.
        val position = FilterConstants.START_POSITION + s.videos.indexOfFirst { it.autoPlay }
        b.recyclerView.scrollToPosition(position)
    }

    // Leaves only the item at index flagged for auto-play
    private fun List<MoveVideoData>.markVideoItem(index: Int) {
        // For a list of three and index 1, the flags end as false, true, false. An empty list
        // changes nothing, and an out-of-range index on a non-empty list throws.
        forEach {
            it.autoPlay = false
            get(index).autoPlay = true
        }
    }

    private fun updateAdapterItems(b: RecyclerTextBinding5, items: List<MoveVideoData>) {
        (b.recyclerView.adapter as? VideoItemAdapter)?.replaceItems(items)
    }

    /**
     * Null until the first bind has created the adapter.
     */
    override fun getVideoAdapter(): VideoItemAdapterBase? = binding.recyclerView.adapter as? VideoItemAdapterBase

    /**
     * The nullable cast lets null through to bindVideoObject, but any other type fails.
     */
    override fun bindData(data: Any?) = bindVideoObject(data as MoveVideoViewObject?)

    inner class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only the left offset is set, so every item, the first included, gets the same
            // leading gap.
            outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.item_spacing_36_otl)
        }
    }
}
