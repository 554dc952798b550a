/*
 * Handles a tapped option in a filter list. For category or brand filters it asks the popup to
 * show that filter's "more" control, then has the adapter update its section items for the stored
 * position. bindData records the filter id and position that the click handler later reads.
 */
package app.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.SingleTextBinding
import app.module.adapter.FilterAdapter3
import net.sytador.common.module.view.FilterPopupInterface
import net.sytador.common.views.filter.FilterViewHolders

class FilterOptionViewHolder private constructor(private val binding: SingleTextBinding,
                                                 fpi: FilterPopupInterface?,
                                                 adapter: FilterAdapter3) :
        FilterViewHolders.BaseFilterViewHolder(binding.root) {

    companion object {

        @JvmStatic
        fun create(parent: ViewGroup,
                   fpi: FilterPopupInterface?,
                   adapter: FilterAdapter3): FilterOptionViewHolder {

            val binding = SingleTextBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterOptionViewHolder(binding, fpi, adapter)
        }

        private fun onOptionClick(holder: FilterOptionViewHolder,
                                  fpi: FilterPopupInterface?,
                                  adapter: FilterAdapter3,
                                  view: View
        ) {
            if ("category" == holder.filterType) {
                // fpi is nullable, so a holder created without one throws here when its type is
                // category or brand; other types never touch it.
                fpi!!.setCategoryMoreVisible(true)
            } else if ("brand" == holder.filterType) {
                fpi!!.setBrandMoreVisible(true)
            }

            // Uses the position saved by the last bindData call.
            adapter.updateSectionItems(holder.position)
        }
    }

    /**
     * Null until bindData runs; null matches neither branch, so only the adapter update happens.
     */
    private var filterType: String? = null
    private var position = 0

    init {
        binding.titleText.setOnClickListener { view: View ->
            onOptionClick(this, fpi, adapter, view)
        }
    }

    fun bindData(id: String, position: Int) {
        filterType = id
        this.position = position
    }
}
