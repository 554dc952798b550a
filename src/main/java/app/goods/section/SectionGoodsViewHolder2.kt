/*
 * Binds a goods item row and reorders its price-info row by how Flexbox wrapped it. create
 * inflates the binding, and init wires the click and long-click handlers once. These handlers read
 * the currently bound item from the binding at click time. bindGoods sets the item, refreshes the
 * price-info icon and coupon labels, then calls adjustPriceInfoLayout. That method reorders the
 * label, review and price-detail views once the flex lines are known and posts PriceLayoutRunnable
 * to apply spacing after the new layout. Tapping the price-detail button opens a tooltip through
 * the optional ModuleViewModel, and its callback refreshes the icon.
 */
package app.goods.section

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.GoodsItemBinding13
import app.util2.AppUtils
import com.google.android.flexbox.FlexboxLayout
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import app.context.delegateClickTo
import app.context.setImageWithDescription

open class SectionGoodsViewHolder2(val binding: GoodsItemBinding13, private val viewModel: ModuleViewModel?, private val wishViewModel: WishViewModel) : BaseViewHolder<Any>(binding.root) {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, viewModel: ModuleViewModel?, wishViewModel: WishViewModel): SectionGoodsViewHolder2 {
            return SectionGoodsViewHolder2(GoodsItemBinding13.inflate(LayoutInflater.from(parent.context), parent, false), viewModel, wishViewModel)
        }

        /**
         * Reading flexLines is only meaningful after a layout pass, so it either adjusts
         * immediately or defers to the next layout change.
         */
        private fun adjustPriceInfoLayout(holder: SectionGoodsViewHolder2) {
            val priceListLayout = holder.binding.priceInfoLayout
            
            // Only adjust if the layout is properly measured
            if (priceListLayout.isLaidOut && !priceListLayout.isLayoutRequested) {
                // Only the first line's item count decides the order; an empty flexLines list
                // leaves the current order untouched.
                priceListLayout.flexLines.takeIf { it.isNotEmpty() }?.let {
                    val transformLine = it[0]
                    val itemCount = transformLine.itemCount
                    
                    // Get layout params
                    val tagParams = holder.binding.prLabelView.layoutParams as FlexboxLayout.LayoutParams
                    val ratingParams = holder.binding.reviewContainer.layoutParams as FlexboxLayout.LayoutParams
                    val cartParams = holder.binding.priceDetailButton.layoutParams as FlexboxLayout.LayoutParams

                    // Example: if only two items fit on the first line, the price-detail button is
                    // ordered before the review container; with three or more, the review
                    // container comes first.
                    when {
                        itemCount < 3 -> {
                            tagParams.order = 0
                            cartParams.order = 1
                            ratingParams.order = 2
                        }
                        else -> {
                            tagParams.order = 0
                            ratingParams.order = 1
                            cartParams.order = 2
                        }
                    }
                    
                    // Apply layout params
                    holder.binding.prLabelView.layoutParams = tagParams
                    // Reassigning the params makes the new order values take effect before
                    // requestLayout.
                    holder.binding.priceDetailButton.layoutParams = cartParams
                    holder.binding.reviewContainer.layoutParams = ratingParams
                    
                    // Force layout update
                    priceListLayout.requestLayout()
                    
                    // Apply the spacing after the layout has been updated
                    priceListLayout.post(PriceLayoutRunnable(priceListLayout, holder))
                }
            } else {
                // If not laid out yet, add a layout change listener that removes itself after first use
                priceListLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    // Runs the same reordering as the immediate branch, once, on the first layout
                    // after registration.
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Remove the listener immediately
                        v?.removeOnLayoutChangeListener(this)
                        
                        // Now do the actual adjustment
                        priceListLayout.flexLines.takeIf { it.isNotEmpty() }?.let {
                            val transformLine = it[0]
                            val itemCount = transformLine.itemCount

                            // Get layout params
                            val tagParams = holder.binding.prLabelView.layoutParams as FlexboxLayout.LayoutParams
                            val ratingParams = holder.binding.reviewContainer.layoutParams as FlexboxLayout.LayoutParams
                            val cartParams = holder.binding.priceDetailButton.layoutParams as FlexboxLayout.LayoutParams

                            when {
                                itemCount < 3 -> {
                                    tagParams.order = 0
                                    cartParams.order = 1
                                    ratingParams.order = 2
                                }
                                else -> {
                                    tagParams.order = 0
                                    ratingParams.order = 1
                                    cartParams.order = 2
                                }
                            }
                            
                            // Apply layout params
                            holder.binding.prLabelView.layoutParams = tagParams
                            holder.binding.priceDetailButton.layoutParams = cartParams
                            holder.binding.reviewContainer.layoutParams = ratingParams
                            
                            // Force layout update
                            priceListLayout.requestLayout()
                            
                            // Apply the spacing after the layout has been updated
                            priceListLayout.post(PriceLayoutRunnable(priceListLayout, holder))
                        }
                    }
                })
            }
        }

        /**
         * Returns tryQuickWish's result when an item is bound and false otherwise, so the long
         * click is not consumed without an item.
         */
        private fun onGoodsLongClick(holder: SectionGoodsViewHolder2, видеть: View): Boolean {
            return holder.binding.goodsItem?.let { item ->
                AppUtils.tryQuickWish(
                    видеть,
                    holder.wishViewModel,
                    item.gdNo,
                    "G",
                    holder.binding.analytics?.analytics,
                    holder.binding.analytics?.pageName,
                    item.cpsYn,
                    item.imageUrl,
                    holder.itemView.context,
                    false
                )
            } ?: false
        }

        /**
         * Goes through the open onItemClick so subclasses can replace the click handling.
         */
        private fun onDetailClick(holder: SectionGoodsViewHolder2, view: View) {
            holder.onItemClick(holder.binding)
        }

        /**
         * Does nothing until an item has been bound; popupOffset is read here, after construction
         * has finished.
         */
        private fun onPriceInfoClick(holder: SectionGoodsViewHolder2, view: View) {
            holder.binding.goodsItem?.let {
                holder.showPriceInfoPopup(it, view, holder.popupOffset)
            }
        }
    }

    /**
     * Used by PriceLayoutRunnable as the flex item spacing.
     */
    internal val paddingPx = AppUtils.dpToPxContext(binding.root.context, 4f)

    init {
        binding.setWishViewModel(wishViewModel)
        binding.setContext(binding.root.context)

        binding.wishButton.setOnLongClickListener { onGoodsLongClick(this, it) }
        binding.itemLayout.setOnClickListener { onDetailClick(this, it) }
        (binding.root as ViewGroup).delegateClickTo(binding.priceDetailButton) {
            binding.priceDetailButton.takeIf { it.visibility == View.VISIBLE }?.let {
                binding.priceDetailButton.performClick()
                true
            } ?: false
        }
        binding.priceDetailButton.setOnClickListener { onPriceInfoClick(this, it) }
    }

    /**
     * A null item returns early and leaves the previously bound content on screen.
     */
    open fun bindGoods(goods: SectionGoodsItemViewObject?) {
        goods ?: return

        with(binding) {
            goodsItem = goods
            // The title binding variable receives the stored last-login adult flag.
            title = LoginPreferences.getInstance(itemView.context).getLastLoginAdultFlag()
            // Flushes the data binding now so the views reflect the new item before the icon,
            // coupon labels and flex layout are read.
            executePendingBindings()

            updatePriceInfoIcon()

            satisfactionIcon.setImageWithDescription(2131232241, 2131952565)
            
            val coupons = goods.garraVia
            AppUtils.bindCouponLabels(coupons, itemView.context, couponContainer, priceBinding.secondFrame, priceBinding.fourthFrame, priceBinding.firstFrame, priceBinding.thirdFrame, priceBinding.titleText, priceBinding.subtitleText, 12, false, 0, 4, false, false)
        }

        // Runs last so the flex lines reflect the coupon labels that were just bound.
        adjustPriceInfoLayout(this)
    }

    /**
     * Does nothing when no ModuleViewModel was given.
     */
    protected open fun onItemClick(binding: GoodsItemBinding13) {
        viewModel?.logSearchProductClick(binding.goodsItem, binding.analytics, null, null)
    }

    /**
     * The icon follows priceDetailButton's selected state, so call this again whenever that state
     * changes.
     */
    protected fun updatePriceInfoIcon() {
        // The content description is the same in both states; only the drawable changes.
        binding.priceDetailButton.setImageWithDescription(
            if (binding.priceDetailButton.isSelected) 2131231143 else 2131231135,
            2131952519
        )
    }    
    
    protected open fun showPriceInfoPopup(item: SectionGoodsItemViewObject, v: View, dp: Float) {
        // The icon is refreshed whatever the shown flag reports, because the button's selected
        // state may have changed.
        viewModel?.showTooltipWithCallback(item.gdNo, v, dp) { shown -> updatePriceInfoIcon() }
    }


    override fun bindAnalytics(analytics: AnalyticsDTO?) {
        with(binding) {
            // Flushed immediately so click handlers reading binding.analytics see the new value.
            this.analytics = analytics
            executePendingBindings()
        }
    }

    /**
     * Accepts only null or a SectionGoodsItemViewObject; any other type throws ClassCastException
     * at the cast.
     */
    override fun bindData(data: Any?) {
        bindGoods(data as SectionGoodsItemViewObject?)
    }

    /**
     * Passed as the dp argument to showTooltipWithCallback; it is initialized after the init
     * block, which is fine because it is read only inside click handlers.
     */
    private val popupOffset = 25f
}
