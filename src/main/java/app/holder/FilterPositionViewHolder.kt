/*
 * Shows one row of a single-choice filter group in a popup, and lets the user select or clear that
 * row. bind stores the group's item list, the row position, the group index and the id. A click
 * toggles the row and updates items through updateSelection so that at most one entry stays
 * selected. It then tells popupInterface, in order, the review score position, the group's header
 * text and a FilterSelectItemData describing the change. The items list is changed in place, so
 * the new isSelect flags show up when other rows bound to the same list are rebound.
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

class FilterPositionViewHolder private constructor(private val binding: FilterItemBinding10,
                                                   adapter: FilterAdapter3,
                                                   private val popupInterface: FilterPopupInterface)
    : FilterViewHolders.BaseFilterViewHolder(binding.root) {

    /**
     * These four fields keep their defaults until bind runs, and onItemClick reads them to build
     * its result.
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
        // items must be non-null and position must be within its range, or this line throws.
        binding.setFilterItem(items!![position])
        this.itemId = id
        this.selectedPosition = position
        this.groupPosition = group

        if (items[position].isSelect) {
            binding.goodsThumbnail.visibility = View.VISIBLE
            // Binding a selected row reports its position to the popup, so the popup learns the
            // current choice as soon as that row is displayed.
            popupInterface.setReviewScorePosition(selectedPosition)
        } else {
            binding.goodsThumbnail.visibility = View.GONE
        }
        // The first row hides its separator, so separators appear only between rows.
        if (position == 0) {
            binding.goodsSeparator.visibility = View.GONE
        } else {
            binding.goodsSeparator.visibility = View.VISIBLE
        }
    }

    /**
     * Example: rows 0 to 2 with row 1 selected. Clicking row 1 clears every flag and sends -1 and
     * an empty header. Clicking row 2 instead sets row 2 to true and all others to false, then
     * sends 2 and row 2's name.
     */
    private fun onItemClick(view: View) {
        val data = FilterSelectItemData()
        data.name = binding.filterItem!!.name
        data.id = itemId
        data.selectPos = selectedPosition

        // The check reads isSelect before updateSelection changes it, since filterItem is the
        // items entry for this row.
        if (binding.filterItem!!.isSelect) {
            updateSelection(false, selectedPosition)
            data.isSelect = false
            popupInterface.setReviewScorePosition(-1)
            popupInterface.setHeaderValue(groupPosition, "")
        } else {
            updateSelection(true, selectedPosition)
            data.isSelect = true
            data.value = binding.filterItem!!.value

            popupInterface.setReviewScorePosition(selectedPosition)
            popupInterface.setHeaderValue(groupPosition, binding.filterItem!!.name)
        }

        // addSelectItem runs in both branches; value is filled only when the row becomes selected.
        popupInterface.addSelectItem(data)
    }

    /**
     * Requires a prior bind, because items is dereferenced with !!. When isSelect is true, only
     * the entry at position ends up selected. When it is false, or position is out of range, every
     * entry is cleared.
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
        fun create(parent: ViewGroup, adapter: FilterAdapter3, popupInterface: FilterPopupInterface): FilterPositionViewHolder {
            val binding = FilterItemBinding10.inflate(LayoutInflater.from(parent.context), parent, false)

            return FilterPositionViewHolder(binding, adapter, popupInterface)
        }
    }
}
