/*
 * Adapts a list of video items to MoveVideoPlayerHolder views and drives their playback.
 * RecyclerView's attach, detach and recycle callbacks are routed through public methods that call
 * the base adapter, then resume or pause the holder. Every created holder is also kept in a list,
 * so pauseAll and playInRange can reach holders that RecyclerView still owns.
 */
package app.move.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media2.PlaybackListener
import app.move.holder.MoveVideoPlayerHolder
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter
import net.sytador.common.R
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.video.MoveVideoData

class VideoListAdapter(private val viewType: Int, private val wishViewModel: WishViewModel) : ReplaceableItemAdapter() {

    /**
     * Every holder ever created, in creation order; playInRange searches this list, and no entry is
     * ever removed.
     */
    private val holders = ArrayList<PlaybackListener>()

    private var autoPlay = true

    fun bindItem(holder: BindingViewHolder, position: Int) {
        // Positions with no item leave the holder unbound.
        getItem(position)?.let {
            holder.bindData(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // The viewType argument is ignored: each holder uses the adapter's constructor viewType,
        // and its width is forced to a fixed dimension.
        val holder = MoveVideoPlayerHolder(this.viewType, parent, wishViewModel)
        holder.itemView.layoutParams.width = parent.context.resources.getDimensionPixelOffset(R.dimen.video_vertical_item_size)
        holders.add(holder)
        return holder
    }

    fun attachHolder(holder: BindingViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Attached holders resume only while autoPlay is on; detach and recycle always pause,
        // regardless of autoPlay.
        if (autoPlay)
            (holder as MoveVideoPlayerHolder).onResume()
    }

    fun detachHolder(holder: BindingViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as MoveVideoPlayerHolder).onPause()
    }

    fun recycleHolder(holder: BindingViewHolder) {
        super.onViewRecycled(holder)
        (holder as MoveVideoPlayerHolder).onPause()
    }

    fun pauseAll() {
        // Pauses every holder ever created, attached or not.
        holders.forEach {
            it.onPause()
        }
    }

    fun playInRange(range: IntRange) {
        if (autoPlay)
            for (holder in holders) {
                // Holders whose adapter position lies outside the range, or that have none (-1),
                // are skipped; an empty range plays nothing.
                if ((holder as RecyclerView.ViewHolder).adapterPosition.let { it >= 0 && it in range })
                    // E.g. with range 2..4, a holder at position 3 resumes while one at 5 is left
                    // as it is; this method never pauses anything.
                    holder.onResume()
            }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindItem(holder as BindingViewHolder, position)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) =
        attachHolder(holder as BindingViewHolder)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) =
        detachHolder(holder as BindingViewHolder)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) =
        recycleHolder(holder as BindingViewHolder)
}
