/*
 * Binds one goods card of a home section, in its beauty or fashion form, and turns a tap on its
 * image into a tracked link click. create inflates the layout, and the constructor wires the
 * shared ClickViewModel and the tablet flags once. bindItem runs on every rebind: it builds a
 * ClickVMEvent from the item, the holder's position and the caller's category, and stores it in
 * the binding, where onItemClick reads it back. isBeauty is fixed for each holder, so a recycled
 * holder always keeps the same form.
 */
package home.holders

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsKeys
import app.databinding.GoodsItemBinding22
import app.util2.AppUtils
import app.util3.ConfigUtils
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.main.viewmodel.ClickViewModel

class GoodsItemViewHolder2 private constructor(
    private val binding: GoodsItemBinding22, model: ClickViewModel,
    private val isBeauty: Boolean, private val pageName: String
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.clickViewModel = model
        binding.isTablet = ConfigUtils.isTablet(binding.root.context)
        binding.showDetails = true
        if (ConfigUtils.isTablet(binding.root.context)) {
            // Tablets get a fixed 11dp review text size, given in dp units so it does not follow
            // the user's font scale.
            binding.reviewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        }
    }

    private fun onItemClick(item: SectionGoodsItemViewObject?, view: View) {
        binding.clickViewModel?.onLinkClickWithLogInfoWithAnim(
            binding.clickEvent, item, binding.shopName, binding.imageView, binding.likeIcon, pageName
        )
    }

    private fun createClickEvent(item: SectionGoodsItemViewObject?, category: Int): ClickVMEvent {
        // adapterPosition is read when bindItem builds the event, so the logged position is the
        // one at bind time, not at click time.
        val action = adapterPosition
        val secondaryProps: MutableMap<String, String> = ArrayMap()
        if (isBeauty) {
            secondaryProps[AnalyticsKeys.category] = "app_home_cosme"
        } else {
            secondaryProps[AnalyticsKeys.category] = "app_home_fashion"
        }
        // The action value folds category and position into one number: category 2 at position 3
        // gives 2 * 4 + 3 = 11.
        secondaryProps[AnalyticsKeys.action] = (category * 4 + action).toString()
        return ClickVMEvent(
            item?.connectUrl, "home_action",
            item?.getLogEventValue(if (isBeauty) "app_home_cosme" else "app_home_fashion", action),
            "home", secondaryProps
        )
    }

    fun bindTrackingInfo(analytics: String, category: Int) {
        binding.goodsName = analytics + "_" + category
        binding.goodsIndex = category
        if (isBeauty) {
            binding.goodsPrice = "beauty"
        } else {
            binding.goodsPrice = "trend"
        }
        binding.executePendingBindings()
    }

    fun bindItem(item: SectionGoodsItemViewObject?, category: Int) {
        binding.goodsItem = item
        binding.showBadge = isBeauty

        // The event must be stored before the click listener below is set, because onItemClick
        // only reads binding.clickEvent.
        binding.clickEvent = createClickEvent(item, category)
        binding.shopName = pageName

        binding.executePendingBindings()

        binding.imageView.setOnClickListener { onItemClick(item, it) }

        // These views are set after executePendingBindings, so they apply on top of what the
        // layout expressions just set. They never need restoring, because isBeauty never changes
        // for a holder.
        if (!isBeauty) {
            binding.arrowIcon.visibility = View.GONE
            binding.reviewText.visibility = View.GONE
            binding.likeIcon.visibility = View.GONE
            binding.cartIcon.visibility = View.GONE
        } else {
            AppUtils.bindCouponLabels(
                item?.garraVia ?: listOf(), itemView.context,
                binding.infoLayout, binding.infoBinding.rightPanel, binding.infoBinding.sidePanel,
                binding.infoBinding.leftPanel, binding.infoBinding.bottomPanel, binding.infoBinding.titleText,
                binding.infoBinding.countText,
                12, true, 6, 0, false, false
            )
        }

        if (ConfigUtils.isTablet(binding.root.context)) {
            binding.contentLayout.setPadding(0, 0, 0, 0)
        }
    }

    companion object FACTORY {
        fun create(parent: ViewGroup, model: ClickViewModel, isBeauty: Boolean, pageName: String): GoodsItemViewHolder2 {
            // attachToRoot is false because RecyclerView adds the item view itself.
            val binding = GoodsItemBinding22.inflate(LayoutInflater.from(parent.context), parent, false)
            return GoodsItemViewHolder2(binding, model, isBeauty, pageName)
        }
    }
}
