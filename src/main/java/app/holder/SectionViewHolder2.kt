/*
 * Binds a SectionItem and a page-analytics title to an image section layout, with the
 * ModuleViewModel attached once in init.
 */
package app.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SectionImageBinding
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class SectionViewHolder2 private constructor(
    private val binding: SectionImageBinding,
    model: ModuleViewModel
) : BaseViewHolder<Any>(binding.root) {

    init {
        binding.setModuleViewModel(model)
    }

    override fun bindAnalytics(dto: AnalyticsDTO?) {
        // A null dto sets a null title.
        binding.setSectionTitle(dto?.combinePageAnalytics())
    }

    override fun bindData(item: Any?) {
        // Throws when item is null or is not a SectionItem.
        bindSection(item as SectionItem)
    }

    fun bindSection(item: SectionItem) {
        // No executePendingBindings call follows, so the item reaches the views on the binding's
        // next scheduled pass.
        binding.setSectionItem(item)
    }

    companion object {
        fun create(parent: ViewGroup, model: ModuleViewModel): SectionViewHolder2 {
            val binding = SectionImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SectionViewHolder2(binding, model)
        }
    }
}
