/*
 * Hosts a nested RecyclerView that lists the shops of one PelraDorViewObject. The child
 * ShopAdapter is created on the first bind only. Later binds of this recycled holder reuse it and
 * only replace its items with item.shops.
 */
package app.move.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.ListBinding5
import net.sytador.common.move.domain.models.shop.PelraDorViewObject
import net.sytador.common.shopping.search.BaseViewHolder

class ShopListViewHolder(layoutId: Int, parent: ViewGroup) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    /**
     * requireNotNull throws at construction if the inflated view yields no ListBinding5.
     */
    private val binding = requireNotNull(DataBindingUtil.bind<ListBinding5>(itemView))

    override fun bindData(item: Any) {
        bindShopList(item as PelraDorViewObject)
    }

    fun bindShopList(item: PelraDorViewObject) {
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.adapter = ShopAdapter(R.layout.product_card)
            binding.recyclerView.setHasFixedSize(true)
        }
        (binding.recyclerView.adapter as? ShopAdapter)?.replaceItems(item.shops)
    }
}
