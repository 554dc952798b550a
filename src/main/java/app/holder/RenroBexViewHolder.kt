/*
 * Shows a brand block with a nested list of products. create inflates the binding. init puts a
 * SectionGoodsAdapter built from the ModuleViewModel into productList, sets fixed binding values,
 * and makes the brand image route to the bound item's connectUrl. bindItem stores the item on the
 * binding and hands its goods to the adapter. bindAnalytics fills the name and position from the
 * AnalyticsDTO.
 */
package app.holder

import app.module.adapter.SectionGoodsAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.util3.ConfigUtils
import app.databinding.RenroBexBinding
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.module.RenroBexItemViewObject
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import app.util2.AppUtils

class RenroBexViewHolder private constructor(private val binding: RenroBexBinding, model: ModuleViewModel): BaseViewHolder<Any>(binding.root) {

    companion object {

        fun create(parent: ViewGroup, model: ModuleViewModel): RenroBexViewHolder {
            val binding = RenroBexBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RenroBexViewHolder(binding, model)
        }
    }

    private val context: Context = binding.root.context
    /**
     * A single adapter is built at construction and reused on every bind.
     */
    private val adapter = SectionGoodsAdapter(context, model)
    init {
        // Turning off nested scrolling keeps the inner product list out of nested scrolling with
        // its scrolling parent.
        binding.productList.isNestedScrollingEnabled = false
        binding.productList.setHasFixedSize(true)
        binding.productList.adapter = adapter
        binding.brandSubtitle = "home_action"
        binding.setViewModel(model)
        binding.setSelected(true)
        binding.isWished = ConfigUtils.isTablet(binding.root.context)
        // brandItem is read when the click happens, so the route uses the last bound item; with no
        // item bound, a null URL is passed.
        binding.brandImage.setOnClickListener {
            val context = itemView.context
            val data = binding.brandItem
            AppUtils.routeUrlSimple(context, data?.connectUrl)
        }
    }

    override fun bindAnalytics(analytics: AnalyticsDTO?) {
        binding.brandName = analytics?.combinePageAnalyticsIndex()
        // The position falls back to 0 when analytics or its index is null.
        binding.setPosition(analytics?.index ?: 0)
        binding.brandImageUrl = "brand"
    }

    override fun bindData(data: Any?) {
        // Accepts only a RenroBexItemViewObject or null; any other type throws
        // ClassCastException.
        bindItem(data as RenroBexItemViewObject?)
    }

    fun bindItem(data: RenroBexItemViewObject?) {
        binding.brandItem = data
        // A null item passes null goods to the adapter.
        adapter.setItems(data?.goods, false)
    }

}
