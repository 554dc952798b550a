/*
 * Shows a titled horizontal list of videos inside a search-result row. The first bind creates the
 * adapter, horizontal layout manager and spacing decoration, and later binds only replace the
 * adapter's items. The owning screen drives playback: notifyVisibleItems asks the adapter to play
 * the currently visible positions, and pauseAll pauses them.
 */
package app.move.holder

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerTitleBinding2
import app.move.adapter.VideoListAdapter
import net.sytador.common.R
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.video.MoveVideoViewObject
import net.sytador.common.shopping.move.srp.MoveSearchViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class MoveVideoListHolder(layoutId: Int,
                          parent: ViewGroup,
                          private val wishViewModel: WishViewModel,
                          private val searchViewModel: MoveSearchViewModel) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val binding: RecyclerTitleBinding2 = DataBindingUtil.bind(itemView) ?: throw IllegalArgumentException("Required value was null.")
    private val context = binding.root.context
    /**
     * Stays null until the first non-null item is bound, so notifyVisibleItems returns early
     * before then.
     */
    private var layoutManager: LinearLayoutManager? = null

    private fun bindVideos(listBinding: RecyclerTitleBinding2, item: MoveVideoViewObject) {
        listBinding.emptyText.text = item.title
        // The adapter check makes setup run once per holder, so a recycled row does not stack a
        // second decoration or lose its adapter on rebind.
        if (listBinding.itemList.adapter == null) {
            listBinding.itemList.adapter = VideoListAdapter(R.layout.app_video_item, wishViewModel)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            listBinding.itemList.layoutManager = layoutManager
            listBinding.itemList.setHasFixedSize(true)
            listBinding.itemList.addItemDecoration(SpacingDecoration())
        }
        (listBinding.itemList.adapter as? VideoListAdapter)?.replaceItems(item.videos)
    }

    fun notifyVisibleItems() {
        // With positions 2 to 4 on screen, the adapter is asked to play the range 2..4.
        val firstVisibleIndex = layoutManager?.findFirstVisibleItemPosition() ?: return
        val lastVisibleIndex = layoutManager?.findLastVisibleItemPosition() ?: return
        (binding.itemList.adapter as? VideoListAdapter)?.playInRange(firstVisibleIndex..lastVisibleIndex)
    }

    override fun bindData(item: Any?) {
        bindVideoList(item as MoveVideoViewObject?)
    }

    fun bindVideoList(item: MoveVideoViewObject?) {
        // A null item leaves the list showing its previous contents.
        if (item != null) {
            bindVideos(binding, item)
        }
    }

    fun pauseAll() {
        (binding.itemList.adapter as? VideoListAdapter)?.pauseAll()
    }

    inner class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only the left offset is set, so each item, the first included, gets the horizontal
            // padding on its left and none on its right.
            outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.app_item_padding_horizontal)
        }
    }
}
