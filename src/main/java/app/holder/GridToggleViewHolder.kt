/*
 * Renders a grid/list toggle row for a filter popup. Tapping the divider picks grid and tapping
 * the background picks list. Each tap sets the selected state, records the choice on filterData
 * when one is set, sends position and a label text to the popup, and redraws the binding.
 */
package app.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FilterItemBinding8
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.module.view.FilterPopupInterface
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.views.filter.FilterViewHolders

class GridToggleViewHolder private constructor(binding: FilterItemBinding8, private val relation: FilterRelationInterface?, private val popup: FilterPopupInterface) : FilterViewHolders.BaseFilterViewHolder(binding.root) {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, relationInterface: FilterRelationInterface?, popupInterface: FilterPopupInterface): GridToggleViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FilterItemBinding8.inflate(inflater, parent, false)
            return GridToggleViewHolder(binding, relationInterface, popupInterface)
        }
    }

    private var filterData: FilterData? = null
    private var position: Int

    private val binding: FilterItemBinding8

    init {
        // position stays -1 in this code and is sent as-is to setHeaderValue.
        position = -1
        this.binding = binding
        binding.label = "home_action"

        binding.divider.setOnClickListener { v -> onGridClick(v) }

        binding.background.setOnClickListener { v -> onListClick(v) }
    }

    private fun onListClick(v: View) {
        binding.selected = false
        // Without filterData the grid type is not recorded.
        filterData?.isGridType = false
        popup.setHeaderValue(position , binding.subtitleText.text.toString())
        // invalidateAll forces the binding to redraw with the new selected value.
        binding.invalidateAll()
    }

    private fun onGridClick(v: View) {
        binding.selected = true
        filterData?.isGridType = true
        // Grid reports the titleText label, whereas list reports subtitleText.
        popup.setHeaderValue(position , binding.titleText.text.toString())
        binding.invalidateAll()
    }
}
