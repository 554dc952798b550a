/*
 * Shows one group-buy goods item. Construction sets the binding's fixed variables and installs the
 * tap and long-press listeners once; bindData then stores each item in binding.goodsData and lays
 * out its coupon labels. Both listeners read the item back from goodsData when the event fires, so
 * they act on whatever was bound last. A tap sends a ClickVMEvent plus the image views to the
 * click view model, and a long press on the wish button goes to AppUtils.tryQuickWish.
 */
package home.holders

import app.analytics2.AnalyticsKeys
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.util3.ConfigUtils
import app.databinding.SectionGoodsItemBinding4
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import app.util2.AppUtils

class GroupBuyViewHolder(
    parent: ViewGroup,
    clickViewModel: ClickViewModel,
    wishViewModel: WishViewModel,
    private val pageName: String
) : BaseViewHolder<Any>(
    SectionGoodsItemBinding4.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    private val binding: SectionGoodsItemBinding4

    init {
        // Returns the binding already attached to the inflated root, and throws if that layout has
        // no data binding.
        binding = DataBindingUtil.bind(itemView) ?: throw IllegalArgumentException("Required value was null.")

        // One AnalyticsDTO is shared by both listeners for this holder's whole lifetime.
        val analytics = AnalyticsDTO("home", "app_home_groupbuy")
        binding.wishSelected = ConfigUtils.isTablet(binding.root.context)
        binding.wishViewModel = wishViewModel
        binding.analyticsData = analytics
        binding.linkUrl = LoginPreferences.getInstance(binding.root.context).lastLoginAdultFlag
        binding.overlayLayout.setOnClickListener { handleClick(this@GroupBuyViewHolder, clickViewModel, "groupbuy", it) }
        binding.wishButton.setOnLongClickListener { handleLongClick(this@GroupBuyViewHolder, wishViewModel, analytics, it) }
    }

    private fun buildClickEvent(goods: SectionGoodsItemViewObject?): ClickVMEvent {
        // Read at click time, so it gives the item's current position. For example, position 3
        // becomes the GA action "3" and is also passed to getLogEventValue with the
        // home_main_groupBuy_ prefix.
        val position = adapterPosition
        // linkedMapOf keeps insertion order: category first, then action.
        val ga2Dic = linkedMapOf(
            Pair(AnalyticsKeys.category, "app_home_groupbuy"),
            Pair(AnalyticsKeys.action, position.toString())
        )
        // connectUrl and the log value are null when goods is null; the other arguments are fixed
        // strings.
        return ClickVMEvent(goods?.connectUrl, "home_action", goods?.getLogEventValue("home_main_groupBuy_", position), "home", ga2Dic)
    }

    fun bindItem(goods: SectionGoodsItemViewObject?) {
        binding.goodsData = goods
        // Applies goodsData immediately instead of on the next frame, so the row shows the new
        // item before its coupon labels are laid out.
        binding.executePendingBindings()
        // A null item or a null garraVia falls back to an empty list, so bindCouponLabels never
        // receives null.
        val couponLabels = goods?.garraVia?: emptyList()
        val context = itemView.context
        AppUtils.bindCouponLabels(
            couponLabels, context,
            binding.infoContainer,
            binding.ratingView.rightPanel,
            binding.ratingView.sidePanel,
            binding.ratingView.leftPanel,
            binding.ratingView.bottomPanel,
            binding.ratingView.titleText,
            binding.ratingView.countText,
            10,
            false,
            4,
            0,
            false,
            false
        )
    }

    override fun bindData(data: Any?) {
        // Unchecked cast: data must be a SectionGoodsItemViewObject or null, and any other type
        // throws ClassCastException.
        bindItem(data as SectionGoodsItemViewObject?)
    }

    companion object {
        private fun handleClick(holder: GroupBuyViewHolder, clickViewModel: ClickViewModel, gaProductList: String, ignored: View) {
            // A tap before any item is bound does nothing.
            val goods = holder.binding.goodsData ?: return
            val event = holder.buildClickEvent(goods)

            clickViewModel.onGoodsClickWithLogInfoWithAnim(
                event, goods, gaProductList, holder.binding.thumbnailImage,
                holder.binding.productImage, holder.pageName
            )
        }

        private fun handleLongClick(holder: GroupBuyViewHolder, wishViewModel: WishViewModel, analytics: AnalyticsDTO, view: View): Boolean {
            val goods = holder.binding.goodsData
            if (goods != null) {
                return AppUtils.tryQuickWish(
                    view, wishViewModel,
                    goods.gdNo,
                    "G",
                    analytics.analytics,
                    analytics.pageName,
                    goods.cpsYn,
                    goods.imageUrl,
                    holder.itemView.context,
                    false
                )
            }
            // Returning false leaves the long press unconsumed when no item is bound.
            return false
        }
    }
}
