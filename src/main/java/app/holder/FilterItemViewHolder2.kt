/*
 * Row holder for a checkable item in the detail filter popup. bind or bindWithId stores the
 * FilterItemData on both the binding and a field, and bindWithId also keeps an id. Both draw the
 * check image and title colour from isSelect. A tap on the row builds a FilterSelectItemData with
 * the opposite of the bound selection state, redraws the row with that state and reports it
 * through relationInterface.addSelectItem.
 */
package app.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.context.ContextUtils
import app.databinding.FilterItemBinding13
import net.sytador.common.data.models.searchresult.FilterItemData
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.searchresult.data.FilterSelectItemData

// 상세 필터 팝업의 아이템
class FilterItemViewHolder2 private constructor(
    private val binding: FilterItemBinding13,
    private val relationInterface: FilterRelationInterface?) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup, relationInterface: FilterRelationInterface?): FilterItemViewHolder2 {
            val from = LayoutInflater.from(parent.context)
            val binding = FilterItemBinding13.inflate(from, parent, false)
            return FilterItemViewHolder2(binding, relationInterface)
        }
    }

    /**
     * Set together with binding.filterItemData. The click handler takes only the name from this
     * field and everything else from the binding.
     */
    private var item : FilterItemData? = null
    /**
     * Set only by bindWithId. While it is null, a click reports an empty id.
     */
    private var selectedId : String? = null

    init {
        binding.rootLayout.setOnClickListener { onItemClick(it) }
    }

    private fun updateSelection(isSelected: Boolean) {
        // The string resource passed to setCheckImage and the title colour both follow isSelected:
        // tab_text_selected when selected, filter_select otherwise.
        ContextUtils.setCheckImage(binding.iconImage, R.drawable.bg_checkbox_selector, if (isSelected) R.string.filter_item_selected else R.string.filter_item_unselected)
        binding.titleText.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                if (isSelected) R.color.tab_text_selected else R.color.filter_select)
        )
    }

    fun bind(filterData: FilterItemData?) {
        item = filterData
        binding.filterItemData = filterData
        updateSelection(filterData?.isSelect ?: false)
    }
    fun bindWithId(row: FilterItemData?, id: String?) {

        binding.filterItemData = row
        item = row
        selectedId = id
        updateSelection(row?.isSelect ?: false)
    }

    private fun onItemClick(v: View) {
        var selectItem = FilterSelectItemData()
        // This local shadows the field. A click before any bind, or after binding null, does
        // nothing.
        var item = binding.filterItemData ?: return
        // The report carries the toggled state. For example, a row bound with isSelect true sends
        // isSelect false. The bound FilterItemData is not changed here, so its own isSelect keeps
        // the old value until the row is rebound.
        if (item.isSelect) { //체크상태
            selectItem.name = this.item?.name;
            selectItem.id = selectedId ?: "";
            selectItem.code = item.code;
            selectItem.isSelect = false;
        } else { //체크 해제상태
            selectItem.name = this.item?.name;
            selectItem.id = selectedId?:"";
            selectItem.code = item.code;
            selectItem.isSelect = true
        }

        updateSelection(selectItem.isSelect)
        selectItem.itemData = item;
        // With a null relationInterface the check image still flips, but nothing is reported.
        relationInterface?.addSelectItem(selectItem)
    }
}
