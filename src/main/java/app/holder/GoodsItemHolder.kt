/*
 * Binds one goods tile to data binding and styles it in one of two modes chosen at creation,
 * new-arrival or trend. Factory.create inflates the layout and builds the holder, and init sets
 * the flags that apply to every item. bindAnalytics sets the label, and bindGoods sets the goods,
 * builds the click event and switches views by mode. A click logs that stored event with the
 * stored label, so bindAnalytics should run before a click.
 */
package app.holder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsKeys
import app.databinding.GoodsItemBinding10
import app.util2.AppUtils
import app.util3.ConfigUtils
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.module.viewmodel.ModuleViewModel

/**
 * The constructor is private, so holders come only from Factory.create; newArrival stays fixed for
 * the holder's lifetime.
 */
class GoodsItemHolder private constructor(private val binding: GoodsItemBinding10, private val viewModel: ModuleViewModel, private val newArrival: Boolean) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.viewModel = viewModel
        // enabled and the smaller stock text both follow the tablet check, so phones keep the
        // layout's default size.
        binding.enabled = ConfigUtils.isTablet(binding.root.context)
        binding.selected = true
        if (ConfigUtils.isTablet(binding.root.context)) {
            binding.stockView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        }
    }

    private fun onItemClick(item: SectionGoodsItemViewObject?, view: View) {
        // Logs the event stored by bindGoods and the label set in bindAnalytics, together with the
        // image and thumbnail views.
        viewModel.logGaClick(binding.clickEvent, item, binding.label, false, binding.imageView, binding.thumbnail)
    }

    private fun buildClickEvent(item: SectionGoodsItemViewObject?, index: Int): ClickVMEvent {
        val position = adapterPosition
        val keyMap = ArrayMap<String, String>()
        keyMap[AnalyticsKeys.category] = "app_home_cosme"
        // Mixes the bound index with the live adapter position: index 2 at adapter position 1
        // gives 2*4+1 = 9; with no adapter position (-1) the same index gives 7.
        keyMap[AnalyticsKeys.action] = (index * 4 + position).toString()
        return ClickVMEvent(item?.connectUrl, "home_action", item?.getLogEventValue("app_home_cosme", position), "home", keyMap)
    }

    fun bindAnalytics(analytics: String, index: Int) {
        // For example, analytics "home" with index 3 gives subtitle "home_3".
        binding.subtitle = "${analytics}_$index"
        binding.index = index
        if (newArrival) {
            binding.label = "newarrival"
        } else {
            binding.label = "trend"
        }
        binding.executePendingBindings()
    }

    fun bindGoods(item: SectionGoodsItemViewObject?, position: Int) {
        binding.setGoods(item)
        binding.clickEvent = buildClickEvent(item, position)
        // Pending bindings are flushed first, so the visibility changes below are made after the
        // binding has updated the views.
        binding.executePendingBindings()

        if (newArrival) {
            binding.nameView.visibility = View.GONE
            binding.priceView.visibility = View.VISIBLE
            binding.titleView.visibility = View.VISIBLE
            // Only a non-null, empty garraVia list marks the tile selected; a null item or null
            // list leaves it unselected.
            binding.selected = item?.garraVia?.isEmpty() == true
            AppUtils.bindCouponLabels(item?.garraVia
                    ?: listOf(), itemView.context, binding.container, binding.badgeView.rightPanel, binding.badgeView.sidePanel, binding.badgeView.leftPanel, binding.badgeView.bottomPanel, binding.badgeView.titleText, binding.badgeView.countText, 12, true, 6, 0, false, false)
        } else {
            binding.nameView.visibility = View.VISIBLE
            binding.priceView.visibility = View.GONE
            binding.titleView.visibility = View.GONE
            binding.flagView.visibility = View.GONE
            binding.stockView.visibility = View.GONE
            binding.thumbnail.visibility = View.GONE
        }

        // The listener is replaced on every bind, so a click always reports the item bound last.
        binding.root.setOnClickListener { view -> onItemClick(item, view) }
    }

    companion object Factory {
        fun create(parent: ViewGroup, viewModel: ModuleViewModel, isNewArrivals: Boolean): GoodsItemHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = GoodsItemBinding10.inflate(inflater, parent, false)
            return GoodsItemHolder(binding, viewModel, isNewArrivals)
        }
    }
}
