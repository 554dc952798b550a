/*
 * Shows a "current / total" style counter for a NorviRelViewObject row and forwards taps to
 * NorviRelViewModel. Binding stores the row's attributePos and formats the label; the click
 * listener set in init later passes that stored position to updateAttributeSelection, so a tap
 * before any bind sends position 0.
 */
package app.norvirel.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.LinearLabelBinding
import app.image.setBoldUntilSlash
import net.sytador.common.R
import net.sytador.common.move.domain.models.pick.NorviRelViewObject
import net.sytador.common.shopping.move.pick.NorviRelViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class NextProductViewHolder(
    layoutResId: Int
    , parent: ViewGroup
    , private val viewModel: NorviRelViewModel) : BaseViewHolder<Any>(
    LayoutInflater.from(parent.context)
    .inflate(layoutResId, parent, false)
) {
    /**
     * Binds the already-inflated itemView; requireNotNull throws if the layout has no data
     * binding, and the cast throws if it is not LinearLabelBinding.
     */
    private val binding: LinearLabelBinding =
        requireNotNull(DataBindingUtil.bind<ViewDataBinding>(itemView)) as LinearLabelBinding
    private var attributePosition: Int = 0
    private val context: Context = binding.root.context

    init {
        binding.container.setOnClickListener { handleNextClick(this, it) }
    }

    override fun bindData(item: Any) {
        // Any item that is not a NorviRelViewObject throws ClassCastException here.
        bind(item as NorviRelViewObject)
    }

    fun bind(item: NorviRelViewObject?) {
        // A null item leaves the previous label and stored position unchanged.
        if (item != null) {
            bindStyleInfo(binding, item)
        }
    }

    private fun handleNextClick(viewHolder: NextProductViewHolder, view: View) {
        val viewObject = viewModel
        viewObject.updateAttributeSelection(viewHolder.attributePosition)
    }

    private fun bindStyleInfo(binding: LinearLabelBinding, item: NorviRelViewObject) {
        attributePosition = item.attributePos
        updateStyleCount(item.currentStyleIndex, item.totalStyleIndex)
        binding.executePendingBindings()
    }

    private fun updateStyleCount(currentStyleIndex: Int, totalStyleIndex: Int) {
        val format = context.resources.getString(R.string.td_select_text_setnum)
        val styleText = String.format(format, currentStyleIndex, totalStyleIndex)
        val label = binding.label
        // indexOf finds the first occurrence of the current number in the formatted text, so the
        // bold start falls on the earliest matching digits, or is -1 if the number is absent.
        val index = styleText.indexOf(currentStyleIndex.toString())
        label.setBoldUntilSlash(styleText, index)
    }
}
