/*
 * Binds a horizontal carousel of videos in which the autoPlay flag marks the video to play. On the
 * first bind it installs a WishProductAdapter, fixed size and a spacing decoration, and caches the
 * layout manager; later binds reuse them. Each bind attaches a snap listener. When a position is
 * selected, the listener moves the autoPlay flag to that video and pushes the list to the adapter.
 * The bind then replaces the adapter items and scrolls to an offset built from
 * FilterConstants.itemSize, the list size and the auto-play index.
 */
package sellershop.ui

import net.sytador.common.R
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import constants.FilterConstants
import app.databinding.ShopVideoBinding
import app.video.list.VideoHolderBase
import app.video.list.VideoItemAdapter
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.sellershop.ShopVideoViewObject
import net.sytador.common.move.domain.models.video.MoveVideoData

class ShopVideoViewHolder(
    itemLayout: Int,
    parent: ViewGroup,
    private val wishViewModel: WishViewModel
) : VideoHolderBase(LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)) {

    private val binding: ShopVideoBinding = requireNotNull(DataBindingUtil.bind<ShopVideoBinding>(itemView))
    /**
     * Assigned only in the first-bind branch. The cast fails unless the layout's RecyclerView
     * already has a LinearLayoutManager.
     */
    lateinit var layoutManager: LinearLayoutManager

    override fun bindData(item: Any?) {
        bindVideoItem(item as ShopVideoViewObject)
    }

    override fun getVideoAdapter(): VideoItemAdapter? {
        return binding.recyclerView.adapter as? VideoItemAdapter
    }

    fun bindVideoItem(item: ShopVideoViewObject) {
        binding.apply {
            setVideoItem(item)
            // A null adapter marks the first bind of this holder.
            if (recyclerView.adapter == null) {
                recyclerView.adapter = WishProductAdapter(
                    R.layout.shop_video_item,
                    wishViewModel,
                    item.gaProductType
                )
                recyclerView.setHasFixedSize(true)
                recyclerView.addItemDecoration(EdgeSpacingDecoration())
                layoutManager = recyclerView.layoutManager as LinearLayoutManager
            }
            // The third lambda reads each video's flag. The callback gets the list and the
            // selected position.
            recyclerView.attachSnapListener(
                item.videos,
                layoutManager,
                { it.autoPlay }
            ) { videos, selectedPosition ->
                videos.forEach {
                    // Each pass clears one flag and re-sets the selected one, so after the loop
                    // only videos[selectedPosition] stays true; an empty list is left as is.
                    it.autoPlay = false
                    videos[selectedPosition].autoPlay = true
                }
                updateAdapterItems(videos)
            }
            updateAdapterItems(item.videos)
            val scrollTo = computeScrollPosition(item.videos)
            recyclerView.scrollToPosition(scrollTo)
        }
    }

    // Offset into the repeated list, pointing at the auto-play video (-1 if none).
    private fun computeScrollPosition(items: List<MoveVideoData>): Int {
        // indexOfFirst gives -1 when no video is flagged.
        val currentIndex = items.indexOfFirst { it.autoPlay }
        val itemSize = FilterConstants.itemSize
        // With itemSize 3 and 4 videos, auto-play at index 1 gives 3*4+1 = 13 and no auto-play
        // gives 11. An empty list gives -1.
        return itemSize * items.size + currentIndex
    }

    private fun updateAdapterItems(items: List<MoveVideoData>) {
        // The safe cast means nothing is replaced unless the adapter is a VideoItemAdapter.
        getVideoAdapter()?.replaceItems(items)
    }

    /**
     * Gives the first and last items edge padding on their outer side and item padding everywhere
     * else.
     */
    inner class EdgeSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            val itemCount = parent.adapter?.itemCount ?: 0
            // The last-item case is checked first. In a one-item list, position 0 equals itemCount
            // - 1, so it gets edge padding on the right and item padding on the left. With no
            // adapter, itemCount is 0 and a position of -1 also matches this case.
            when (position) {
                itemCount - 1 -> {
                    outRect.right = view.context.resources.getDimensionPixelOffset(R.dimen.edge_item_padding)
                    outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.item_dimen_padding)
                }
                0 -> {
                    outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.edge_item_padding)
                    outRect.right = view.context.resources.getDimensionPixelOffset(R.dimen.item_dimen_padding)
                }
                else -> {
                    outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.item_dimen_padding)
                    outRect.right = view.context.resources.getDimensionPixelOffset(R.dimen.item_dimen_padding)
                }
            }
        }
    }
}
