/*
 * Shows a tab row with a filter label and two sort options, sending clicks to the ShopFilterView
 * held as searchViewModel. The label and icon both ask it to show the filter hint, and the two
 * options store 21 or 20 as its selected count. Binding reads that count back to decide which
 * option is checked, so the checked state follows what searchViewModel holds rather than the bound
 * item.
 */
package app.move.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.CategoryIconBinding
import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject
import net.sytador.common.shopping.move.srp.ShopFilterView
import net.sytador.common.shopping.search.BaseViewHolder

class MoveHomeTabHolder(layoutId: Int,
                        parent: ViewGroup,
                        private val searchViewModel: ShopFilterView) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val binding: CategoryIconBinding = DataBindingUtil.bind(itemView) ?: throw IllegalArgumentException("Required value was null.")
    private val context = parent.context

    /**
     * Listeners are set once at construction and survive recycling, since each one reads from
     * searchViewModel when clicked rather than from a bound item.
     */
    init {
        binding.labelText.setOnClickListener { onOpenPanelClick(it) }
        binding.iconImage.setOnClickListener { onOpenPanelTitleClick(it) }
        binding.categoryView.firstOption.setOnClickListener { onSortNewestClick(it) }
        binding.categoryView.secondOption.setOnClickListener { onSortPopularClick(it) }
    }

    private fun onOpenPanelClick(view: View) {
        searchViewModel.showFilterHint(itemView.context, true)
    }

    private fun onOpenPanelTitleClick(view: View) {
        searchViewModel.showFilterHint(itemView.context, true)
    }

    private fun onSortNewestClick(view: View) {
        // 21 is the value bindSortOptions maps to the first option being checked.
        searchViewModel.setSelectedCount(21)
    }

    private fun onSortPopularClick(view: View) {
        searchViewModel.setSelectedCount(20)
    }

    fun bindSortOptions(item: MoveHomeSectionViewObject?) {
        binding.categoryView.optionGroup.visibility = View.VISIBLE
        binding.labelText.text = searchViewModel.getFilterTitle()
        // Any count other than 21, such as 20 or an unset starting value, checks the second
        // option, so after binding one option is checked and the other is not.
        if (searchViewModel.getSelectedCount() == 21) {
            binding.categoryView.firstOption.isChecked = true
            binding.categoryView.secondOption.isChecked = false
        }
        else {
            binding.categoryView.firstOption.isChecked = false
            binding.categoryView.secondOption.isChecked = true
        }
    }

    override fun bindData(item: Any?) {
        bindSortOptions(item as MoveHomeSectionViewObject?)
    }
}
