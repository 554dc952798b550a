/*
 * Hosts a nested list inside a filter section. Its adapter is built from the holder's context and
 * the popup interface. When an entry becomes selected, the adapter is refreshed with the popup's
 * category items.
 */
package app.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.RecyclerListBinding
import app.module.adapter.ColorLensListAdapter
import net.sytador.common.module.view.FilterPopupInterface
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.views.filter.FilterViewHolders

class FilterRelationHolder private constructor(
    private val binding: RecyclerListBinding,
    private val relationInterface: FilterRelationInterface?,
    private val popupInterface: FilterPopupInterface?,
): FilterViewHolders.BaseFilterViewHolder(binding.root) {

    /**
     * Kotlin runs property initialisers and init blocks in declaration order. This adapter is
     * therefore created before the init block below attaches it to the list view.
     */
    private var adapter: ColorLensListAdapter? = ColorLensListAdapter(itemView.context, popupInterface)

    companion object {
        @JvmStatic
        fun createHolder(
            parent: ViewGroup,
            relationInterface: FilterRelationInterface?,
            popupInterface: FilterPopupInterface?
        ): FilterRelationHolder {
            val binding = RecyclerListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterRelationHolder(binding, relationInterface, popupInterface)
        }
    }

    init {
        binding.listView.adapter = adapter
    }

    fun notifySelected(index: Int, selected: Boolean) {
        // Deselection is ignored. Only a selected entry triggers a refresh, and that refresh needs
        // a non-null popupInterface.
        if (selected) {
            adapter!!.updateItems(popupInterface!!.getCategoryItems(), index, selected)
        }
    }
}
