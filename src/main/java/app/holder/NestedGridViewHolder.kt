/*
 * Hosts a nested grid RecyclerView of SectionItem cells, driven by one SectionItemAdapter per
 * holder. The grid's layout manager comes from the inflated layout, and the adapter's span lookup
 * is installed on it once in init. bindData only swaps the adapter's list.
 */
package app.holder

import net.sytador.common.data.models.module.SectionItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.SectionListBinding2
import app.module.adapter.SectionItemAdapter
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class NestedGridViewHolder private constructor(
    private val binding: SectionListBinding2,
    model: ModuleViewModel
) : BaseViewHolder<Any>(binding.root) {

    private val adapter = SectionItemAdapter(model)

    companion object {
        fun create(parent: ViewGroup, model: ModuleViewModel): NestedGridViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SectionListBinding2.inflate(inflater, parent, false)
            return NestedGridViewHolder(binding, model)
        }
    }

    init {
        with (binding) {
            setViewModel(model)
            // The inner list does not take part in nested scrolling, so scrolling is left to the
            // outer list.
            list.isNestedScrollingEnabled = false
            list.setHasFixedSize(true)
            val layoutManager = list.layoutManager as GridLayoutManager
            // The span lookup is set up before the adapter is attached.
            adapter.applySpanLookup(layoutManager, itemView.context)
            list.adapter = adapter
        }
    }

    override fun bindAnalytics(dto: AnalyticsDTO?) {
        binding.setTitle(dto?.combinePageAnalytics())
    }

    override fun bindData(data: Any?) {
        @Suppress("UNCHECKED_CAST")
        bindData(data as List<Any>?)
    }

    fun bindData(list: List<Any>?) {
        // Any element that is not a SectionItem is dropped, and a null list stays null.
        adapter.setList(list?.filterIsInstance<SectionItem>())
    }
}
