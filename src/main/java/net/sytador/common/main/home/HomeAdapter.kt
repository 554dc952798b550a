/*
 * Feeds a RecyclerView of mixed home rows from a list diffed by AsyncListDiffer, picking a holder
 * class for each item's itemViewType and binding its item and analytics. Callers must call
 * setViewModels before rows are created, because many holder types dereference the view models
 * with !!. Data then arrives through submitItems. setActive and setAutoStart only store flags,
 * which are read when holders attach or detach; playable holders are resumed or paused there, and
 * banners start or stop sliding. A shuffleable copy of the last submitted list, plus a one-shot
 * pending flag, reaches goods-group holders through ListSource.
 */
package net.sytador.common.main.home

import analytics2.AnalyticsLogger
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.interest.InterestSectionViewHolder
import app.media2.ItemCallback
import app.media2.PlaybackListener
import net.sytador.common.module.view.RecyclerItemsDiffCallback as RecyclerItemsItemCallback
import home.holders.AnimatedBannerViewHolder
import home.holders.BannerViewHolder
import home.holders.BeautyBestSellerHolder
import home.holders.VelraVexSectionHolder
import home.holders.ChanceDealViewHolder
import home.holders.DetailGroupBuyHolder
import home.holders.HomeActionViewHolder
import home.holders.HomeCarouselViewHolder
import home.holders.HomeGoodsGroupViewHolder
import home.holders.HomeTitleViewHolder
import home.holders.HotKeywordViewHolder
import home.holders.MainLineBannerViewHolder
import home.holders.MoveHomeBannerHolder
import home.holders.NoOpViewHolder
import home.holders.PromotionHolder
import home.holders.WelteNorCornerHolder
import home.holders.QSpecialItemViewHolder
import home.holders.ScrollGridViewHolder
import home.holders.SectionListViewHolder
import home.holders.SpotlightBrandHolder
import home.holders.TimeSaleFashionHolder
import home.holders.TimeSaleViewHolder
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.main.TimeSale.TimeSaleTimer
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.main.viewmodel.MainViewModel
import net.sytador.common.main.viewmodel.RecentHistoryViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import java.util.Collections

/**
 * timerHandler and pageName are handed unchanged to several holders, while layoutType reaches only
 * the holders for types 24 and 28.
 */
