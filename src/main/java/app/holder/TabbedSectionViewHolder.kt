/*
 * Binds a SectionItem to a category layout with two tab views and picks which one is visible from
 * the analytics index. bindAnalytics sets the tab visibility and the section title, and
 * bindSection sets the item and applies the bindings at once.
 */
package app.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.CategoryTextIconBinding
import java.lang.ref.WeakReference
import net.sytador.common.CommApplication
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class TabbedSectionViewHolder private constructor(
    private val binding: CategoryTextIconBinding,
    model: ModuleViewModel
) : BaseViewHolder<Any>(binding.root) {

    init {
        binding.moduleViewModel = model
    }

    private var contextRef: WeakReference<Context> = WeakReference(itemView.context)
    /**
     * The cast throws unless the application object is a CommApplication; the reference is held
     * weakly.
     */
    private var applicationRef: WeakReference<CommApplication> = WeakReference(itemView.context.applicationContext as CommApplication)

    override fun bindAnalytics(dto: AnalyticsDTO?) {
        // Index 0 shows only firstTab; any other index, or a null dto, shows only secondTab, and
        // GONE means the hidden tab takes no space.
        if (dto?.index == 0) {
            binding.firstTab.visibility = View.VISIBLE
            binding.secondTab.visibility = View.GONE
        } else {
            binding.firstTab.visibility = View.GONE
            binding.secondTab.visibility = View.VISIBLE
        }
        binding.sectionTitle = dto?.combinePageAnalytics()
    }

    override fun bindData(item: Any?) {
        bindSection(item as SectionItem)
    }

    fun bindSection(item: SectionItem) {
        binding.sectionItem = item
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup, model: ModuleViewModel): TabbedSectionViewHolder {
            val binding = CategoryTextIconBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TabbedSectionViewHolder(binding, model)
        }
    }
}
