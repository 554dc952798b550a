/*
 * Row holding a horizontal list of section items under a header that opens a category tag view. A
 * SingleItemAdapter is built once per holder with the view model, and bindData keeps the sections
 * and submits a mutable copy to it. Tapping the header collects each section's title and connect
 * URL into two parallel lists and hands them to the hosting ShoppingMainActivity. The sections
 * must therefore be bound first, and the view's context must resolve to that activity.
 */
package app.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.context.ContextUtils
import app.databinding.ListBinding
import app.module.adapter.SingleItemAdapter
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.views.SpeedyLinearLayoutManager

class SectionListViewHolder private constructor(private val binding: ListBinding, model: ModuleViewModel) : BaseViewHolder<Any>(binding.root) {
    /**
     * Created in init and never replaced, so the !! uses below hold once construction finishes.
     */
    private var sectionAdapter: SingleItemAdapter? = null

    /**
     * The last bound list; onMoreClick reads it and throws if bindData has not run or was given
     * null.
     */
    private var sections: List<SectionItem>? = null

    init {
        binding.list.setLayoutManager(SpeedyLinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false))
        sectionAdapter = SingleItemAdapter(itemView.context, model)
        binding.list.setAdapter(sectionAdapter)
        binding.header.container.setOnClickListener { view -> onMoreClick(view) }
    }

    private fun onMoreClick(view: View?) {
        val titles: MutableList<String> = ArrayList()
        val urls: MutableList<String> = ArrayList()
        // The two lists stay index-aligned, with titles[i] and urls[i] taken from the same item;
        // any null title or URL throws.
        for (item in sections!!) {
            titles.add(item.title!!)
            urls.add(item.connectUrl!!)
        }
        (ContextUtils.getContextFromView(itemView) as ShoppingMainActivity).showCategoryTags(titles, urls)
    }

    override fun bindAnalytics(dto: AnalyticsDTO?) {
        sectionAdapter!!.setAnalytics(dto)
    }

    /**
     * At runtime only the List type is checked, not the element type, so a list of other objects
     * fails later where items are read as SectionItem.
     */
    @Suppress("UNCHECKED_CAST")
    override fun bindData(`object`: Any?) {
        bindData(`object` as List<SectionItem>?)
    }

    fun bindData(d: List<SectionItem>?) {
        sections = d
        // The adapter receives a fresh mutable copy, so changes to that copy do not alter
        // sections; null passes through as null.
        sectionAdapter!!.summitList(sections?.toMutableList<SectionItem?>())
    }

    companion object {
        fun create(parent: ViewGroup, model: ModuleViewModel): SectionListViewHolder {
            val binding: ListBinding = ListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SectionListViewHolder(binding, model)
        }
    }
}
