/*
 * Binds one row of the interest list, which holds one or two products side by side, each with its
 * own minimum height. For each product the holder wires data binding and a click event that
 * carries analytics tracking. It also sets a long press that tries a quick wish, and a price
 * button that opens a tooltip and refreshes its icon when the tooltip's callback runs. The helpers
 * live in the companion and take the holder explicitly. Instances come only from create, which
 * inflates the layout without attaching it. On tablets the product image height is recomputed in a
 * posted task.
 */
package app.interest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsKeys
import app.context.ContextUtils
import app.databinding.InterestItemBinding
import app.databinding.WishItemBinding
import app.util2.AppUtils
import app.util2.AppUtils as DisplayUtils
import app.util3.ConfigUtils
import net.sytador.common.R
import net.sytador.common.domain.models.interest.InterestArrayItem
import net.sytador.common.domain.models.interest.InterestItemListViewObject
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.main.viewmodel.RecentHistoryViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.viewmodel.TooltipHost

class InterestItemViewHolder private constructor(private val binding: WishItemBinding,
																								 private val recentHistoryViewModel: RecentHistoryViewModel,
																								 private val clickViewModel: ClickViewModel,
																								 private val productViewModel: TooltipHost?,
																								 private val pageName: String,
																								 private val wishViewModel: WishViewModel)
	: RecyclerView.ViewHolder(binding.root) {
	private val minHeightDp = 25f

	init {
		binding.setPriceText("home_action")
		binding.setWished(ConfigUtils.isTablet(binding.getRoot().context))
	}

	/**
	 * Requires a non-empty list whose first two entries are InterestItemListViewObject. The first
	 * entry fills the left slot with the first height, a second entry fills the right slot with
	 * the second height, and any further entries are ignored. With one entry the right slot is set
	 * to GONE, so a recycled row drops its old product.
	 */
	fun bind(arrItem: InterestArrayItem, heightPair: Pair<Number, Number>) {
		val item = arrItem.interestArrayItem[0] as InterestItemListViewObject
		var height = heightPair.first.toFloat()
		var linkItemBinding = binding.leftWishView
		bindInterestItem(item, height, linkItemBinding, 0)
		if (arrItem.interestArrayItem.size > 1) {
			binding.rightWishViewLayout.visibility = View.VISIBLE
			val item2 = arrItem.interestArrayItem[1] as InterestItemListViewObject
			height = heightPair.second.toFloat()
			linkItemBinding = binding.rightWishView
			bindInterestItem(item2, height, linkItemBinding, 1)
		} else {
			binding.rightWishViewLayout.visibility = View.GONE
		}
	}

	private fun bindInterestItem(item: InterestItemListViewObject, height: Float, itemBinding: InterestItemBinding, index: Int) {
		itemBinding.setInterestItem(item)
		itemBinding.setClickViewModel(clickViewModel)
		itemBinding.setTitle("myinterest")
		itemBinding.setSubtitle(pageName)
		// The tracking index is the row position times the interest label plus the slot, so row 3
		// with label 2 in the right slot gives 3 * 2 + 1 = 7.
		itemBinding.setClickEvent(buildClickEvent(item, bindingAdapterPosition * recentHistoryViewModel.getInterestLabel() + index))
		itemBinding.setWishViewModel(wishViewModel)
		binding.executePendingBindings()
		bindItemViews(itemBinding, item, height)
		// Runs after the views are wired, so the price icon matches the button's current selected
		// state.
		setPriceInfoState(itemBinding)
	}

	private fun buildClickEvent(item: InterestItemListViewObject, index: Int): ClickVMEvent {
		val curPosition = bindingAdapterPosition
		val dlgTrackInfo = ArrayMap<String, String>()
		dlgTrackInfo[AnalyticsKeys.category] = "app_home_yourinterests"
		dlgTrackInfo[AnalyticsKeys.action] = index.toString()
		dlgTrackInfo[AnalyticsKeys.label] = recentHistoryViewModel.getInterestLabel().toString()
		return ClickVMEvent(item.connectUrl,
				"home_action", item.getLogEventValue("home_main_interest_", curPosition),
				"home",
				dlgTrackInfo
		)
	}

	private fun bindItemViews(itemBinding: InterestItemBinding, item: InterestItemListViewObject, heightSum: Float) {
		val container = itemBinding.container
		if (ConfigUtils.isTablet(itemView.context)) {
			// Posting defers the height change, so the list width and paddings are read later on
			// the UI thread rather than during binding.
			itemBinding.productImage.post { applyItemHeight(this, itemBinding) }
		}

		itemBinding.deleteButton.setOnLongClickListener { view: View -> handleLongClick(this, item, view) }
		container.minHeight = DisplayUtils.dpToPx(itemView.context, heightSum)
		container.setOnClickListener { handleItemClick(this, itemBinding, item, itemBinding, it) }
		// The sold-out text shows only when the flag is Y, in either case.
		itemBinding.statusText.visibility = if ("Y".equals(item.soldOutYn, ignoreCase = true)) View.VISIBLE else View.GONE
		val countText = itemBinding.countText
		countText.visibility = if (item.hasSkuMappingCnt()) View.VISIBLE else View.GONE
		countText.text = itemView.context.getString(R.string.interest_exposure_item_count, item.skuMappingCnt)
		val wishButton = itemBinding.wishButton
		// The registered action forwards to the wish button's click and reports it as handled only
		// while the button is visible.
		ContextUtils.registerClickAction(itemBinding.root as ViewGroup, wishButton) {
			if (wishButton.visibility == View.VISIBLE) {
				wishButton.performClick()
				true
			} else false
		}
		wishButton.setOnClickListener { handlePriceInfoClick(item, this, itemBinding, it) }
	}

	/**
	 * Chooses the filled or plain price icon from the button's selected state and keeps the same
	 * accessibility description for both.
	 */
	private fun setPriceInfoState(itemBinding: InterestItemBinding) {
		val imgView = itemBinding.wishButton
		ContextUtils.setIconWithDescription(imgView, if (itemBinding.wishButton.isSelected) R.drawable.fdp_icon_price_plain_on else R.drawable.fdp_icon_price_plain, R.string.accessibility_wishlist_btn)
	}

	companion object FACTORY {
		fun create(parent: ViewGroup,
					model: RecentHistoryViewModel,
					mClickViewModel: ClickViewModel,
					productViewModel: TooltipHost?,
					pageName: String,
					wishViewModel: WishViewModel)
				: InterestItemViewHolder {
			val itemBinding = WishItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			return InterestItemViewHolder(itemBinding, model, mClickViewModel, productViewModel, pageName, wishViewModel)
		}

		// On tablets the image height is a sixth of the list's inner width, less the item's padding
		private fun applyItemHeight(holder: InterestItemViewHolder, thisApply: InterestItemBinding) {
			val parent = holder.itemView.parent as? RecyclerView
			val listWidth = parent?.width ?: 0
			val marginReduce = (parent?.paddingStart ?: 0) + (parent?.paddingEnd ?: 0)
			val spaceSum = thisApply.container.paddingStart + thisApply.container.paddingEnd
			// For example, a 1200 px list with 24 px padding on each side and 8 px container
			// padding on each side gives (1200 - 48) / 6 - 16 = 176 px, using integer division.
			// Without a RecyclerView parent, the width and paddings count as 0.
			val expWidth = (listWidth - marginReduce) / 6 - spaceSum
			val imgParam = thisApply.productImage.layoutParams
			imgParam.height = expWidth
			thisApply.productImage.layoutParams = imgParam
		}

		private fun handleLongClick(holder: InterestItemViewHolder, item: InterestItemListViewObject, view: View): Boolean {
			// The quick-wish result is returned as the long-click result, which decides whether
			// the press is consumed.
			return AppUtils.tryQuickWish(
							view,
							holder.wishViewModel,
							item.code,
							"G",
							"myinterest",
							holder.pageName,
							"N",
							item.url,
							holder.itemView.context,
							false
			)
		}

		private fun handleItemClick(
						holder: InterestItemViewHolder,
						itemBinding: InterestItemBinding,
						item: InterestItemListViewObject,
						thisApply: InterestItemBinding,
						view: View) {
			holder.clickViewModel
							.onClickWithLogInfoWithAnim(itemBinding.clickEvent,
											item,
											itemBinding.getTitle(),
											thisApply.subtitle,
											thisApply.productImage,
											thisApply.thumbnail)
		}

		private fun handlePriceInfoClick(item: InterestItemListViewObject, holder: InterestItemViewHolder, itemBinding: InterestItemBinding, it: View) {
			// Items without a code skip the tooltip. The callback refreshes the price icon once
			// the tooltip reports back, and nothing happens when no tooltip host was supplied.
			val code = item.code ?: return
			holder.productViewModel?.showTooltipWithCallback(code, it, holder.minHeightDp) { holder.setPriceInfoState(itemBinding) }
		}
	}
}
