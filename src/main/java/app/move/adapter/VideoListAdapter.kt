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

/**
 * Adapter whose holders are video players that play when attached and pause when detached or
 * recycled.
 */
class VideoListAdapter(private val viewType: Int, private val wishViewModel: WishViewModel) : ReplaceableItemAdapter<MoveVideoData>() {

    /**
     * Every holder ever created, in creation order; playInRange indexes this list, and no entry is
     * ever removed.
     */
    private val holders = ArrayList<PlaybackListener>()

    private var autoPlay = true

    fun bindItem(holder: BindingViewHolder<MoveVideoData>, position: Int) {
        getItem(position)?.let {
            holder.bindData(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<MoveVideoData> {
        val holder = MoveVideoPlayerHolder(this.viewType, parent, wishViewModel)
        // Item width comes from a fixed dimension, replacing the width set by the inflated layout.
        holder.itemView.layoutParams.width = parent.context.resources.getDimensionPixelOffset(R.dimen.video_vertical_item_size)
        holders.add(holder)
        return holder
    }

    fun attachHolder(holder: BindingViewHolder<MoveVideoData>) {
        super.onViewAttachedToWindow(holder)
        if (autoPlay)
            (holder as MoveVideoPlayerHolder).play()
    }

    fun detachHolder(holder: BindingViewHolder<MoveVideoData>) {
        // Pausing on detach stops playback for items that scroll off screen.
        super.onViewDetachedFromWindow(holder)
        (holder as MoveVideoPlayerHolder).pause()
    }

    fun recycleHolder(holder: BindingViewHolder<MoveVideoData>) {
        super.onViewRecycled(holder)
        (holder as MoveVideoPlayerHolder).pause()
    }

    fun pauseAll() {
        holders.forEach {
            it.pause()
        }
    }

    fun playInRange(range: IntRange) {
        if (autoPlay)
            for (index in range) {
                // Indexes outside the created holders are skipped, so the range may run past them;
                // an empty range plays nothing.
                if (index in 0..holders.lastIndex)
                    holders[index].play()
            }
    }

    /**
     * These overrides cast, so every holder must come from onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindItem(holder as BindingViewHolder<MoveVideoData>, position)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) =
        attachHolder(holder as BindingViewHolder<MoveVideoData>)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) =
        detachHolder(holder as BindingViewHolder<MoveVideoData>)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) =
        recycleHolder(holder as BindingViewHolder<MoveVideoData>)
}
