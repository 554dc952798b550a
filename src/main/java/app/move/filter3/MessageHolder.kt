/*
 * A tappable message row: a tap calls requestSearch(true), while the enabled state, an optional
 * top margin for the icon and an optional label text are applied once when the holder is built.
 * Binding ignores its data and only sets pendingRun on the view model.
 */
package app.move.filter3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.databinding.FrameTextBinding
import net.sytador.common.shopping.move.srp.MoveSearchFilterViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class MessageHolder(@LayoutRes res: Int, parent: ViewGroup, private val searchViewModel: MoveSearchFilterViewModel, enabled: Boolean, topMargin: Int? = null, text: String? = null) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(res, parent, false)) {

    private val binding = requireNotNull(DataBindingUtil.bind<FrameTextBinding>(itemView))

    init {
        binding.container.setOnClickListener {
            searchViewModel.requestSearch(true)
        }
        binding.setEnabled(enabled)
        topMargin?.let {
            // The icon's existing params are changed in place, and only when they are
            // MarginLayoutParams.
            val param = binding.icon.layoutParams as? ViewGroup.MarginLayoutParams
            param?.topMargin = it
        }
        text?.let {
            binding.label.text = it
        }
    }

    override fun bindData(items: Any?) {
        // The items argument is ignored; every bind sets pendingRun to true.
        searchViewModel.pendingRun = true
    }
}
