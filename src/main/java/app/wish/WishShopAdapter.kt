/*
 * Holds the WishGoods of one shop and creates a WishGoodsViewHolder for each, passing along the
 * three view models and the shop type. replaceItems sets the items and the type together, then
 * triggers a full rebind.
 */
package app.wish

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.shopping.wish.presentation.brandshop.WishBrandShopViewModel

class WishShopAdapter(private val wishViewModel: WishViewModel, private val brandShopViewModel: WishBrandShopViewModel, private val clickViewModel: net.sytador.common.main.viewmodel.ClickViewModel) :
    RecyclerView.Adapter<BaseViewHolder<Any>>() {
    /**
     * onCreateViewHolder reads this field. Holders are created only once items exist, and items
     * are filled only by replaceItems, which sets type before notifying.
     */
    private lateinit var type: String
    private val items: MutableList<net.sytador.common.domain.models.wish.WishGoods> = ArrayList<net.sytador.common.domain.models.wish.WishGoods>()

    fun replaceItems(items: List<net.sytador.common.domain.models.wish.WishGoods>, type: String) {
        this.items.clear()
        this.items.addAll(items)
        this.type = type
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The id equals the position, matching the setHasStableIds(true) call made by
     * WishShopViewHolder.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        holder.bindData(items.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        // The type is captured when the holder is created. A recycled holder keeps it even if a
        // later replaceItems passes a different type.
        return WishGoodsViewHolder(R.layout.wish_goods_item, parent, wishViewModel, brandShopViewModel, clickViewModel, type)
    }
}
