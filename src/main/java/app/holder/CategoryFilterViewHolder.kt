/*
 * Shows one category row in a filter list and turns a tap on it into a filter selection. The
 * create factory inflates the binding, and init sets fixed binding values and the click listener.
 * bindCategories then stores the row's data, recomputes cateType and toggles the divider. A tap on
 * an unchecked row builds a FilterSelectItemData, marks the data checked, and notifies the
 * category listener, the relation listener and the adapter, in that order. bindCategories must run
 * before any tap, because the click handler reads the lateinit cateType, which only updateCateType
 * sets.
 */
package app.holder

import app.module.adapter.CategoryAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util3.ConfigUtils
import app.databinding.CategoryListBinding3
import net.sytador.common.data.models.module.CategorysList
import net.sytador.common.data.models.module.CategorysListData
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.view.FilterCategoryInterface
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.searchresult.data.FilterSelectItemData

class CategoryFilterViewHolder private constructor(private val binding: CategoryListBinding3,
                                          private val listAdapter: CategoryAdapter,
                                          private val relationListener: FilterRelationInterface?,
                                          private val categoryListener: FilterCategoryInterface?,
                                          private val showAll: Boolean) : RecyclerView.ViewHolder(binding.root) {


    companion object {
        fun create(parent: ViewGroup, listAdapter: CategoryAdapter, relationListener: FilterRelationInterface?,
                   categoryListener: FilterCategoryInterface?, showAll: Boolean): CategoryFilterViewHolder {
            val binding = CategoryListBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
            return CategoryFilterViewHolder(binding, listAdapter, relationListener, categoryListener, showAll)
        }
    }

    private var categories: CategorysList? = null
    init {
        binding.name = "home_action"
        binding.setSelected(true)
        // The expanded state follows whether ConfigUtils reports the device as a tablet.
        binding.setExpanded(ConfigUtils.isTablet(binding.root.context))
        binding.root.setOnClickListener {
            if (binding.categoryData != null) {
                val item = FilterSelectItemData()
                // Only an unchecked row acts, so tapping an already checked row does nothing and
                // cannot add the same selection twice.
                if (!binding.categoryData!!.isCheck) {
                    item.name = binding.categoryData!!.name
                    // The id is set to "category" only while the listener reports a selected
                    // category; otherwise it keeps FilterSelectItemData's default.
                    if (categoryListener!!.isCategorySelected()) {
                        item.id = "category"
                    }
                    item.code = binding.categoryData!!.code
                    item.isSelect = true
                    binding.categoryData!!.isCheck = true
                    categoryListener.onCategoryDetailSelected(cateType, binding.categoryData!!.code, adapterPosition)
                    relationListener!!.addSelectItem(item)
                    listAdapter.setChecked(adapterPosition, true)
                }
            }
        }
    }

    lateinit var cateType: String
    /**
     * Derives cateType from the listener's current type: an empty type gives "lc", "lc" gives
     * "mc", and any other value gives "sc".
     */
    fun updateCateType() {
        if(categoryListener!!.getCategoryType() == "") {
            cateType = "lc"
        } else {
            cateType = if(categoryListener!!.getCategoryType() == "lc") "mc" else "sc"
        }
    }

    fun bindAnalytics(analytics: AnalyticsDTO?) {
        binding.title = analytics?.combinePageAnalyticsIndex()
        binding.position = analytics?.index ?: 0
        binding.code = "brand"
    }

    fun bindCategories(categories: CategorysList?, index: Int) {
        // When categories is null, categoryData is not reassigned and keeps whatever an earlier
        // bind set; otherwise the element at index in lc is cast to CategorysListData.
        categories?.let { item ->
            binding.categoryData = item.lc[index]!! as CategorysListData
        }
        updateCateType()
        this.categories = categories
        // Even indices hide the divider and odd ones show it; for example, index 0 is hidden and
        // index 1 is visible.
        if(index % 2 == 0) {
            binding.divider.visibility = View.GONE
        } else {
            binding.divider.visibility = View.VISIBLE
        }
    }
}
