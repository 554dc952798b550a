package search.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.MoveSearchDialogBinding
import net.sytador.common.move.data.models.search.MoveSearchCategory
import net.sytador.common.shopping.move.search.MoveSearchDialogViewModel
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * Row for one suggested category. The binding opens the category through the view model when the
 * row is tapped.
 */
class CategoryViewHolder(layoutId: Int, parent: ViewGroup, private val viewModel: MoveSearchDialogViewModel) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val binding: MoveSearchDialogBinding = requireNotNull(DataBindingUtil.bind<MoveSearchDialogBinding>(itemView))

    init {
        binding.setViewModel(viewModel)
    }

    override fun bindData(data: Any?) {
        binding.setCategory(data as MoveSearchCategory?)
        binding.executePendingBindings()
    }
}
