/*
 * Shows a two-option group that switches the grid between three and two columns. The click
 * listeners are wired once in init and call changeColumnCount on the view model with 3 or 2.
 * Binding an item makes the group visible. When the item has keyword entries, it also checks the
 * option that matches the column count stored in SpanCountPreference.
 */
package app.move.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ContentBinding
import net.sytador.common.move.domain.models.pick.NorviRelViewObject
import net.sytador.common.shopping.move.common.SpanCountPreference
import net.sytador.common.shopping.move.module.MoveModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class NorviRelViewHolder(layoutId: Int, parent: ViewGroup, viewModel: MoveModuleViewModel) : BaseViewHolder<Any>(
    LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
) {
    private val binding: ContentBinding = requireNotNull(DataBindingUtil.bind(itemView))
    private val context: Context = binding.root.context

    /**
     * The listeners are set once per holder, not on each bind, so a recycled holder keeps sending
     * clicks to the view model it was built with.
     */
    init {
        binding.contentModel.firstOption.setOnClickListener { onClickFirst(viewModel, it) }
        binding.contentModel.secondOption.setOnClickListener { onClickSecond(viewModel, it) }
    }

    private fun bindKeywordSection(
        contentBinding: ContentBinding,
        pickObject: NorviRelViewObject
    ) {
        contentBinding.contentModel.optionGroup.visibility = View.VISIBLE
        // With an empty keyword section, the group is shown but its checked option is left
        // unchanged, so a recycled holder may keep the previous item's choice.
        if (pickObject.myKeywordSection.isNotEmpty()) {
            contentBinding.contentModel.optionGroup.check(
                if (SpanCountPreference.getSpanCount(context) == 3) {
                    contentBinding.contentModel.firstOption.id
                } else {
                    contentBinding.contentModel.secondOption.id
                }
            )
        }
    }

    fun bindPickObject(pickObject: NorviRelViewObject?) {
        // A null item is ignored, and the views are left untouched.
        pickObject?.let {
            bindKeywordSection(binding, it)
        }
    }

    private fun onClickFirst(viewModel: MoveModuleViewModel, view: View) {
        viewModel.changeColumnCount(3)
    }

    private fun onClickSecond(viewModel: MoveModuleViewModel, view: View) {
        viewModel.changeColumnCount(2)
    }

    override fun bindData(data: Any?) {
        bindPickObject(data as NorviRelViewObject?)
    }
}
