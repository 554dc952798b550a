/*
 * Maps view-type codes to this screen's view holders and lets callers swap single rows in place.
 * onCreateViewHolder builds holders for its own codes from the shared view models and the
 * constructor callbacks, and hands every other code to ModuleRecyclerAdapter. Window attach and
 * detach events go through attachHolder and detachHolder, which start and stop auto-scrolling on
 * type-48 banners. The timer and review-goods listener are captured when holders are created, so
 * later changes reach only holders built afterwards.
 */
package net.sytador.common.main.beauty

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder.BannerViewHolder3
import app.holder.BeautyGroupViewHolder
import app.holder.BeautyGroupViewHolder2
import app.holder.BeautyReviewViewHolder
import app.holder.BestRankingHolder
import app.holder.DecoItemViewHolder
import app.holder.DecoViewHolder
import app.holder.EmptySectionViewHolder
import app.holder.FashionBrandHolder
import app.holder.GoodsSectionViewHolder
import app.holder.GridSectionViewHolder
import app.holder.ListViewHolder
import app.holder.NestedGridViewHolder
import app.holder.ProductGridViewHolder
import app.holder.RankingCategoryHolder
import app.holder.ReviewCategoryViewHolder2
import app.holder.SearchSectionViewHolder
import app.holder.SectionListViewHolder
import app.holder.TimeSaleFashionHolder
import app.holder.TimeSaleViewHolder2
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.main.TimeSale.TimeSaleTimer
import net.sytador.common.main.beauty.model.ReviewCategory
import net.sytador.common.main.beauty.model.ReviewGoods
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.data.BeautyData
import net.sytador.common.module.data.FashionBrandCategoryItem
import net.sytador.common.module.view.BeautyController
import net.sytador.common.module.view.ModuleRecyclerAdapter
import net.sytador.common.module.view.PositionListener
import net.sytador.common.module.view.ReviewCallback
import net.sytador.common.searchresult.SearchViewModel
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * Beauty Holder Adapter
 */
