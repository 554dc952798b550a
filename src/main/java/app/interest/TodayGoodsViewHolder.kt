/*
 * Shows one recently viewed product on the interests page, with its viewed date and type label,
 * sold-out and SKU-count indicators, and coupon labels. bindData casts the bound object and calls
 * bindGoods. bindGoods stores the item, click model, title, subtitle and click event on the data
 * binding, then edits views directly. The companion click handlers read those stored binding
 * values back, so a tap logs and opens through the click event from the last bind, and a long
 * press on the menu button tries a quick wish.
 */
package app.interest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import app.analytics2.AnalyticsKeys
import app.databinding.InterestItemBinding3
import app.util2.AppUtils
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.interest.InterestItemListViewObject
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.main.viewmodel.RecentHistoryViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.interest.presentation.viewmodel.InterestViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class TodayGoodsViewHolder private constructor(private val binding: InterestItemBinding3,
                                               private val historyViewModel: RecentHistoryViewModel,
                                               private val clickViewModel: ClickViewModel,
                                               private val pageName: String,
                                               private val wishViewModel: WishViewModel,
                                               private val interestViewModel: InterestViewModel) : BaseViewHolder<Any>(binding.root) {

    /**
     * The category is fixed, the action is the passed position and the label is interestLabel,
     * while the log value uses the adapter position; the event opens the item's connectUrl.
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

    /**
     * The object must be an InterestItemListViewObject; the cast fails on anything else, including
     * null.
     */
    override fun bindData(`object`: Any?) {
        bindGoods(`object` as InterestItemListViewObject)
    }

    fun bindGoods(todayGoodsData: InterestItemListViewObject) {
        // Both texts are formatted by InterestViewModel and combined into nameText below.
        val date = interestViewModel.formatViewedDate(itemView.context, todayGoodsData.viewedDt)
        val type = interestViewModel.formatTypeLabel(itemView.context, todayGoodsData.type)
        binding.interestItem = todayGoodsData
        binding.clickViewModel = clickViewModel
        // title also serves as the source passed to quick wish on a long press, and as an argument
        // of the animated click.
        binding.title = "myinterest_morepage"
        binding.subtitle = pageName
        // The logged action is the adapter position. Position 4 gives "4". Position 0 always
        // gives "0".
        binding.clickEvent = buildLogEvent(todayGoodsData, bindingAdapterPosition)
        binding.setWishViewModel(wishViewModel)
        binding.nameText.text = itemView.context.getString(2131886720, date, type)
        // Listeners are set on every bind, replacing the previous item's handlers on a reused
        // holder.
        binding.container.setOnClickListener { view -> onButtonClick(binding, view) }
        binding.menuButton.setOnLongClickListener { view -> onItemLongClick(this, todayGoodsData, binding, view) }
        // The adult flag is read from LoginPreferences on every bind, so it reflects the latest
        // stored value.
        val loginAdultFlag = LoginPreferences.getInstance(itemView.context).lastLoginAdultFlag
        binding.dateText.visibility = todayGoodsData.soldOutVisibility(loginAdultFlag)
        val isSkuMapping = todayGoodsData.hasSkuMappingCnt()
        binding.brandText.visibility = if (isSkuMapping) View.VISIBLE else View.GONE
        // The text is set even when brandText is hidden, so recycled rows carry the current count.
        binding.brandText.text = itemView.context.getString(2131886722, todayGoodsData.skuMappingCnt)
        val coupon = todayGoodsData.garraVia
        // Coupon labels for garraVia go into the info layout and the action bar frames, in the
        // order AppUtils.bindCouponLabels takes them.
        AppUtils.bindCouponLabels(coupon, itemView.context, binding.infoLayout,
                binding.actionBar.secondFrame, binding.actionBar.fourthFrame,
                binding.actionBar.firstFrame, binding.actionBar.thirdFrame,
                binding.actionBar.titleText, binding.actionBar.subtitleText,
                11, true, 0,
                4, false, false)
    }

    companion object FACTORY {
        fun create(parent: ViewGroup,
                   model: RecentHistoryViewModel,
                   clickViewModel: ClickViewModel,
                   pageName: String,
                   wishViewModel: WishViewModel,
                   viewModel: InterestViewModel): TodayGoodsViewHolder {
            val binding = InterestItemBinding3.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false)
            return TodayGoodsViewHolder(
                    binding,
                    model,
                    clickViewModel,
                    pageName,
                    wishViewModel,
                    viewModel)
        }

        private fun onButtonClick(binding: InterestItemBinding3, view: View) {
            // If the binding holds no ClickViewModel, the safe call makes the tap do nothing.
            val clickViewModel = binding.clickViewModel
            clickViewModel?.onClickWithLogInfoWithAnim(binding.clickEvent, binding.interestItem,
                    binding.title, binding.subtitle, binding.shapeImage, binding.image)
        }

        private fun onItemLongClick(holder: TodayGoodsViewHolder, todayGoodsData: InterestItemListViewObject, binding: InterestItemBinding3, view: View): Boolean {
            // The result tells the view whether the long press was consumed, and the wish source
            // is the binding's title set in bindGoods.
            return AppUtils.tryQuickWish(view, holder.wishViewModel, todayGoodsData.code, "G",
                    binding.title, holder.pageName, "N", todayGoodsData.url,
                    holder.itemView.context, false)
        }
    }
}
