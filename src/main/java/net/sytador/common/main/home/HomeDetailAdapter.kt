/*
 * Shows detail rows from a plain list and builds category, best-seller and spotlight holders
 * around the shared HomeDetailViewModel. submitItems replaces the list using a DiffUtil pass
 * computed on the calling thread. On attach and detach, playable holders are resumed or paused
 * using the stored active flag.
 */
package net.sytador.common.main.home

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.media2.ItemCallback
import app.media2.PlaybackListener
import home.holders.BannerViewHolder
import home.holders.DetailBeautyBestSellerGoodsHolder
import home.holders.DetailBeautyBestSellerRangeHolder
import home.holders.DetailSpotlightBrandHolder
import net.sytador.common.domain.models.RecyclerItems
import ui.category.CategoryActionHandler
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import ui.category.CommonLargeCategoryHolder
import ui.category.CommonMediumCategoryHolder
import ui.category.CommonSmallCategoryHolder

class HomeDetailAdapter(private val viewModel: HomeDetailViewModel,
                        private val clickViewModel: ClickViewModel,
                        private val wishViewModel: WishViewModel,
                        private var viewHolderListener: ItemCallback?,
                        private var layoutType: Int) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * Replaced only by submitItems, and empty at first, so itemCount is 0 until the first
     * submission.
     */
    private var items: List<RecyclerItems<*>> = emptyList()

    private var active = false

    override fun onViewAttachedToWindow(holder: BaseViewHolder<*>) {
        if (holder is PlaybackListener) {
            viewHolderListener?.onItemLongPressed(holder)
            holder.setOnScreen(active)
            holder.onResume()
        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)
        if (holder.itemViewType == 1) {
            (holder as BannerViewHolder).stopAutoSlide()
        }

        if (holder is PlaybackListener) {
            viewHolderListener?.onItemSelected(holder)
            holder.setOnScreen(active)
            holder.onPause()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemViewType
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val viewHolder = holder as BaseViewHolder<Any>
        // Here bindData runs before bindAnalytics, and analytics is bound only when the row has
        // it.
        viewHolder.bindData(items[position].item)
        val analytics = items[position].analytics
        analytics?.let {
            viewHolder.bindAnalytics(analytics)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when(viewType) {
            // viewModel must implement CategoryActionHandler, or these casts throw
            // ClassCastException.
            102 -> {
                CommonLargeCategoryHolder(parent, viewModel as CategoryActionHandler)
            }
            103 -> {
                CommonMediumCategoryHolder(parent, viewModel as CategoryActionHandler)
            }
            104 -> {
                CommonSmallCategoryHolder(parent, viewModel as CategoryActionHandler)
            }
            105 -> {
                DetailBeautyBestSellerRangeHolder(parent, viewModel)
            }
            106 -> {
                DetailBeautyBestSellerGoodsHolder(parent, viewModel, clickViewModel, wishViewModel)
            }
            101 -> {
                // The same viewModel fills three parameters of this holder, alongside layoutType
                // as it stands when the holder is created.
                DetailSpotlightBrandHolder(parent, viewModel, viewModel, viewModel, clickViewModel, wishViewModel, layoutType)
            }
            else -> {
                // Any unlisted type gets a blank view with nothing to bind.
                EmptyViewHolder(View(parent.context))
            }
        }
    }

    fun submitItems(newItems: List<RecyclerItems<*>>) {
        val old = items
        val new = newItems
        // The diff is computed synchronously on the calling thread, so the whole comparison of old
        // and new lists runs before this call returns.
        val diff = DiffUtil.calculateDiff(RecyclerItemsDiffCallback(old, new))
        // items is swapped before dispatch so the insert, remove and change callbacks read counts
        // and rows from the new list. With 3 old rows and 5 new ones, itemCount already returns 5
        // when the inserts are reported.
        items = newItems

        diff.dispatchUpdatesTo(this)
    }

    fun setLayoutType(type: Int) {
        // Read only in onCreateViewHolder, so existing holders keep the old value until they are
        // recreated.
        layoutType = type
    }

    fun setActive(active: Boolean) {
        // Stored for the next attach or detach, so holders already on screen are not updated.
        this.active = active
    }

    class EmptyViewHolder(view: View) : BaseViewHolder<Any>(view) {
        override fun bindData(data: Any) {
        }
    }
}