class HomeAdapter(private val timerHandler: TimeSaleTimer, private val pageName: String, private var viewHolderListener: ItemCallback?, private val layoutType: Int)
    : RecyclerView.Adapter<BaseViewHolder<*>>() {

    private var clickViewModel: ClickViewModel? = null
    private var recentHistoryViewModel: RecentHistoryViewModel? = null
    private var homeViewModel: HomeViewModel? = null
    private var wishViewModel: WishViewModel? = null
    private var mainViewModel: MainViewModel? = null
    /**
     * Owns the list the adapter shows: every count, view type and bind reads differ.currentList.
     * That list changes only after the background diff of a submitted list finishes.
     */
    private val differ = AsyncListDiffer(this, RecyclerItemsItemCallback)
    /**
     * This is kept apart from the differ's list: submitItems stores a copy of each submitted list
     * here, and it is read only by shuffleItems and the ListSource copies.
     */
    private var items: List<RecyclerItems<*>>? = null
    /**
     * Set by shuffleItems and cleared by the first ListSource.consumeShufflePending call, so only
     * the first goods-group holder to ask sees each shuffle.
     */
    private var shufflePending = false
    /**
     * Passed to playable holders only on attach and detach, so changing it leaves holders already
     * on screen untouched until they next attach or detach.
     */
    private var active = false
    private var autoStart = false
    private var lcViewModel: AnalyticsLogger? = null

    /**
     * Scans linearly from position 0 and returns the first row whose itemViewType matches, or
     * RecyclerView.NO_POSITION (-1) when none does. For types [1, 5, 1] and viewType 1 it returns
     * 0.
     */
    fun findPositionByViewType(viewType: Int) : Int {
        for (index in 0 until itemCount) {
            differ.currentList[index].also {
                if (viewType == it.itemViewType)
                    return index
            }
        }

        return RecyclerView.NO_POSITION
    }

    /**
     * Returns null rather than throwing when position is outside the current list, such as -1 or
     * itemCount.
     */
    fun getItemAt(position: Int) = differ.currentList.getOrNull(position)

    override fun onViewAttachedToWindow(holder: BaseViewHolder<*>) {
        if (holder is PlaybackListener) {
            // A playable holder is reported to viewHolderListener through onItemLongPressed, given
            // the current active flag and resumed, all before the super call.
            viewHolderListener?.onItemLongPressed(holder)
            holder.setOnScreen(active)
            holder.onResume()
        }
        // onCreateViewHolder always creates a BannerViewHolder for type 1, which makes the cast
        // hold. Sliding starts only while autoStart is true.
        if (autoStart && holder.itemViewType == 1) {
            (holder as BannerViewHolder).startAutoSlide()
        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)

        // Banners stop sliding on every detach regardless of autoStart, so a banner scrolled back
        // in restarts only if autoStart is still set.
        if (holder.itemViewType == 1) {
            (holder as BannerViewHolder).stopAutoSlide()
        }
        // Playable holders are reported through onItemSelected and paused after super has run.
        if (holder is PlaybackListener) {
            viewHolderListener?.onItemSelected(holder)
            holder.setOnScreen(active)
            holder.onPause()
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].itemViewType
    }

    override fun onViewRecycled(holder: BaseViewHolder<*>) {
        // Lets the holder free its resources before RecyclerView returns it to the pool for reuse.
        holder.releaseOnRecycled()
        super.onViewRecycled(holder)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Rows carry untyped items, so this cast lets bindData accept whatever item the row holds.
        val viewHolder = holder as BaseViewHolder<Any>
        val type = viewHolder.itemViewType
        val item: RecyclerItems<*>? = differ.currentList[position]
        var analytics: AnalyticsDTO? = item?.analytics

        // Type 12 receives the row's itemIndex as its position, while type 11 receives it inside a
        // copy of the analytics object, so the stored analytics is not modified. Type 23 shares
        // ChanceDealViewHolder with 11 but keeps its analytics unchanged.
        if (type == 12) {
            val holder = (viewHolder as QSpecialItemViewHolder)
            holder.setPosition(differ.currentList[position].itemIndex)
        } else if (type == 11) {
            analytics = analytics?.copy(index = differ.currentList[position].itemIndex)
        }
        // Analytics is bound only when present, and always before bindData.
        if (item != null && analytics != null)
            viewHolder.bindAnalytics(analytics)
        viewHolder.bindData(differ.currentList[position].item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when(viewType) {
            1 -> {
                BannerViewHolder.create(parent, clickViewModel, lcViewModel)
            }
            2 -> {
                MainLineBannerViewHolder.create(parent, clickViewModel, mainViewModel)
            }
            3 -> {
                ScrollGridViewHolder.create(parent, clickViewModel)
            }
            5 -> {
                TimeSaleViewHolder.create(parent, clickViewModel, mainViewModel, wishViewModel, timerHandler, pageName)
            }
            6 -> {
                // This branch, and every branch using !!, throws NullPointerException if
                // setViewModels has not supplied the needed view model before the row is created.
                SectionListViewHolder.create(parent, clickViewModel!!, wishViewModel!!, mainViewModel!!, pageName)
            }
            7 -> {
                DetailGroupBuyHolder.create(parent, clickViewModel!!, wishViewModel!!, mainViewModel!!, pageName)
            }
            8 -> {
                HomeCarouselViewHolder.create(parent, clickViewModel!!, mainViewModel!!, homeViewModel!!, wishViewModel!!, pageName)
            }
            99 -> {
                AnimatedBannerViewHolder(2131558680, parent)
            }
            11,
            23 -> {
                // Types 11 and 23 share one holder class, and viewType is passed so the holder can
                // tell them apart.
                ChanceDealViewHolder.create(parent, clickViewModel, homeViewModel, wishViewModel, pageName, viewType)
            }
            12 -> {
                QSpecialItemViewHolder.create(parent, clickViewModel)
            }
            13 -> {
                HotKeywordViewHolder.create(parent, clickViewModel, pageName)
            }
            14 -> {
                HomeTitleViewHolder.create(parent, mainViewModel)
            }
            15 -> {
                HomeActionViewHolder.create(parent, mainViewModel)
            }
            16 -> {
                // Type 16 is a plain full-width View whose height comes from a dimension resource,
                // with nothing to bind.
                val size = parent.context.resources.getDimensionPixelOffset(2131165426)
                val view = View(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
                }

                SpacerViewHolder(view)
            }
            18 -> {
                InterestSectionViewHolder.FACTORY.create(parent, recentHistoryViewModel!!, clickViewModel!!, homeViewModel, pageName, wishViewModel!!, false)
            }
            19 -> {
                // Each copyItems call returns a fresh copy of the stored list, so a holder can
                // reorder its copy without touching items or the differ's list.
                HomeGoodsGroupViewHolder.create(parent, clickViewModel!!, mainViewModel!!, true, listener = object : HomeAdapter.ListSource {
                    override fun copyItems(): List<RecyclerItems<*>> {
                        return ArrayList(items ?: emptyList())
                    }

                    override fun consumeShufflePending(): Boolean {
                        // apply returns the value read before its block runs, so this returns the
                        // pending flag and resets it: true on one call, then false on the next.
                        return shufflePending.apply { shufflePending = false }

                    }
                }, pageName)
            }
            22 -> {
                // Uses the same ListSource logic as type 19, and both read and clear the one
                // shared flag; only the boolean argument differs.
                HomeGoodsGroupViewHolder.create(parent, clickViewModel!!, mainViewModel!!, false, listener = object : HomeAdapter.ListSource{
                    override fun copyItems(): List<RecyclerItems<*>> {
                        return ArrayList(items ?: emptyList())
                    }

                    override fun consumeShufflePending(): Boolean {
                        return shufflePending.apply { shufflePending = false }
                    }
                }, pageName)
            }
            21, 25 -> {
                PromotionHolder(parent, clickViewModel!!, homeViewModel!!, wishViewModel!!, lcViewModel)
            }
            20 -> {
                NoOpViewHolder.create(parent, mainViewModel)
            }
            24 -> {
                MoveHomeBannerHolder(parent, clickViewModel!!, homeViewModel!!, layoutType, lcViewModel)
            }
            29 -> {
                BeautyBestSellerHolder(parent, clickViewModel!!, homeViewModel!!, wishViewModel!!, lcViewModel)
            }
            30 -> {
                VelraVexSectionHolder(parent, clickViewModel!!, homeViewModel!!, wishViewModel!!)
            }
            28 -> {
                SpotlightBrandHolder(parent, clickViewModel!!, homeViewModel!!, wishViewModel!!, layoutType, lcViewModel)
            }
            27 -> {
                TimeSaleFashionHolder(parent, clickViewModel!!, wishViewModel!!, homeViewModel!!, timerHandler, pageName)
            }
            26 -> {
                WelteNorCornerHolder(parent, wishViewModel!!, clickViewModel!!, pageName)
            }
            else -> {
                // Any type not listed above, such as 4 or 17, gets a blank view.
                EmptyViewHolder(View(parent.context))
            }
        }
    }

    fun submitItems(items: List<RecyclerItems<*>>) {
        // The copy stops shuffleItems from reordering the caller's list or the one handed to the
        // differ. The differ compares the new list with its current one in the background and
        // swaps it in when done.
        this.items = ArrayList(items)
        differ.submitList(items)
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun shuffleItems() {
        items?.let {
            // Only the stored copy is shuffled, so rows on screen keep their order and goods-group
            // holders see the new order only when they next call copyItems. Before the first
            // submitItems call, items is null and nothing happens.
            Collections.shuffle(it)
            shufflePending = true
        }
    }

    fun setAutoStart(autoStart: Boolean) {
        this.autoStart = autoStart
    }

    /**
     * Must run before the RecyclerView creates holders; holders already created keep the view
     * models they were given.
     */
    fun setViewModels(mainViewModel: MainViewModel?, clickViewModel: ClickViewModel?, recentHistoryViewModel: RecentHistoryViewModel?,
                      homeViewModel: HomeViewModel?, lcViewModel: AnalyticsLogger?, wishViewModel: WishViewModel?) {
        this.mainViewModel = mainViewModel
        this.clickViewModel = clickViewModel
        this.recentHistoryViewModel = recentHistoryViewModel
        this.homeViewModel = homeViewModel
        this.wishViewModel = wishViewModel
        this.lcViewModel = lcViewModel
    }

    class EmptyViewHolder(view: View) : BaseViewHolder<Any>(view) {
        // The footer and unknown rows are created without an item.
        override fun bindData(data: Any?) {

        }
    }

    class SpacerViewHolder(view: View) : BaseViewHolder<Any>(view) {
        // The footer and unknown rows are created without an item.
        override fun bindData(data: Any?) {

        }
    }

    /**
     * Implemented inline for types 19 and 22, giving goods-group holders read access to the stored
     * list and the shuffle flag.
     */
    interface ListSource {
        fun copyItems() : List<RecyclerItems<*>>
        fun consumeShufflePending() : Boolean
    }
}
