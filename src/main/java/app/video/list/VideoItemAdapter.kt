/*
 * Keeps a list of video items, each tagged with a view type, and shows it as an endlessly
 * repeating list by reporting a huge item count and wrapping every position with modulo.
 * RecyclerView attach and detach callbacks pass through the open hooks attachHolder and
 * detachHolder. These add holders of four known player types to a shared active set, or remove
 * them, then start or pause them. resumeAll and pauseAll act on that set, and autoPlay decides
 * whether anything starts playing. replaceItems rebuilds the tagged list and refreshes every row.
 */
package app.video.list

import androidx.recyclerview.widget.RecyclerView
import app.media2.PlaybackListener
import app.movie.video.VideoViewHolder
import app.move.video.AutoPlayVideoViewHolder
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.move.domain.models.video.MoveVideoData
import net.sytador.common.shopping.search.BaseViewHolder
import sellershop.ui.MoveVideoViewHolder
import video.PlayerViewHolder

abstract class VideoItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Attached players only, so resumeAll and pauseAll reach just the on-screen holders; being a
     * set, re-attaching the same holder adds no duplicate.
     */
    private val activeHolders = mutableSetOf<PlaybackListener>()

    /**
     * Every adapter position maps into this list through position % items.size.
     */
    private val items = mutableListOf<RecyclerItems<MoveVideoData>>()

    /**
     * Gates startPlayback and resumeAll; pauseAll ignores it.
     */
    private var autoPlay: Boolean = false

    private fun startPlayback(listener: PlaybackListener) {
        if (autoPlay) listener.onResume()
    }

    fun resumeAll() {
        if (autoPlay) {
            for (listener in activeHolders) {
                listener.onResume()
            }
        }
    }

    fun pauseAll() {
        for (listener in activeHolders) {
            listener.onPause()
        }
    }

    /**
     * Only stores the flag; attached holders keep their current state until the next resumeAll or
     * attach.
     */
    fun setAutoPlay(isAutoPlay: Boolean) {
        autoPlay = isAutoPlay
    }

    /**
     * With three items, position 7 shows items[1], since 7 % 3 = 1.
     */
    override fun getItemCount(): Int {
        // 무한 스크롤 구현을 위해
        return if (items.isNotEmpty()) Int.MAX_VALUE else 0
    }

    /**
     * Returns a copy, so callers cannot change the adapter's list through it.
     */
    val itemList: List<RecyclerItems<MoveVideoData>>
        get() = items.toList()

    /**
     * When empty, this falls back to type 1, the same type replaceItems gives auto-play items.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.isNotEmpty()) {
            items[position % items.size].itemViewType
        } else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder is cast to BaseViewHolder<Any>, so any other holder type throws
        // ClassCastException here.
        onBindViewHolder(holder as BaseViewHolder<Any>, position)
    }

    open fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        holder.bindData(items[position % items.size].item as MoveVideoData)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        attachHolder(holder as BaseViewHolder<Any>)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        detachHolder(holder as BaseViewHolder<Any>)
    }

    /**
     * Holders of any other type are neither tracked nor started, but the superclass callback still
     * runs.
     */
    open fun attachHolder(holder: BaseViewHolder<Any>) {
        when (holder) {
            is AutoPlayVideoViewHolder -> {
                activeHolders.add(holder)
                startPlayback(holder)
            }
            is VideoViewHolder -> {
                activeHolders.add(holder)
                startPlayback(holder)
            }
            is MoveVideoViewHolder -> {
                activeHolders.add(holder)
                startPlayback(holder)
            }
            is PlayerViewHolder -> {
                activeHolders.add(holder)
                startPlayback(holder)
            }
        }
        super.onViewAttachedToWindow(holder)
    }

    /**
     * Pauses regardless of autoPlay, so a video leaving the window stops.
     */
    open fun detachHolder(holder: BaseViewHolder<Any>) {
        when (holder) {
            is AutoPlayVideoViewHolder -> {
                activeHolders.remove(holder)
                holder.onPause()
            }
            is VideoViewHolder -> {
                activeHolders.remove(holder)
                holder.onPause()
            }
            is MoveVideoViewHolder -> {
                activeHolders.remove(holder)
                holder.onPause()
            }
            is PlayerViewHolder -> {
                activeHolders.remove(holder)
                holder.onPause()
            }
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * 동영상 리스트 변경 및 변경 후 갱신
     * @param items 새로 갱신할 동영상 리스트
     */
    fun replaceItems(items: List<MoveVideoData>) {
        // An empty list is ignored, so the current items stay on screen.
        if (items.isNotEmpty()) {
            val viewTypeItems = mutableListOf<RecyclerItems<MoveVideoData>>()
            for (item in items) {
                // 자동 재생 동영상은 뷰 타입 1, 그 외는 2
                if (item.autoPlay) {
                    viewTypeItems.add(RecyclerItems.create(1, item))
                } else {
                    viewTypeItems.add(RecyclerItems.create(2, item))
                }
            }

            // Cleared only after the new list is fully built.
            this.items.clear()
            this.items.addAll(viewTypeItems)

            // Every wrapped position may now show different content, so all rows are rebound.
            notifyDataSetChanged()
        }
    }
}
