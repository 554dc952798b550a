/*
 * Drives a shop page list of mixed sections. Each RecyclerItems entry carries a view type and a
 * payload: the view type picks which holder to create, and the payload is what that holder binds.
 * Several holders share the shop view model, the wish and click view models and the page name.
 * replaceItems swaps the whole list at once.
 */
package app.listing

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.move.ui2.PelraDorPagerViewHolder
import app.move.ui3.PelraDorViewHolder
import app.shop.PelraDorViewHolder as PelraDorGoodsViewHolder
import move.shop.view.PelraDorSectionViewHolder
import app.shop.ShopTitleViewHolder
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.move.shop.PelraDorViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import aldevex.holder.MoveAldeVexSectionHolder

class ShopAdapter(
        private val viewModel: PelraDorViewModel,
        private val wishViewModel: WishViewModel,
        private val clickViewModel: ClickViewModel,
        private val pageName: String
) : RecyclerView.Adapter<BaseViewHolder<Any>>() {

    /**
     * Only replaceItems changes this list of entries.
     */
    private val items = ArrayList<RecyclerItems<*>>()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].itemViewType

    fun replaceItems(items: List<RecyclerItems<*>>) {
        this.items.clear()
        // The entries are copied into this list. notifyDataSetChanged then redraws every row,
        // because no per-item diff is computed.
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        // Holders receive only the wrapped payload, not the RecyclerItems wrapper.
        holder.bindData(items[position].item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return when (viewType) {
            150 -> PelraDorViewHolder(R.layout.goods_shop_item, parent, clickViewModel, viewModel, pageName)
            152 -> PelraDorGoodsViewHolder(R.layout.shop_webview, parent, viewModel, wishViewModel, clickViewModel, pageName)

            153 -> ShopTitleViewHolder(R.layout.special_shop_item, parent)

            154 -> PelraDorSectionViewHolder(R.layout.layout_seller_promotion_simple_goods_section_template1, parent, viewModel, wishViewModel, clickViewModel, pageName)
            228 -> MoveAldeVexSectionHolder(
                    parent, wishViewModel, clickViewModel, viewModel,
                    false,
                    Pair(18F, 40F),
                    pageName
            )
            151 -> PelraDorPagerViewHolder(R.layout.special_shop_pager_layout, parent, wishViewModel)
            else -> {
                return EmptyViewHolder(View(parent.context))
            }
        }
    }

    private class EmptyViewHolder(view: View) : BaseViewHolder<Any>(view) {

        override fun bindData(`object`: Any?) {
            return
        }
    }
}
