/*
 * Feeds a grid RecyclerView for the pick screen from a list of RecyclerItems, mapping each item's
 * integer view type to a holder class and to a span width. Video holders are tied to an external
 * VideoActionListener: the adapter reports a video holder when it is built and each time it is
 * attached to or detached from the window, and pushes its current autoPlay flag into the holder on
 * each of those window events. The list is only replaced as a whole through replaceItems, and
 * attachLayoutManager must be called so the grid uses this adapter's span widths.
 */
package net.sytador.common.shopping.move.pick

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media2.PlaybackListener
import app.move.pick5.PickSpacerViewHolder
import app.move.pick5.PickTitleViewHolder
import app.norvirel.item.NorviRelItemViewHolder
import app.norvirel.ui.NorviRelAttributeViewHolder
import app.norvirel.ui.NextProductViewHolder
import commonholder.LayoutViewHolder
import app.norvirel.ui.TextViewHolder
import movelist.NorviRelNextProductViewHolder
import movelist.NorviRelTextViewHolder
import movelist.MoveVideoViewHolder
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.move.MoveMainViewModel
import net.sytador.common.shopping.move.common.LorveTorViewHolder
import net.sytador.common.shopping.search.BaseViewHolder

class NorviRelAdapter(
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val viewModel: NorviRelViewModel,
    private val activityViewModel: MoveMainViewModel,
    private val onVideoActionListener: VideoActionListener,
    private val pageName: String,
) : RecyclerView.Adapter<BaseViewHolder<Any>>() {
    private val items: MutableList<RecyclerItems<*>> = arrayListOf()
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Read only when a video holder is attached or detached, so a new value reaches holders
     * already on screen only at their next attach or detach.
     */
    private var autoPlay: Boolean = false

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    /**
     * Runs the superclass hook, then, for video holders only, registers the holder with the
     * listener, applies the stored autoPlay flag and refreshes playback; other holders pass
     * through untouched.
     */
    fun onAttachVideoHolder(holder: BaseViewHolder<Any>) {
        super.onViewAttachedToWindow(holder)
        (holder as? MoveVideoViewHolder)?.run {
            onVideoActionListener.onVideoHolderAttached(this)
            setAutoPlay(this@NorviRelAdapter.autoPlay)
            refreshPlayback()
        }
    }

    /**
     * Counterpart of onAttachVideoHolder: unregisters the video holder from the listener and
     * resets its playback once it leaves the window.
     */
    fun onDetachVideoHolder(holder: BaseViewHolder<Any>) {
        super.onViewDetachedFromWindow(holder)
        (holder as? MoveVideoViewHolder)?.run {
            onVideoActionListener.onVideoHolderDetached(this)
            setAutoPlay(this@NorviRelAdapter.autoPlay)
            reset()
        }
    }

    fun attachLayoutManager(layoutManager: GridLayoutManager) {
        gridLayoutManager = layoutManager
        // Types 196 and 209 take 1 span and every other type takes 3; in a 3-span grid this puts
        // videos and goods three to a row and gives every other type a full row.
        layoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (getItemViewType(position)) {
                    196, 209 -> 1
                    else -> 3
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
     * Both window hooks delegate to public helpers, which also make the superclass call, so
     * outside code can run the same attach and detach steps.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder<Any>) {
        onAttachVideoHolder(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<Any>) {
        onDetachVideoHolder(holder)
    }

    /**
     * Full refresh with no diffing, so every visible holder is rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(items: List<RecyclerItems<*>>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        // Any view type not listed falls to an empty holder over a bare View, which binds nothing.
        return when (viewType) {
            // Several view types use different classes that are all named NorviRelViewHolder. The
            // package prefix is what selects each one.
            191 ->
                app.norvirel.NorviRelViewHolder(2131558721, parent, wishViewModel, clickViewModel, activityViewModel, viewModel, pageName)
            192 ->
                NorviRelItemViewHolder(2131558725, parent, wishViewModel, clickViewModel, viewModel, pageName)
            193 ->
                app.move.pick2.NorviRelViewHolder(2131558720, parent, viewModel)
            194 ->
                app.move.pick3.NorviRelViewHolder(2131558722, parent, viewModel, wishViewModel, clickViewModel, pageName)
            195 ->
                NorviRelTextViewHolder(2131558723, parent)
            196 ->
                MoveVideoViewHolder(2131558730, parent).also {
                    // The listener hears about a video holder as soon as it is built, before the
                    // RecyclerView attaches it; onAttachVideoHolder reports it again on each
                    // attach.
                    onVideoActionListener.onVideoHolderAttached(it)
                }
            // Types 197 and 210 use the same layout resource but different holders: one receives
            // the video listener, the other the view model.
            197 ->
                NorviRelNextProductViewHolder(2131558712, parent, onVideoActionListener)
            198 ->
                app.move.pick4.NorviRelViewHolder(2131558719, parent, viewModel, wishViewModel, clickViewModel, pageName)
            199 ->
                PickSpacerViewHolder(parent)
            200 ->
                norvirel.ui.NorviRelViewHolder(2131558728, parent, viewModel, wishViewModel, clickViewModel, pageName)
            201 ->
                norvirel.NorviRelViewHolder(2131558729, parent, viewModel, wishViewModel, clickViewModel, pageName)
            202 ->
                ui.norvirel.NorviRelViewHolder(2131558726, parent, wishViewModel, clickViewModel, viewModel, pageName)
            204 ->
                PickTitleViewHolder(2131558724, parent, viewModel)
            207 ->
                TextViewHolder(2131558717, parent)
            208 ->
                NorviRelAttributeViewHolder(2131558716, parent, viewModel, wishViewModel, clickViewModel)
            // Uses the goods cell layout that MoveModuleAdapter uses for type 206, passing
            // spanCount 3 to the holder while the span lookup gives this type one grid span.
            209 ->
                LorveTorViewHolder(2131558810, parent, false, spanCount = 3, wishViewModel = wishViewModel, clickViewModel = clickViewModel, pageName = pageName)
            210 ->
                NextProductViewHolder(2131558712, parent, viewModel)
            211 ->
                LayoutViewHolder(2131558975, parent)
            else -> EmptyPickViewHolder(View(parent.context))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        // The payload is passed as Any; each holder must cast it to the type it expects.
        holder.bindData(items[position].item)
    }

    class EmptyPickViewHolder(view: View) : BaseViewHolder<Any>(view) {
        override fun bindData(data: Any?) {
        }
    }

    /**
     * The adapter calls onVideoHolderAttached and onVideoHolderDetached with the video holder as
     * the PlaybackListener; onVideoReleased is never called anywhere in this adapter.
     */
    interface VideoActionListener {

        fun onVideoHolderAttached(playbackListener: PlaybackListener)

        fun onVideoHolderDetached(playbackListener: PlaybackListener)

        fun onVideoReleased()
    }
}
