/*
 * Shows one option of a search filter and turns a tap on it into a FilterSelectItemData sent to a
 * FilterRelationInterface. create inflates the binding, and init wires the click and fixed binding
 * values. bindItem must run before any click, because it stores the FilterData and the option at
 * the given index. onItemClick picks how to select by the filter id. Sort options are flagged on
 * the item and in the adapter, shipping-from options only on the item, and every other option only
 * through the adapter. The holder then reports the change and rebinds all views.
 */
package app.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FilterItemBinding20
import app.module.adapter.FilterBrandAdapter
import app.util3.ConfigUtils
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.data.models.searchresult.FilterId
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.searchresult.data.FilterSelectItemData

class FilterItemHolder private constructor(private val binding: FilterItemBinding20, private val adapter: FilterBrandAdapter,
                       private val multiSelect: Boolean, private val listener: FilterRelationInterface?) : RecyclerView.ViewHolder(binding.root) {

    private var filterData: FilterData? = null

    /**
     * These values are the same for every option; the item starts expanded only on tablets.
     */
    init {
        binding.container.setOnClickListener { v: View -> onItemClick(v) }
        binding.title = "home_action"
        binding.setSelected(true)
        binding.setExpanded(ConfigUtils.isTablet(binding.root.context))
    }

    fun bindAnalytics(analyticsDTO: AnalyticsDTO?) {
        binding.keyword = analyticsDTO?.combinePageAnalyticsIndex()
        // A missing analytics object gives position 0 and a null keyword.
        binding.position = analyticsDTO?.index ?: 0
        binding.sortType = "brand"
    }

    fun bindItem(data: FilterData?, index: Int) {
        // Both the data and its items list must be non-null, and index must lie inside items, or
        // this throws.
        binding.filterItem = data!!.items!![index]
        filterData = data
        adapterPosition
    }

    /**
     * Needs bindItem to have run and a non-null listener, since both are dereferenced with !!.
     */
    private fun onItemClick(v: View) {
        val selectItem = FilterSelectItemData()
        selectItem.selectPos = adapterPosition
        if (!binding.filterItem!!.isSelect) {
            // A sort choice also becomes the filter's title, so the header shows the picked sort
            // name.
            if (FilterId.SORT.equalsId(filterData!!.id)) {
                binding.filterItem!!.isSelect = true
                filterData!!.title = binding.filterItem!!.name
                selectItem.name = binding.filterItem!!.name
                selectItem.id = filterData!!.id
                selectItem.value = binding.filterItem!!.value
                selectItem.isSelect = true
                adapter.selectItem(adapterPosition, true)
                listener!!.addSelectItem(selectItem)
            } else {
                // Shipping-from options keep their own selected flag and pass the whole item
                // along. Other filters leave the flag to the adapter.
                if (FilterId.SHIPPING_FROM.equalsId(filterData!!.id)) {
                    binding.filterItem!!.isSelect = true
                    selectItem.itemData = binding.filterItem
                } else {
                    adapter.selectItem(adapterPosition, true)
                }
                selectItem.name = binding.filterItem!!.name
                selectItem.id = filterData!!.id
                selectItem.code = binding.filterItem!!.code
                selectItem.value = binding.filterItem!!.value
                selectItem.isSelect = true
                listener!!.addSelectItem(selectItem)
            }
        } else if (!FilterId.SORT.equalsId(filterData!!.id)) {
            if (FilterId.SHIPPING_FROM.equalsId(filterData!!.id)) {
                binding.filterItem!!.isSelect = false
                selectItem.code = binding.filterItem!!.code
                selectItem.itemData = binding.filterItem
            } else {
                adapter.selectItem(adapterPosition, false)
            }
            selectItem.name = binding.filterItem!!.name
            selectItem.id = filterData!!.id
            selectItem.isSelect = false
            listener!!.addSelectItem(selectItem)
        }
        // Rebinds every variable so a changed isSelect flag or title shows at once.
        binding.invalidateAll()
    }

    companion object FilterItemFactory {

        fun create(parent: ViewGroup, adapter: FilterBrandAdapter, multiSelect: Boolean, listener: FilterRelationInterface?): FilterItemHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = FilterItemBinding20.inflate(layoutInflater, parent, false)
            return FilterItemHolder(binding, adapter, multiSelect, listener)
        }

    }
}
