/*
 * Binds a MoveVideoViewObject into a MoveModuleBinding row and passes column-size choices to
 * MoveModuleViewModel. The two column buttons are wired once in init and call changeVideoColumn
 * with 2 or 3. On each bind, bindContent reads the stored span count back from
 * SpanCountPreference, so the checked button matches the saved choice. bindData is the
 * BaseViewHolder entry point: it casts its argument to MoveVideoViewObject and skips null.
 */
package app.move.holder2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.MoveModuleBinding
import net.sytador.common.move.domain.models.video.MoveVideoViewObject
import net.sytador.common.shopping.move.common.SpanCountPreference
import net.sytador.common.shopping.move.module.MoveModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class MoveModuleViewHolder(
    layoutId: Int, parent: ViewGroup, private val viewModel: MoveModuleViewModel
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    /**
     * requireNotNull throws during construction if the inflated layout has no data binding, so
     * later code uses binding without null checks.
     */
    private val binding = requireNotNull(DataBindingUtil.bind<MoveModuleBinding>(itemView))
    private val context: Context = binding.root.context

    init {
        binding.productView.columnSize3Button.setOnClickListener {
            onSecondTabClick(it)
        }

        binding.productView.columnSize2Button.setOnClickListener {
            onFirstTabClick(it)
        }
    }

    private fun onFirstTabClick(view: View) {
        viewModel.changeVideoColumn(2)
    }

    private fun bindContent(binding: MoveModuleBinding, viewObject: MoveVideoViewObject) {
        // A stored span count of 3 checks the three-column button; any other value, such as 2 or
        // an unexpected 5, falls back to the two-column button.
        val currentTab = when (SpanCountPreference.getSpanCount(context)) {
            3 -> binding.productView.columnSize3Button.id
            else -> binding.productView.columnSize2Button.id
        }
        binding.productView.columnSizeGroup.check(currentTab)
        binding.productView.columnSizeGroup.visibility = View.VISIBLE

        // detailLayout shows only when there are no videos, for example an empty list gives
        // VISIBLE and one video gives GONE.
        binding.detailLayout.visibility =
            if (viewObject.videos.isNotEmpty()) View.GONE else View.VISIBLE

        binding.setVariable(173, viewModel)
        binding.setVariable(155, viewObject.shareUrl)
        // Applies the variable changes now rather than on the next frame, so a recycled row does
        // not briefly show the previous item's values.
        binding.executePendingBindings()
    }

    private fun onSecondTabClick(view: View) {
        viewModel.changeVideoColumn(3)
    }

    fun bindVideoObject(data: MoveVideoViewObject?) {
        if (data != null) {
            bindContent(binding, data)
        }
    }

    override fun bindData(data: Any?) {
        // A non-null value of another type makes this cast throw ClassCastException; null passes
        // through and is skipped.
        bindVideoObject(data as MoveVideoViewObject?)
    }
}
