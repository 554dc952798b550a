/*
 * Filter list row whose height is fixed at creation and whose tap toggles selection through the
 * shared FilterAdapter. bind sets the item and the id reported on click, and bindAnalytics fills
 * the keyword, the position and a fixed "brand" category for the layout. A click builds a
 * FilterSelectItemData with the name, id and adapter position, then tells the adapter to select or
 * deselect that position. Min and max prices are copied in only when selecting. The relation's
 * price range is reset to empty strings before the record is added.
 */
package app.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util3.ConfigUtils
import app.databinding.FilterItemBinding18
import app.module.adapter.FilterAdapter
import app.util2.AppUtils
import net.sytador.common.data.models.searchresult.FilterItemData
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.searchresult.data.FilterSelectItemData

class SelectableItemViewHolder private constructor(private val binding: FilterItemBinding18, adapter: FilterAdapter, relation: FilterRelationInterface?) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Id from bind, copied into each click record; it stays null until bound.
     */
    private var itemId: String? = null

    init {
        binding.setSubtitle("home_action")
        binding.setSelected(true)
        binding.setChecked(ConfigUtils.isTablet(binding.root.context))
        binding.rootLayout.setOnClickListener { view -> onItemClick(adapter, relation, view) }
    }

    fun bindAnalytics(dto: AnalyticsDTO?) {
        binding.setSearchKeyword(dto?.combinePageAnalyticsIndex())
        // A null dto gives position 0 and a null keyword.
        binding.setPosition(dto?.index ?: 0)
        binding.setCategoryName("brand")
    }

    fun bind(data: FilterItemData?, id: String) {
        binding.setFilterItem(data)
        itemId = id
    }

    private fun onItemClick(adapter: FilterAdapter, relation: FilterRelationInterface?, view: View?) {
        val data = FilterSelectItemData()
        data.name = binding.filterItem!!.name
        data.id = itemId
        // adapterPosition is read at click time so it reflects the row's current place;
        // RecyclerView returns NO_POSITION (-1) while the row is being removed.
        data.selectPos = adapterPosition
        // The branch depends on the bound item's current flag, which is not changed here; only the
        // adapter's selectItem is told the new state.
        if (binding.filterItem!!.isSelect) {
            adapter.selectItem(adapterPosition, false)
            data.isSelect = false
            data.minPrice = ""
            data.maxPrice = ""
        } else {
            adapter.selectItem(adapterPosition, true)
            data.isSelect = true
            data.minPrice = binding.filterItem!!.minPrice
            data.maxPrice = binding.filterItem!!.maxPrice
        }
        // Runs for both selecting and deselecting, and before addSelectItem; relation must be
        // non-null or this throws.
        relation!!.setPriceRange("", "")
        relation.addSelectItem(data)
    }

    companion object {
        /**
         * fixedHeight goes through AppUtils.dpToPxContext with the holder's context, and the
         * result becomes the root layout's height.
         */
        fun create(parent: ViewGroup, adapter: FilterAdapter, relation: FilterRelationInterface?, fixedHeight: Float): SelectableItemViewHolder {
            val binding: FilterItemBinding18 = FilterItemBinding18.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = SelectableItemViewHolder(binding, adapter, relation)
            val params = binding.rootLayout.layoutParams
            params.height = AppUtils.dpToPxContext(holder.itemView.context, fixedHeight)
            binding.rootLayout.layoutParams = params
            return holder
        }
    }
}
