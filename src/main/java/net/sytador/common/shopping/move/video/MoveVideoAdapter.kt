/*
 * Shows a mixed list of sections and video cards in a grid RecyclerView, building one holder per
 * numeric view type and sizing cells through a span lookup. replaceItems swaps the whole list, and
 * binding hands each item's payload to bindData. VideoHolderBase holders are tracked from attach
 * to detach so that the edit-mode methods can reach the ones on screen. Attaching resumes their
 * videos and detaching pauses them.
 */
package net.sytador.common.shopping.move.video

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.video.list.VideoHolderBase
import commonholder.LayoutViewHolder
import move.video.holder.MoveStyleListViewHolder
import move.video.holder.MovePageViewHolder
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.MoveStyleData
import net.sytador.common.shopping.search.BaseViewHolder
import app.media2.ItemCallback
import app.movie.video.VideoGroupViewHolder
import movevideo.MoveVideoViewHolder
import movevideo.PlayerVideoViewHolder
import move.video.viewholder.NextProductViewHolder
import move.video.viewholder.MoveVideoViewHolder as VideoTitleViewHolder
import video.VideoSectionViewHolder
import app.move.video.VideoSectionViewHolder as TrendSectionViewHolder

class MoveVideoAdapter(private val wishViewModel: WishViewModel, private val viewModel: MoveVideoViewModel, private val videoActionSetListener: VideoActionSetListener) : RecyclerView.Adapter<BaseViewHolder<Any>>() {
    private val items: MutableList<RecyclerItems<*>> = ArrayList()
    private var layoutManager: GridLayoutManager? = null
    /**
     * Holds only VideoHolderBase holders that are currently attached to the window. Entries are
     * added in onViewAttachedToWindow and removed in onViewDetachedFromWindow.
     */
    private val attachedHolders: MutableSet<BaseViewHolder<Any>> = mutableSetOf()

    /**
     * Passed to setAutoPlay2 and setVisibleToUser on attach, on detach and on mode changes; it
     * starts as false.
     */
    private var editMode = false


    class EmptyViewHolder(view: View) : BaseViewHolder<Any>(view) {
        override fun bindData(data: Any?) {
        }
    }

    // Applies the current mode to the given holder when it is attached
    private fun refreshHolderState(holder: VideoHolderBase) {
        // The lookup is by identity, so only this holder gets the calls even when other attached
        // holders share its view type.
        val foundHolder = attachedHolders.firstOrNull { it === holder }

        if (foundHolder is VideoHolderBase) {
            foundHolder.setAutoPlay2(editMode)
            foundHolder.pauseVideos()
        }
    }

    private fun showHolderEditing(holder: VideoHolderBase) {
        val foundHolder = attachedHolders.firstOrNull { it === holder }

        if (foundHolder is VideoHolderBase) {
            foundHolder.setAutoPlay2(editMode)
            foundHolder.resumeVideos()
        }
    }


    /**
     * Stores the flag, which each holder then receives through setAutoPlay2, and pauses the videos
     * of every attached video holder whatever the new value is.
     */
    fun setEditMode(edit :Boolean) {
        this.editMode = edit

        attachedHolders.forEach { holder ->
            if (holder is VideoHolderBase)
                refreshHolderState(holder)
        }
    }

    /**
     * Unlike setEditMode(true), this resumes the videos of each attached video holder rather than
     * pausing them.
     */
    fun startEditMode() {
        this.editMode = true

        attachedHolders.forEach { holder ->
            if (holder is VideoHolderBase)
                showHolderEditing(holder)
        }
    }

    /**
     * A PlayerVideoViewHolder is reported to onItemLongPressed on every attach, so the listener
     * sees it again each time it scrolls back into view.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder<Any>) {
        if (holder is PlayerVideoViewHolder) {
            videoActionSetListener.onItemLongPressed(holder)

            holder.setVisibleToUser(editMode)
            holder.onResume()
        }

        if (holder is VideoHolderBase) {
            // Added before showHolderEditing so the lookup can match this holder.
            attachedHolders.add(holder)
            showHolderEditing(holder)
        }

        super.onViewAttachedToWindow(holder)
    }

    /**
     * Mirrors attach: player holders go to onItemSelected and are paused, and video holders are
     * paused and then dropped from the tracked set.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder<Any>) {
        if (holder is PlayerVideoViewHolder) {
            videoActionSetListener.onItemSelected(holder)

            holder.setVisibleToUser(editMode)
            holder.onPause()
        }

        if (holder is VideoHolderBase) {
            // Runs before the removal so the detaching holder can still be matched.
            refreshHolderState(holder)

            attachedHolders.remove(holder)
        }

        super.onViewDetachedFromWindow(holder)
    }

    /**
     * The lookup calls getItemViewType, which reads items, so it must only be asked about
     * positions below getItemCount. For example, view type 172 yields 1 and view type 170 yields
     * 3.
     */
    fun attachLayoutManager(layoutManager: GridLayoutManager) {
        this.layoutManager = layoutManager
        this.layoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Video items take one column, all others the full row
                return when (getItemViewType(position)) {
                    172, 177, 183, 184 -> 1
                    else ->
                        3
                }

            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemViewType
    }

    /**
     * The caller's list is copied into items rather than kept. notifyDataSetChanged rebinds every
     * visible row because no per-item change is reported.
     */
    fun replaceItems(items: List<RecyclerItems<*>>) {
        this.items.clear()
        this.items.addAll(items)
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        holder.bindData(items[position].item)
    }

    /**
     * Unknown view types fall back to EmptyViewHolder, whose bind does nothing. The cast lets one
     * adapter type cover every holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return when (viewType) {
            170 -> TrendSectionViewHolder(2131558758, parent, viewModel)
            171 -> {
                VideoTitleViewHolder(2131558756, parent)
            }
            172, 177 -> {
                // Player holders are passed to onItemLongPressed once here at creation, and again
                // on each attach.
                val playerView = PlayerVideoViewHolder(2131558824, parent, wishViewModel)
                videoActionSetListener.onItemLongPressed(playerView)

                playerView
            }
            173 -> NextProductViewHolder(2131558712, parent, videoActionSetListener)
            174 -> VideoGroupViewHolder(2131558755, parent)
            175 -> VideoSectionViewHolder(2131558795, parent, wishViewModel)
            176 -> MoveStyleListViewHolder(2131558757, parent, videoActionSetListener)
            178 -> MovePageViewHolder(2131558712, parent, viewModel)
            179 -> LayoutViewHolder(2131558975, parent)
            183, 184 -> MoveVideoViewHolder(2131558801, parent, wishViewModel)
            else -> EmptyViewHolder(View(parent.context))
        } as BaseViewHolder<Any>
    }

    /**
     * Passed to NextProductViewHolder and MoveStyleListViewHolder, and also used by the adapter
     * itself for player holders.
     */
    interface VideoActionSetListener : ItemCallback {
        fun onVideoClosed()

        fun onStyleSelected(styleData: MoveStyleData)
    }
}
