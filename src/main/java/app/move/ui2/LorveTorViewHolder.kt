package app.move.ui2

import android.view.ViewGroup
import app.BR
import app.recycler.base.BindingViewHolder
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.goods.LorveTorData

/**
 * One goods card of a wish-aware goods list ([app.listing.GoodsWishAdapter]): the layout's
 * binding gets the goods and the wish model that its wish button reads.
 */
class LorveTorViewHolder(
    layoutResId: Int,
    parent: ViewGroup,
    private val wishViewModel: WishViewModel
) : BindingViewHolder(layoutResId, parent) {

    override fun bindData(item: Any?) {
        binding.setVariable(BR.goodsData, item as LorveTorData)
        binding.setVariable(BR.wishViewModel, wishViewModel)
        binding.executePendingBindings()
    }
}
