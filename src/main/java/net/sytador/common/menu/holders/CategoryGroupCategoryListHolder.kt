/*
 * Binds one row that holds two nested lists built from a single list of categories: items flagged
 * isFilter go to the top list and the rest go to the bottom list. Each nested list gets its
 * adapter only once per holder, and later binds just replace the items, so a recycled holder keeps
 * the same adapters and view model. The top list is hidden when there are no filter items.
 */
package net.sytador.common.menu.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.databinding.DualRecyclerBinding
import net.sytador.common.menu.data.CategoryData
import net.sytador.common.menu.viewmodel.MenuViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class CategoryGroupCategoryListHolder(
        @LayoutRes layoutResId: Int,
        parent: ViewGroup,
        private val viewModel: MenuViewModel
) : BaseViewHolder<List<CategoryData>>(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {

    private val binding: DualRecyclerBinding = requireNotNull(DataBindingUtil.bind<DualRecyclerBinding>(itemView))

    override fun bindData(item: List<CategoryData>?) {
        // A null or empty list returns early, so both nested lists keep whatever the previous bind
        // put there.
        item?.let {
            if (item.isNotEmpty())
                bind(binding, item)
        }
    }


    private fun bind(binding: DualRecyclerBinding, items: List<CategoryData>) {

        val categoryList = ArrayList<CategoryData>()
        val specialList = ArrayList<CategoryData>()

        for (data in items) {
            if (data.isFilter) {
                specialList.add(data)
            } else {
                categoryList.add(data)
            }
        }

        // 짝수 개로 맞추기 위해 빈 항목을 추가함.
        if (categoryList.size % 2 > 0) {
            // Pads an odd count with a default CategoryData, so 5 categories become 6 rows.
            categoryList.add(CategoryData())
        }

        // 그룹카테고리를 먼저 셋팅함.
        if (binding.bottomListView.adapter == null) {
            binding.bottomListView.adapter = CategoryGroupCategoryListAdapter(viewModel = viewModel)
            binding.bottomListView.setHasFixedSize(true)
        }
        (binding.bottomListView.adapter as? CategoryGroupCategoryListAdapter)?.replaceItems(categoryList)

        if (binding.topListView.adapter == null) {
            binding.topListView.adapter = FilterCategoryListAdapter(viewModel = viewModel)
            binding.topListView.setHasFixedSize(true)
        }

        // filter카테고리는 필터가 존재할때만 보여줌.
        binding.topListView.visibility = if (specialList.isEmpty()) View.GONE else View.VISIBLE
        (binding.topListView.adapter as? FilterCategoryListAdapter)?.replaceItems(specialList)
    }

}
