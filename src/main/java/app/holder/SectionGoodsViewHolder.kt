/*
 * Row holder for a goods item in a section list. bindData casts the data to
 * SectionGoodsItemViewObject. bindGoods puts it on the binding together with a ClickVMEvent built
 * from the goods and the holder's current position. It also shows the divider only on the first
 * row and lays out coupon labels from garraVia. bindAnalytics sets brandName, position and
 * goodsName, which are binding fields bindGoods does not touch.
 */
package app.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import app.analytics2.AnalyticsKeys
import app.databinding.GoodsSectionBinding3
import app.util2.AppUtils
import app.util3.ConfigUtils
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class SectionGoodsViewHolder private constructor(private val binding: GoodsSectionBinding3, vm: ModuleViewModel):
    BaseViewHolder<Any>(binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup, vm: ModuleViewModel): SectionGoodsViewHolder {
            val from = LayoutInflater.from(parent.context)
            val binding = GoodsSectionBinding3.inflate(from, parent, false)
            return SectionGoodsViewHolder(binding, vm)
        }
    }

    init{
        // Fixed binding values set once at construction. wished follows ConfigUtils.isTablet.
        binding.price =  "home_action"
        binding.moduleViewModel = vm
        binding.soldOut = true
        binding.wished = ConfigUtils.isTablet(binding.root.context)
    }

    private fun createClickEvent(goods: SectionGoodsItemViewObject?): ClickVMEvent {
        // The position at bind time goes into both the analytics action and the log event value.
        // For example, the third row sends action "2".
        val index = adapterPosition
        var analytics: MutableMap<String, String> = ArrayMap()
        analytics.put(AnalyticsKeys.category, "app_beauty_brand")
        analytics.put(AnalyticsKeys.action, index.toString())
        // Null goods still produce an event, carrying a null url and a null log value.
        return ClickVMEvent(goods?.connectUrl,
            "home_action",
            goods?.getLogEventValue("beauty_brand", index),
            "home",
            analytics
            )
    }


    override fun bindAnalytics(dto: AnalyticsDTO?) {
        binding.brandName = dto?.combinePageAnalyticsIndex()
        // A null dto or a null index falls back to position 0.
        binding.position =  dto?.index?:0
        binding.goodsName = "brand"
    }
    override fun bindData(data: Any?) {
        val goods = data as SectionGoodsItemViewObject?
        bindGoods(goods)

    }

    fun bindGoods( goods: SectionGoodsItemViewObject?) {

        binding.goodsItem = goods
        binding.clickEvent = createClickEvent(goods)

        // Only the row at position 0 shows its divider. Both branches set visibility because
        // reused holders may carry the other state.
        if(adapterPosition == 0){
            binding.divider.visibility = View.VISIBLE
        }else {
            binding.divider.visibility = View.GONE
        }

        // A null garraVia becomes an empty list, so bindCouponLabels always receives a list.
        val coupon = goods?.garraVia?: emptyList()
        AppUtils.bindCouponLabels(coupon,
            itemView.context,
            binding.infoLayout,
            binding.includedView.rightPanel,
            binding.includedView.sidePanel,
            binding.includedView.leftPanel,
            binding.includedView.bottomPanel,
            binding.includedView.titleText,
            binding.includedView.countText,
            11,
            true,
            4,
            0,
            false,
            false
        )

    }

}
