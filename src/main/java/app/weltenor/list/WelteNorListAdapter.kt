/*
 * Drives a 12-span grid from a list of RecyclerItems, each holding a view type, an index and a
 * payload. replaceItems hands a copy of the list to AsyncListDiffer. The differ diffs it in the
 * background and then swaps in currentList, which supplies the count, the view types and the
 * payloads to bind. onCreateViewHolder maps each view type to a holder class with the view models
 * it needs, and unknown types get an empty holder. Banner holders of types 206 and 212 auto-scroll
 * while attached, and when isShoppingMain is set they start only after setAttached(true). The grid
 * span sizes take effect only once attachLayoutManager installs its lookup.
 */
package app.weltenor.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.weltenor.holder.BannerViewHolder
import app.weltenor.holder.BannerViewHolder2
import app.weltenor.holder.CategoryListViewHolder
import app.weltenor.holder.CategorySectionViewHolder
import app.weltenor.holder.InterestViewHolder
import app.weltenor.holder.KeywordSearchViewHolder
import app.weltenor.holder.MainBannerViewHolder
import app.weltenor.holder.MarginViewHolder
import app.weltenor.holder.MoreViewHolder
import app.weltenor.holder.PromotionListViewHolder
import app.weltenor.holder.PromotionViewHolder
import app.weltenor.holder.WelteNorBannerViewHolder
import app.weltenor.holder.WelteNorCategoryViewHolder
import app.weltenor.holder.WelteNorFooterViewHolder
import app.weltenor.holder.WelteNorGridViewHolder
import app.weltenor.holder.WelteNorMainCouponHolder
import app.weltenor.holder.WelteNorMoreViewHolder
import app.weltenor.holder.ShortCutListViewHolder
import app.wish.goods.WishGoodsViewHolder
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveCouponViewModel
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorActivityViewModel
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class WelteNorListAdapter(private val activityViewModel: WelteNorActivityViewModel,
                       private val wishViewModel: WishViewModel,
                       private val welteNorMainViewModel: WelteNorMainViewModel,
                       private val couponViewModel: MoveCouponViewModel,
                       private val clickViewModel: ClickViewModel,
                       private val onScrollToPosition: (Int) -> Unit,
                       private val pageName: String = "weltenor_default",
                       private val isShoppingMain: Boolean = false) : RecyclerView.Adapter<BaseViewHolder<Any>>() {

    /**
     * The differ calls this adapter's notify methods itself after a diff completes, so nothing
     * here notifies directly.
     */
    private val listDiffer = AsyncListDiffer(this, ItemDiffCallback())
    private var layoutManager: GridLayoutManager? = null
    /**
     * Only matters when isShoppingMain is true, where it gates auto-scroll start. It changes only
     * through setAttached.
     */
    private var attached = false

    /**
     * Ids are plain positions, so an id stays with the slot and does not follow an item that
     * moves.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int = listDiffer.currentList.size

    /**
     * A position that is out of range, such as -1 during a pending update, yields -1. That value
     * matches no case in onCreateViewHolder and gets the span size 12.
     */
    override fun getItemViewType(position: Int): Int = listDiffer.currentList.getOrNull(position)?.itemViewType ?: -1

    fun getItem(position: Int): Any? = listDiffer.currentList.getOrNull(position)?.item

    /**
     * Returns the first matching position, or -1 if there is none; for example, types [201, 203,
     * 203] with viewType 203 give 1.
     */
    fun findPositionByViewType(viewType: Int): Int = listDiffer.currentList.withIndex().find { it.value.itemViewType == viewType }?.index ?: -1

    fun replaceItems(list: List<RecyclerItems<*>>) {
        // Any exception from copying or submitting is swallowed, and the list already shown stays
        // in place.
        runCatching {
            // The copy keeps later changes to the caller's list from altering the list the differ
            // is comparing or displaying.
            val copiedList = ArrayList<RecyclerItems<*>>().apply {
                addAll(list)
            }
            listDiffer.submitList(copiedList)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<Any>) {
        super.onViewAttachedToWindow(holder)
        // setAttached only flips the flag; banners attached while it was false are not started
        // here when it later becomes true.
        if (isShoppingMain && !attached) {
            return
        }
        when (holder.itemViewType) {
            // These casts rely on onCreateViewHolder building MainBannerViewHolder for 206 and
            // BannerViewHolder2 for 212.
            206 -> (holder as MainBannerViewHolder).startAutoScroll()
            212 -> (holder as BannerViewHolder2).startAutoScroll()
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<Any>) {
        super.onViewDetachedFromWindow(holder)
        // Stopping is not gated by isShoppingMain or the attached flag.
        when (holder.itemViewType) {
            206 -> (holder as MainBannerViewHolder).stopAutoScroll()
            212 -> (holder as BannerViewHolder2).stopAutoScroll()
        }
    }

    fun setAttached(value: Boolean) {
        attached = value
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        // The raw payload is passed on, and each holder casts it to its own type; an out-of-range
        // position passes null.
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        val holder: BaseViewHolder<Any> = when (viewType) {
            207 -> {
                ShortCutListViewHolder(2131558769, parent, welteNorMainViewModel)
            }
            201 -> {
                KeywordSearchViewHolder(2131558776, parent, welteNorMainViewModel, activityViewModel, onScrollToPosition)
            }
            202 -> {
                WelteNorMainCouponHolder(parent, welteNorMainViewModel, couponViewModel)
            }
            203 -> {
                WishGoodsViewHolder(2131558763, parent, wishViewModel, clickViewModel, pageName)
            }
            204 -> {
                CategorySectionViewHolder(2131558765, parent, welteNorMainViewModel)
            }
            205 -> {
                MoreViewHolder(2131558770, parent, welteNorMainViewModel)
            }
            206 -> {
                MainBannerViewHolder(2131559206, parent, isShoppingMain, welteNorMainViewModel)
            }
            209 -> {
                WelteNorBannerViewHolder(2131558844, parent, welteNorMainViewModel)
            }
            200 -> {
                WelteNorMoreViewHolder(2131558761, parent, welteNorMainViewModel)
            }
            211 -> {
                BannerViewHolder(2131558759, parent, welteNorMainViewModel)
            }
            212 -> {
                BannerViewHolder2(2131558760, parent, isShoppingMain, welteNorMainViewModel)
            }
            // Types 213 and 221 share the same holder class and layout.
            213, 221 -> {
                PromotionListViewHolder(2131558771, parent, welteNorMainViewModel, wishViewModel, clickViewModel, pageName)
            }
            214 -> {
                PromotionViewHolder(2131558772, parent, welteNorMainViewModel, wishViewModel, clickViewModel, pageName)
            }
            217 -> {
                WelteNorGridViewHolder(2131558768, parent, welteNorMainViewModel, wishViewModel, clickViewModel, pageName)
            }
            218 -> {
                WelteNorCategoryViewHolder(2131558767, parent, welteNorMainViewModel, wishViewModel, clickViewModel)
            }
            220 -> {
                MarginViewHolder(2131558762, parent)
            }
            222 -> {
                CategoryListViewHolder(2131558767, parent, welteNorMainViewModel)
            }
            223 -> {
                InterestViewHolder(2131558766, parent, wishViewModel, clickViewModel, pageName, true)
            }
            224 -> {
                WelteNorFooterViewHolder(2131558770, parent, welteNorMainViewModel)
            }
            else -> EmptyViewHolder(View(parent.context))
        } as BaseViewHolder<Any>

        return holder
    }

    fun attachLayoutManager(context: Context, layoutManager: GridLayoutManager) {
        this.layoutManager = layoutManager
        // Goods items take a third of the 12-span row; every other item spans the whole row.
        this.layoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Type 203 takes 4 of the 12 spans, giving three per row. Any other type,
                // including -1 for an out-of-range position, takes the full row.
                return if (getItemViewType(position) == 203) 4 else 12
            }
        }
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<RecyclerItems<*>>() {
        override fun areItemsTheSame(oldItem: RecyclerItems<*>, newItem: RecyclerItems<*>): Boolean {
            // Items match when both view type and itemIndex match, so a row keeps its identity
            // when its payload changes; areContentsTheSame then decides by equals whether the row
            // is rebound.
            return (oldItem.itemViewType == newItem.itemViewType) && (oldItem.itemIndex == newItem.itemIndex)
        }

        override fun areContentsTheSame(oldItem: RecyclerItems<*>, newItem: RecyclerItems<*>): Boolean {
            return oldItem.item == newItem.item
        }
    }

    /**
     * Built for unknown view types; it shows a bare View and ignores whatever it is bound to.
     */
    class EmptyViewHolder(view: View) : BaseViewHolder<Any>(view) {

        override fun bindData(data: Any?) {
        }
    }
}