class BeautyAdapter constructor(
        private val searchViewModel: SearchViewModel,
        model: WishViewModel?,
        private val beautyInterface: BeautyController,
        private val beautyReviewCategoryInterface: ReviewCallback,
        private val fashionBrandInterface: PositionListener
) : ModuleRecyclerAdapter(searchViewModel, model) {

    /**
     * Null until a type-58 holder is created; until then dispatchReviewGoods does nothing.
     */
    private var reviewGoodsListener: ReviewGoodsListener? = null


    /**
     * Handed to each type-67 holder at creation; holders built before setTimerHandler is called
     * get null.
     */
    private var timerHandler: TimeSaleTimer? = null

    init {
        setCompact(true)
    }

    /**
     * Returns the row only when it is a ReviewCategory; any other row gives null.
     */
    fun getReviewCategory(position: Int): ReviewCategory? {
        if (getItem(position) is ReviewCategory) {
            return getItem(position) as ReviewCategory
        }
        return null
    }

    fun updateReviewGoods(position: Int, reviewGoods: ReviewGoods) {
        // Only a row already of type 58 is replaced, and it keeps the old row's analytics.
        // position must be a valid index into items on entry; the itemCount check only guards the
        // notify.
        if ((items[position] as RecyclerItems<*>).itemViewType == 58) {
            items[position] = RecyclerItems.create(58, reviewGoods, (items[position] as RecyclerItems<*>).analytics)
            if (position in 0 until itemCount) {
                notifyItemChanged(position)
            }
        }
    }

    fun updateBeautyData(data: BeautyData?) {
        if (data != null && data.dataType != null) {
            when (data.dataType) {
                39 -> {
                    // The row just before the type-39 position is refreshed; for example, if
                    // indexOfViewType returns 5, row 4 is notified.
                    val position = indexOfViewType(data.dataType!!)
                    beautyInterface.setChecked(true)
                    // The single-row refresh runs only while isBeautyChecked is false, and the
                    // flag is reset to false afterwards, so every later type-39 update also
                    // refreshes that row.
                    if (!searchViewModel.isBeautyChecked) {
                        notifyItemChanged(position - 1)
                    }
                    searchViewModel.isBeautyChecked = false
                }
            }
            // Any non-null data with a type, 39 or not, ends in a full rebind, so the single-row
            // notify above is followed by a refresh of every row.
            notifyDataSetChanged()
        }
    }

    fun updateFashionBrand(position: Int, fashionBrandCategoryItem: FashionBrandCategoryItem) {
        // Same rule as updateReviewGoods applied to type 59: only an existing type-59 row is
        // replaced, it keeps its analytics, and position must already index items.
        if ((items[position] as RecyclerItems<*>).itemViewType == 59) {
            items[position] = RecyclerItems.create(59, fashionBrandCategoryItem, (items[position] as RecyclerItems<*>).analytics)
            if (position in 0 until itemCount) {
                notifyItemChanged(position)
            }
        }
    }

    interface ReviewGoodsListener {
        fun onReviewGoodsChanged(position: Int, reviewGoods: ReviewGoods)
    }

    fun dispatchReviewGoods(position: Int, reviewGoods: ReviewGoods) {
        // Forwards to whichever type-58 holder was created last.
        reviewGoodsListener?.onReviewGoodsChanged(position, reviewGoods)
    }

    fun setTimerHandler(timerHandler: TimeSaleTimer) {
        this.timerHandler = timerHandler
    }

    override fun attachHolder(holder: BaseViewHolder<Any>) {
        super.attachHolder(holder)

        // The safe cast means a type-48 holder of another class is skipped instead of throwing.
        if (holder.itemViewType == 48) {
            val item = holder as? BannerViewHolder3
            item?.startAutoScroll()
        }
    }

    override fun detachHolder(holder: BaseViewHolder<Any>) {
        super.detachHolder(holder)

        // Counterpart to attachHolder: each detached type-48 banner gets unsubscribe after
        // startAutoScroll was called on attach.
        if (holder.itemViewType == 48) {
            val item = holder as? BannerViewHolder3
            item?.unsubscribe()
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // The cast holds because onCreateViewHolder returns only BaseViewHolder instances; the
        // base RecyclerView callback is replaced, not extended.
        attachHolder(holder as BaseViewHolder<Any>)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        detachHolder(holder as BaseViewHolder<Any>)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        // A code listed here overrides whatever ModuleRecyclerAdapter would build for it; unlisted
        // codes fall through to the base class.
        return when (viewType) {

            67 -> {
                TimeSaleFashionHolder(parent, searchViewModel, wishViewModel, timerHandler)
            }

            39 -> {
                GoodsSectionViewHolder.create(parent, searchViewModel, wishViewModel, beautyInterface)
            }

            57 -> {
                ReviewCategoryViewHolder2(2131558875, parent, beautyReviewCategoryInterface)
            }

            58 -> {
                // Each new type-58 holder replaces reviewGoodsListener, so only the latest one
                // receives dispatchReviewGoods calls.
                val viewHolder = BeautyReviewViewHolder(2131558876, parent, beautyReviewCategoryInterface)
                reviewGoodsListener = viewHolder
                viewHolder
            }

            64 -> {
                SearchSectionViewHolder.create(parent, moduleViewModel, wishViewModel)
            }

            47 -> {
                GridSectionViewHolder.create(parent, searchViewModel)
            }

            33 -> {
                TimeSaleViewHolder2.create(parent, searchViewModel, beautyInterface)
            }

            50 -> {
                BestRankingHolder.create(parent, searchViewModel, beautyInterface)
            }

            51 -> {
                RankingCategoryHolder.create(parent, searchViewModel, beautyInterface)
            }

            46 -> {
                EmptySectionViewHolder.create(parent)
            }

            53 -> {
                // Types 53 and 55 share one holder class and differ only in the boolean passed.
                BeautyGroupViewHolder.create(parent, moduleViewModel, false)
            }

            54 -> {
                BeautyGroupViewHolder2.create(parent, moduleViewModel)
            }

            55 -> {
                BeautyGroupViewHolder.create(parent, moduleViewModel, true)
            }

            52 -> {
                ListViewHolder.create(parent)
            }

            32 -> {
                NestedGridViewHolder.create(parent, searchViewModel)
            }

            48 -> {
                BannerViewHolder3.create(parent, moduleViewModel)
            }

            49 -> {
                ProductGridViewHolder.create(parent, searchViewModel)
            }

            56 -> {
                SectionListViewHolder.create(parent, searchViewModel)
            }

            31 -> {
                DecoViewHolder.create(parent, searchViewModel)
            }

            63 -> {
                DecoItemViewHolder.create(parent)!!
            }

            59 -> {
                // Built with the constructor's position callback; updateFashionBrand later swaps
                // the data behind rows of this type.
                FashionBrandHolder(2131559145, parent, fashionBrandInterface)
            }

            else -> super.onCreateViewHolder(parent, viewType)!!
        }
    }
}
