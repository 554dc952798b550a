/*
 * Binds one goods item of the home daily-deal section. The click and long-press listeners are
 * wired once in init and read the bound item from the binding at event time, so each bind call
 * changes what later events act on. A tap sends a click event with logging data to ClickViewModel.
 * A long press on the wish button attempts a quick wish.
 */
package home.holders

import app.analytics2.AnalyticsKeys
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.collection.ArrayMap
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

class DailyDealViewHolder(private val binding: SectionGoodsItemBinding4, model: ClickViewModel?, wishViewModel: WishViewModel, pageName: String?) : BaseViewHolder<Any>(binding.root) {

    companion object {

        /**
         * Inflates without attaching to parent, since RecyclerView adds the view itself.
         */
        fun create(parent: ViewGroup, model: ClickViewModel?, wishViewModel: WishViewModel, pageName: String?): DailyDealViewHolder {
            val binding = SectionGoodsItemBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
            return DailyDealViewHolder(binding, model, wishViewModel, pageName)
        }
    }

    init {

        val context = binding.root.context

        // This single AnalyticsDTO feeds both the layout and the quick-wish call for the holder's
        // whole lifetime.
        val analyticsDTO = AnalyticsDTO("home", "app_home_dailydeal")
        binding.setWishSelected(ConfigUtils.isTablet(context))
        binding.setWishViewModel(wishViewModel)
        binding.setAnalyticsData(analyticsDTO)
        binding.overlayLayout.setOnClickListener {
            val data = binding.getGoodsData()
            // A tap before any item is bound is ignored.
            if (data == null) {
                return@setOnClickListener
            }
            // click log
            val event = createClickEvent(data)
            model?.onGoodsClickWithLogInfo(event, data, "dailydeal", pageName)
        }
        binding.wishButton.setOnLongClickListener { v ->
            val data = binding.getGoodsData()
            if (data != null) {
                // The returned Boolean tells Android whether the long click was consumed. With no
                // bound item, false is returned and the event passes on.
                return@setOnLongClickListener AppUtils.tryQuickWish(v, wishViewModel, data.gdNo, "G", analyticsDTO.analytics, analyticsDTO.pageName, data.cpsYn, data.imageUrl, itemView.context, false)
            }
            return@setOnLongClickListener false
        }
    }

    override fun bindData(data: Any?) {
        // The cast throws if data is null or any other type.
        bind(data as SectionGoodsItemViewObject);
    }

    private fun createClickEvent(item: SectionGoodsItemViewObject): ClickVMEvent {
        // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder is detached from its
        // adapter, and that value goes into the log unchanged. For example, position 3 gives
        // action "3" and an event value built from "home_main_dailydeal_" and 3.
        val position = adapterPosition
        val moduleParam: MutableMap<String, String> = ArrayMap()
        moduleParam[AnalyticsKeys.category] = "app_home_dailydeal"
        moduleParam[AnalyticsKeys.action] = position.toString()
        val eventValue = item.getLogEventValue("home_main_dailydeal_", position)
        return ClickVMEvent(item.connectUrl, "home_action", eventValue, "home", moduleParam)
    }

    fun bind(mainDealItem: SectionGoodsItemViewObject) {
        binding.setGoodsData(mainDealItem)
        // The layout's link-url variable receives the adult flag from the last login.
        binding.setLinkUrl(LoginPreferences.getInstance(itemView.context).lastLoginAdultFlag)
        // Pushes the pending values to the views now instead of on the next frame, so they are
        // current before the coupon labels are placed into the panels below.
        binding.executePendingBindings()
        // A null garraVia binds as an empty list.
        AppUtils.bindCouponLabels(mainDealItem.garraVia ?: emptyList(), itemView.context,
                binding.infoContainer, binding.ratingView.rightPanel, binding.ratingView.sidePanel, binding.ratingView.leftPanel, binding.ratingView.bottomPanel, binding.ratingView.titleText, binding.ratingView.countText, 10, false, 4, 0, false, false)
    }
}
