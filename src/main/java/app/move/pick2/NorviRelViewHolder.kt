/*
 * Inflates a row, binds it as NorviRelKeywordBalloonsBinding and fills it from a
 * NorviRelViewObject: the title goes to countText, the description to titleText, and the keyword
 * items go to the balloons view with the shared view model only when there are any. bindData casts
 * its untyped data and skips null.
 */
package app.move.pick2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.NorviRelKeywordBalloonsBinding
import net.sytador.common.move.domain.models.pick.NorviRelViewObject
import net.sytador.common.shopping.move.pick.NorviRelViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class NorviRelViewHolder(layoutId: Int, parent: ViewGroup, private val viewModel: NorviRelViewModel) :
        BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val binding: NorviRelKeywordBalloonsBinding

    private fun bindDetails(itemBinding: NorviRelKeywordBalloonsBinding, item: NorviRelViewObject) {
        itemBinding.countText.text = item.title
        itemBinding.titleText.text = item.description;
        if (item.keywordItems.isNotEmpty()) {
            // Each bind sets the item's keywords, so a recycled row drops the ones it showed.
            itemBinding.balloonsView.setKeywords(item.keywordItems)
            itemBinding.balloonsView.setViewModel(viewModel)
        }
        // Applies the new values now, so the row shows them before it is drawn.
        itemBinding.executePendingBindings()
    }

    fun bindItem(item: NorviRelViewObject?) {
        if (item != null) {
            bindDetails(binding, item);
        }
    }

    override fun bindData(data: Any?) {
        val item = data as NorviRelViewObject?;
        bindItem(item);
    }

    init {
        // Throws if the inflated view has no data binding, or if its generated binding is not
        // NorviRelKeywordBalloonsBinding.
        binding = requireNotNull(DataBindingUtil.bind<ViewDataBinding>(itemView)) as NorviRelKeywordBalloonsBinding;
    }
}
