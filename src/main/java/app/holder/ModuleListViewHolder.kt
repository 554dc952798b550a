/*
 * Hosts a nested list of section items for a module row. The constructor builds a
 * SectionTitleAdapter from the item view's context and the view model, and attaches it to the
 * inner list. bindData keeps only SectionItem entries and submits them to that adapter.
 * bindAnalytics hands the combined page analytics string to the adapter as a subtitle, or null
 * when no analytics object is given.
 */
package app.holder

import net.sytador.common.data.models.module.SectionItem
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SectionListBinding
import app.module.adapter.SectionTitleAdapter
import net.sytador.common.R
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class ModuleListViewHolder
    private constructor(
        private val binding: SectionListBinding,
        model: ModuleViewModel
) : BaseViewHolder<Any>(binding.root) {

    private val adapter: SectionTitleAdapter = SectionTitleAdapter(itemView.context, model)

    init {
        binding.list.adapter = adapter
        // dark theme uses its own icon
        if (binding.root.context.resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
            binding.icon.setImageResource(R.drawable.shop)
        }
    }

    override fun bindAnalytics(disDto: AnalyticsDTO?) {
        adapter.setSubtitle(disDto?.combinePageAnalytics())
    }

    // Expects a List or null. Any other value fails the cast.
    override fun bindData(v: Any?) {
        bindData(v as List<Any?>?)
    }


    // filterIsInstance drops nulls and non-SectionItem entries, while a null list is passed on as
    // null. Pending bindings are executed at once so the row updates in this frame.
    fun bindData(v: List<Any?>?) {
        adapter.summitList(v?.filterIsInstance<SectionItem>())
        binding.executePendingBindings()
    }

    companion object {

        @JvmStatic
        fun create(parent: ViewGroup, model: ModuleViewModel): ModuleListViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SectionListBinding.inflate(
                    inflater, parent, false)
            return ModuleListViewHolder(binding, model)
        }
    }
}
