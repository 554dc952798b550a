/*
 * Shows a list of WishShop rows, each bound by a WishShopViewHolder inflated from wish_shop_item.
 * replaceItems swaps the whole list and triggers a full rebind. The same three view models are
 * handed to every holder it creates.
 */
package app.wish

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.domain.models.wish.WishShop
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.shopping.wish.presentation.brandshop.WishBrandShopViewModel

class WishGoodsAdapter(private val wishViewModel: WishViewModel, private val brandShopViewModel: WishBrandShopViewModel, private val clickViewModel: net.sytador.common.main.viewmodel.ClickViewModel) :
    RecyclerView.Adapter<BaseViewHolder<Any>>() {
    private val items: MutableList<WishShop> = ArrayList<WishShop>()

    fun replaceItems(items: List<WishShop>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The id is just the position, so after replaceItems an id refers to whatever shop now sits at
     * that index.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        holder.bindData(items.get(position))
    }

    /**
     * viewType is ignored because every row uses the same holder and layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return WishShopViewHolder(R.layout.wish_shop_item, parent, wishViewModel, brandShopViewModel, clickViewModel)
    }
}
