/*
 * Shows one row of a single-choice price filter group in a popup. It follows the same bind and
 * click flow as the position rows. A click toggles this row, calls updateSelection so at most one
 * row in the shared items list stays selected, and reports the change to popupInterface. Unlike
 * the position rows, the reported data carries a min and max price instead of a value and
 * position. Notification also runs in a different order: addSelectItem is called first, then
 * updatePriceValue with the row index, or -1 when the row is cleared.
 */
package app.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FilterItemBinding10
import app.module.adapter.FilterAdapter3
import app.util3.ConfigUtils
import net.sytador.common.data.models.searchresult.FilterItemData
import net.sytador.common.module.view.FilterPopupInterface
import net.sytador.common.searchresult.data.FilterSelectItemData
import net.sytador.common.views.filter.FilterViewHolders

class FilterSelectViewHolder private constructor(private val binding: FilterItemBinding10,
                                                 adapter: FilterAdapter3,
                                                 private val popupInterface: FilterPopupInterface)
    : FilterViewHolders.BaseFilterViewHolder(binding.root) {

    /**
     * These fields keep their defaults until bind runs, and onItemClick reads them to describe the
     * clicked row.
     */
    private var itemId: String? = null
    private var selectedPosition: Int = -1
    private var items: List<FilterItemData>? = null
    private var groupPosition: Int = 0

    init {
        binding.setTitle("home_action")
        binding.setEnabled(true)
        binding.setSelected(ConfigUtils.isTablet(binding.root.context))
        binding.goodsContainer.setOnClickListener { view -> onItemClick(view) }
    }

    fun bind(items: List<FilterItemData>?, position: Int, group: Int, id: String) {
        this.items = items
        // items must be non-null and position must be within range, otherwise this line throws.
        binding.setFilterItem(items!![position])
        this.itemId = id
        this.selectedPosition = position
        this.groupPosition = group

        if (items[position].isSelect) {
            // A selected row reports its position through setPriceSelection while binding, before
            // its thumbnail is shown.
            popupInterface.setPriceSelection(selectedPosition)
            binding.goodsThumbnail.visibility = View.VISIBLE
        } else {
            binding.goodsThumbnail.visibility = View.GONE
        }
        // Only row 0 hides the separator, so separators appear only between rows.
        if (position == 0) {
            binding.goodsSeparator.visibility = View.GONE
        } else {
            binding.goodsSeparator.visibility = View.VISIBLE
        }
    }

    /**
     * Example: with row 2 selected, clicking it sends blank min and max prices, then -1 with an
     * empty label. Clicking unselected row 1 instead sends row 1's price range, then 1 with its
     * name.
     */
    private fun onItemClick(view: View) {
        val data = FilterSelectItemData()
        data.name = binding.filterItem!!.name
        data.id = itemId

        // isSelect is read before updateSelection modifies the same entry.
        if (binding.filterItem!!.isSelect) {
            updateSelection(false, selectedPosition)
            data.isSelect = false
            data.minPrice = ""
            data.maxPrice = ""

            popupInterface.addSelectItem(data)
            // The final false argument is passed in both branches.
            popupInterface.updatePriceValue(-1, "", groupPosition, false)
        } else {
            updateSelection(true, selectedPosition)
            data.isSelect = true
            data.minPrice = binding.filterItem!!.minPrice
            data.maxPrice = binding.filterItem!!.maxPrice

            popupInterface.addSelectItem(data)
            popupInterface.updatePriceValue(selectedPosition, binding.filterItem!!.name, groupPosition, false)
        }
    }

    /**
     * Requires bind to have run first, because items is dereferenced with !!. Only position can
     * end up selected; passing false or an out-of-range position clears every entry.
     */
    fun updateSelection(isSelect: Boolean, position: Int) {
        val size = items!!.size
        for (i in 0 until size) {
            if (i == position) {
                items!![i].isSelect = isSelect
            } else {
                items!![i].isSelect = false
            }
        }
    }

    companion object {

        @JvmStatic
        fun create(parent: ViewGroup, adapter: FilterAdapter3, popupInterface: FilterPopupInterface): FilterSelectViewHolder {
            val binding = FilterItemBinding10.inflate(LayoutInflater.from(parent.context), parent, false)

            return FilterSelectViewHolder(binding, adapter, popupInterface)
        }
    }
}
