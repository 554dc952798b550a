package app.weltenor.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.context.setDebouncedClick
import app.databinding.WelteNorMoreBinding
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel
import net.sytador.common.weltenor.domain.models.WelteNorMainViewObject

/**
 * The more button under the interest items (view type 224): its title is the template's moreBtn
 * text, and a click loads the next page of interest items.
 */
class WelteNorFooterViewHolder(
    layoutResourceId: Int,
    viewGroup: ViewGroup,
    private val viewModel: WelteNorMainViewModel
) : BaseViewHolder<Any>(
    LayoutInflater.from(viewGroup.context)
        .inflate(layoutResourceId, viewGroup, false)
) {

    val binding = requireNotNull(DataBindingUtil.bind<WelteNorMoreBinding>(itemView))

    init {
        binding.container.setDebouncedClick {
            viewModel.reloadInterestItems()
        }
    }

    override fun bindData(itemObj: Any) {
        val item = itemObj as WelteNorMainViewObject
        binding.setTitle(item.meta?.moreBtn)
        binding.executePendingBindings()
    }
}
