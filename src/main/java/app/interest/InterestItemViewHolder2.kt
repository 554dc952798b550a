/*
 * Shows one row of the interests list holding up to two products side by side, each drawn into its
 * own included slot binding of a pair layout. bind fills the left slot from the first array
 * element and, when a second element exists, the right slot; otherwise it hides the right half.
 * For each slot it sets data-binding variables, flushes them, lays out coupon labels, then applies
 * direct view changes and listeners through bindInterestItem. Taps and long presses go through
 * companion functions that read the holder's view models: a tap forwards the slot's stored click
 * event to ClickViewModel, and a long press tries a quick wish.
 */
package app.interest

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsKeys
import app.databinding.InterestItemBinding5
import app.databinding.WishPairBinding
import app.util2.AppUtils
import app.util2.dpToPx
import app.util2.formatCount
import net.sytador.common.domain.models.interest.InterestArrayItem
import net.sytador.common.domain.models.interest.InterestItemListViewObject
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.main.viewmodel.RecentHistoryViewModel
import net.sytador.common.module.WishViewModel

/**
 * The constructor is private, so instances come only from FACTORY.create.
 */
class InterestItemViewHolder2 private constructor(private val binding: WishPairBinding,
                                                  private val historyViewModel: RecentHistoryViewModel,
                                                  private val clickViewModel: ClickViewModel,
                                                  private val pageName: String,
                                                  private val wishViewModel: WishViewModel) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The pair-level label and wished flag are set once per holder, while each slot's own wished
     * flag is set to true on every bind.
     */
    init {
        binding.setLabel("home_action")
        binding.setWished(false)
    }

    /**
     * Builds the analytics event for one slot. The action is the given position as text and the
     * label is the shared interestLabel. The log value comes from the item using this holder's
     * adapter position rather than the position argument, and the URL opened is the item's
     * connectUrl.
     */
    private fun buildLogEvent(item: InterestItemListViewObject, position: Int): ClickVMEvent {
        val clickPosition = bindingAdapterPosition
        val dataMap: MutableMap<String, String> = ArrayMap()
        dataMap[AnalyticsKeys.category] = "app_home_yourinterests"
        dataMap[AnalyticsKeys.action] = position.toString()
        dataMap[AnalyticsKeys.label] = historyViewModel.interestLabel.toString()
        return ClickVMEvent(item.connectUrl, "home_action",
                item.getLogEventValue("home_main_interest_", clickPosition),
                "home", dataMap)
    }

    private fun bindInterestItem(interestBinding: InterestItemBinding5, item: InterestItemListViewObject, height: Float) {
        // Returning the quick-wish result tells the view whether the long press was consumed.
        interestBinding.wishButton.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                return onItemLongClick(this@InterestItemViewHolder2, item, view)
            }
        })
        // Each slot gets its own minimum height in dp, converted to pixels, from the Pair passed
        // to bind.
        interestBinding.container.minHeight = dpToPx(itemView.context, height)
        // The click reads the ClickVMEvent stored on the slot binding at click time, so it uses
        // the event set during bind.
        interestBinding.container.setOnClickListener { view -> onItemClick(this, interestBinding, item, interestBinding, view) }
        // reviewCount must hold integer text whenever it is non-empty. Empty text or "0" hides the
        // count, while "12" shows it through formatCount.
        val isDiscountVisible = !TextUtils.isEmpty(item.reviewCount) && item.reviewCount.toInt() != 0
        interestBinding.discountText.visibility = if (isDiscountVisible) View.VISIBLE else View.GONE
        if (isDiscountVisible) {
            interestBinding.discountText.text = itemView.context.getString(2131886830,
                    formatCount(itemView.context, (item.reviewCount.toInt())))
        }
        // Shown only when soldOutYn is "Y" in any letter case; null or any other value hides it.
        interestBinding.badge.visibility = if ("Y".equals(item.soldOutYn, ignoreCase = true)) View.VISIBLE else View.GONE
        val isSkuMapping = item.hasSkuMappingCnt()
        interestBinding.deliveryText.visibility = if (isSkuMapping) View.VISIBLE else View.GONE
        // The text is set even while the view is hidden, so a recycled row always carries the
        // current count.
        interestBinding.deliveryText.text = itemView.context.getString(2131886722, item.skuMappingCnt)
    }

    fun bind(arrItem: InterestArrayItem, heightPair: Pair<Float, Float>) {
        // The array must hold at least one element, and the first must be an
        // InterestItemListViewObject or the cast fails.
        val leftItem = arrItem.interestArrayItem[0] as InterestItemListViewObject
        binding.leftButton.setInterestItem(leftItem)
        binding.leftButton.setClickViewModel(clickViewModel)
        binding.leftButton.setPrice("relatedto_myinterest")
        binding.leftButton.setLabel(pageName)
        // The action is interestLabel times the adapter position for the left slot, and that plus
        // one for the right. With interestLabel 2 at position 3, they log "6" and "7".
        binding.leftButton.setClickVMEvent(buildLogEvent(leftItem, historyViewModel.interestLabel * bindingAdapterPosition))
        binding.leftButton.setWishViewModel(wishViewModel)
        binding.leftButton.setWished(true)
        // Applies the pending binding values now, so they are in place before the coupon labels
        // and direct view edits below are applied.
        binding.executePendingBindings()
        val leftCoupon = leftItem.garraVia
        // Coupon labels for the item's garraVia go into the slot's footer and coupon panels; the
        // right slot repeats this call with the same settings.
        AppUtils.bindCouponLabels(leftCoupon, itemView.context, binding.leftButton.footer,
                binding.leftButton.couponLayout.rightPanel, binding.leftButton.couponLayout.sidePanel,
                binding.leftButton.couponLayout.leftPanel, binding.leftButton.couponLayout.bottomPanel,
                binding.leftButton.couponLayout.titleText, binding.leftButton.couponLayout.countText,
                11, true, 4,
                0, false, false)
        bindInterestItem(binding.leftButton, leftItem, heightPair.first)
        // Visibility is set in both branches because holders are reused: a row that once had two
        // items must hide its right half when it now has one.
        if (arrItem.interestArrayItem.size > 1) {
            binding.rightLayout.visibility = View.VISIBLE
            val rightItem = arrItem.interestArrayItem[1] as InterestItemListViewObject
            binding.rightButton.setInterestItem(rightItem)
            binding.rightButton.setClickViewModel(clickViewModel)
            binding.rightButton.setPrice("relatedto_myinterest")
            binding.rightButton.setLabel(pageName)
            binding.rightButton.setClickVMEvent(buildLogEvent(rightItem, historyViewModel.interestLabel * bindingAdapterPosition + 1))
            binding.rightButton.setWishViewModel(wishViewModel)
            binding.rightButton.setWished(true)
            binding.executePendingBindings()
            val rightCoupon = rightItem.garraVia
            AppUtils.bindCouponLabels(rightCoupon, itemView.context, binding.rightButton.footer,
                    binding.rightButton.couponLayout.rightPanel, binding.rightButton.couponLayout.sidePanel,
                    binding.rightButton.couponLayout.leftPanel, binding.rightButton.couponLayout.bottomPanel,
                    binding.rightButton.couponLayout.titleText, binding.rightButton.couponLayout.countText,
                    11, true, 4,
                    0, false, false)
            bindInterestItem(binding.rightButton, rightItem, heightPair.second)
        } else {
            binding.rightLayout.visibility = View.GONE
        }
    }

    companion object FACTORY {
        fun create(parent: ViewGroup,
                   model: RecentHistoryViewModel,
                   mClickViewModel: ClickViewModel,
                   pageName: String,
                   wishViewModel: WishViewModel): InterestItemViewHolder2 {
            // attachToRoot is false because RecyclerView adds the item view itself.
            val binding = WishPairBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false)
            return InterestItemViewHolder2(
                    binding,
                    model,
                    mClickViewModel,
                    pageName,
                    wishViewModel)
        }

        private fun onItemLongClick(holder: InterestItemViewHolder2, item: InterestItemListViewObject, view: View): Boolean {
            // Wishes the item by code through the holder's WishViewModel and page name, passing
            // the item url and context along.
            return AppUtils.tryQuickWish(view, holder.wishViewModel, item.code, "G",
                    "myinterest", holder.pageName, "N", item.url, holder.itemView.context, false)
        }

        private fun onItemClick(holder: InterestItemViewHolder2, interestBinding: InterestItemBinding5, item: InterestItemListViewObject, itemBinding: InterestItemBinding5, view: View) {
            // The same slot binding arrives as both interestBinding and itemBinding, so the price,
            // label, thumbnail and image all come from the tapped slot.
            holder.clickViewModel.onClickWithLogInfoWithAnim(interestBinding.getClickVMEvent(), item, interestBinding.price, itemBinding.label, itemBinding.thumbnail, itemBinding.image)
        }
    }
}
