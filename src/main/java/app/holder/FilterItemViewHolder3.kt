/*
 * Shows one selectable filter chip and reports taps to a FilterRelationInterface. setFilterItem or
 * bindFilter stores the FilterItemData and styles it from isSelect. bindFilter also records the
 * filter id, which a later tap copies into the outgoing FilterSelectItemData. updateSelectionStyle
 * sets the stroke, text color and checkbox description for both binding and tapping, so the two
 * paths always style the chip the same way.
 */
package app.holder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.context.ContextUtils
import app.databinding.FilterItemBinding16
import net.sytador.common.data.models.searchresult.FilterItemData
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.searchresult.data.FilterSelectItemData

class FilterItemViewHolder3 private constructor(
    private val binding: FilterItemBinding16,
    private val relationInterface: FilterRelationInterface?
) : RecyclerView.ViewHolder(binding.root) {

    private var filterId: String? = null
    private var filterItem: FilterItemData? = null

    init {
        binding.container.setOnClickListener { v -> onItemClick(v) }
    }

    companion object {
        fun create(parent: ViewGroup, filterRelationInterface: FilterRelationInterface?): FilterItemViewHolder3 {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FilterItemBinding16.inflate(inflater, parent, false)
            return FilterItemViewHolder3(binding, filterRelationInterface)
        }
    }

    /**
     * Selected gives a brand_blue stroke, white text and an uncheck description, naming what the
     * next tap will do. Unselected gives the grey colors and a check description.
     */
    private fun updateSelectionStyle(selected: Boolean) {
        val strokeColor = if (selected) R.color.brand_blue else R.color.new_f2f2f2_e1e4ef
        binding.thumbnail.run {
            setStrokeColor(
                ColorStateList.valueOf(ContextCompat.getColor(itemView.context, strokeColor))
            )
        }

        val textColor = if (selected) R.color.white else R.color.new_242424_9597a3
        binding.label.run {
            setTextColor(ContextCompat.getColor(itemView.context, textColor))
        }

        val contentDescription = if (selected) R.string.uncheck else R.string.check
        binding.filterCheckBox.run {
            ContextUtils.setImageWithDescription(this, R.drawable.ic_bullet_check, contentDescription)
        }
    }

    private fun onItemClick(v: View) {
        val data = FilterSelectItemData()
        // A tap before any item is bound does nothing.
        val itemData = binding.filterItem ?: return
        val isChecked = itemData.isSelect

        data.name = filterItem?.name
        // A missing filter id is sent as an empty string.
        data.id = filterId ?: ""
        data.code = itemData.code;
        // The outgoing state is the inverse of itemData.isSelect, which this method does not
        // modify. The interface receives the toggled value and the view is restyled at once.
        data.isSelect = !isChecked
        updateSelectionStyle(data.isSelect)
        data.itemData = itemData

        relationInterface?.addSelectItem(data)
    }

    fun setFilterItem(item: FilterItemData?) {
        filterItem = item
        binding.filterItem = item
        updateSelectionStyle(item?.isSelect ?: false)
    }

    fun bindFilter(item: FilterItemData?, id: String?) {
        binding.filterItem = item
        filterItem = item
        filterId = id
        updateSelectionStyle(item?.isSelect ?: false)
    }
}
