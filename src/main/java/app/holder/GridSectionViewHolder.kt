/*
 * Shows a grid of SectionItem entries from a BrandAdapter in one list row. Factory.create inflates
 * the binding, and init sets the view model, grid span lookup and adapter once. On tablets init
 * also fixes the list width. bindAnalytics sets the title, and bindData hands the filtered items
 * to the adapter.
 */
package app.holder

import net.sytador.common.data.models.module.SectionItem
import app.module.adapter.BrandAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.util3.ConfigUtils
import app.databinding.SectionListBinding5
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import app.util2.AppUtils

class GridSectionViewHolder private constructor(
    private val binding: SectionListBinding5,
    model: ModuleViewModel,
) : BaseViewHolder<Any>(binding.root) {
    /**
     * itemView is set by the base constructor before this initializer runs, so its context is
     * available here.
     */
    private var adapter: BrandAdapter = BrandAdapter(itemView.context, model)

    init {
        binding.setModuleViewModel(model)
        binding.list.isNestedScrollingEnabled = false
        binding.list.setHasFixedSize(true)
        adapter.applySpanSizeLookup(
            binding.list.layoutManager as GridLayoutManager, itemView.context)
        binding.list.adapter = adapter
        // On tablets the list width becomes 550dp converted to pixels; on other devices the width
        // from the layout stays.
        if (ConfigUtils.isTablet(itemView.context)) {
            val params = binding.list.layoutParams
            params.width = AppUtils.dpToPxContext(itemView.context, 550f)
            binding.list.layoutParams = params
        }
    }

    override fun bindAnalytics(analyticsDto: AnalyticsDTO?) {
        // A null analytics object gives a null title.
        binding.setTitle(analyticsDto?.combinePageAnalytics())
    }

    override fun bindData(data: Any?) {
        // A null value passes through as null, but a non-list value throws.
        bindData(data as List<*>?)
    }

    fun bindData(data: List<*>?) {
        // Nulls and other element types are dropped, so [SectionItem, null, "x"] gives one item;
        // null data passes null to the adapter.
        adapter.setList(data?.filterIsInstance<SectionItem>())
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            model: ModuleViewModel,
        ): GridSectionViewHolder {
            val binding = SectionListBinding5.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return GridSectionViewHolder(binding, model)
        }
    }
}
