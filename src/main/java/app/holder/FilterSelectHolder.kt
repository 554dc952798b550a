/*
 * Shows one filter option with a checkbox image and a badge, and toggles it on tap. bind stores
 * the item data and its list position and sets the image and badge. The click listener flips the
 * item's isSelect flag, builds a FilterSelectItemData carrying the SHIPPING_FROM id, and reports
 * it to popupInterface. bind must run before any tap, because the listener dereferences
 * binding.filterItem with !!.
 */
package app.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.ContextUtils
import app.databinding.FilterItemBinding6
import net.sytador.common.data.models.searchresult.FilterId
import net.sytador.common.data.models.searchresult.FilterItemData
import net.sytador.common.module.view.FilterPopupInterface
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.searchresult.data.FilterSelectItemData
import net.sytador.common.views.filter.FilterViewHolders

class FilterSelectHolder private constructor(
        private val binding: FilterItemBinding6,
        private val relationInterface: FilterRelationInterface?,
        private val popupInterface: FilterPopupInterface)
    : FilterViewHolders.BaseFilterViewHolder(binding.root) {

    /**
     * Stays NO_POSITION until bind sets it, and is passed to setSelectItemState on every tap.
     */
    private var position = RecyclerView.NO_POSITION

    init {
        // Set once when the holder is built, not on each bind.
        binding.selectedValue = "home_action"
        // Both branches fill the same fields and differ only in isSelect, which becomes the
        // inverse of the current flag: a selected item reports false and an unselected one reports
        // true.
        binding.container.setOnClickListener {
            val filterSelectItemData = FilterSelectItemData()
            if (binding.filterItem!!.isSelect) {
                filterSelectItemData.name = binding.filterItem!!.name
                filterSelectItemData.id = FilterId.SHIPPING_FROM.getId()
                filterSelectItemData.code = binding.filterItem!!.code
                filterSelectItemData.isSelect = false
                filterSelectItemData.itemData = binding.filterItem
                // The checkbox image is updated from the new value before the item's own flag is
                // flipped.
                updateCheckBox(filterSelectItemData.isSelect)
                binding.filterItem!!.isSelect = false
            } else {
                filterSelectItemData.name = binding.filterItem!!.name
                filterSelectItemData.id = FilterId.SHIPPING_FROM.getId()
                filterSelectItemData.code = binding.filterItem!!.code
                filterSelectItemData.isSelect = true
                filterSelectItemData.itemData = binding.filterItem
                updateCheckBox(filterSelectItemData.isSelect)
                binding.filterItem!!.isSelect = true
            }
            // addSelectItem is called for deselection as well as selection; setSelectItemState
            // then gets the same flag together with the bound position.
            popupInterface.addSelectItem(filterSelectItemData)
            popupInterface.setSelectItemState(filterSelectItemData, binding.filterItem!!.isSelect, position)

            // filterItem is changed in place, so all binding expressions are re-evaluated to show
            // the new flag.
            binding.invalidateAll()
        }
    }

    private fun updateCheckBox(select: Boolean) {
        // The image depends only on select; bind passes false when data is null.
        ContextUtils.setImage(binding.thumbnail, 2131231131, if (select) 2131952512 else 2131952515)
    }

    fun bind(data: FilterItemData?, position: Int, count: Int) {
        binding.filterItem = data
        updateCheckBox(data?.isSelect ?: false)
        this.position = position

        // The badge is hidden only when count is exactly 0; any other value, negative ones
        // included, shows it.
        if (count == 0) {
            binding.badge.visibility = View.GONE
        } else {
            binding.badge.visibility = View.VISIBLE
        }
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup,
                   relationInterface: FilterRelationInterface?,
                   popupInterface: FilterPopupInterface): FilterSelectHolder {
            val itemBinding = FilterItemBinding6.inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterSelectHolder(itemBinding, relationInterface, popupInterface)
        }
    }
}
