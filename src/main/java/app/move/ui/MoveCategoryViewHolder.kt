/*
 * Holds one category "more" row: it inflates the given layout, binds it with data binding, and on
 * a tap on its text asks the view model to open a section-category URL built from the bound
 * category.
 */
package app.move.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.MoveCategoryMoreBinding
import net.sytador.common.move.domain.models.home.MoveCategoryMoreViewObject
import net.sytador.common.shopping.move.home.MoveHomeViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class MoveCategoryViewHolder(
    layoutRes: Int,
    parent: ViewGroup,
    viewModel: MoveHomeViewModel,
): BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    /**
     * requireNotNull throws IllegalArgumentException if the inflated layout yields no data
     * binding.
     */
    private val binding = requireNotNull(DataBindingUtil.bind<MoveCategoryMoreBinding>(itemView))

    init {
        binding.textView.setOnClickListener { onCategoryClick(viewModel) }
    }

    private fun onCategoryClick(viewModel: MoveHomeViewModel) {
        val category = binding.moveCategoryMore?.category

        // With no bound item, or a null or empty category, the tap does nothing.
        if (!category.isNullOrEmpty()) {
            viewModel.openUrl("qoo10://GetMoveSectionCategory?category=${binding.moveCategoryMore?.category}&categoryParent=100000049", null)
        }
    }

    override fun bindData(data: Any?) {
        bindCategory(data as MoveCategoryMoreViewObject?)
    }

    fun bindCategory(category: MoveCategoryMoreViewObject?) {
        // A null argument keeps whatever was bound before.
        if (category == null) {
            return
        }

        binding.moveCategoryMore = category
    }
}
