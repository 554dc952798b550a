/*
 * Binds a shop tile holding a shop list, the shop's favourite goods, a title and a page counter,
 * and sends clicks to the view models. bindData casts the item for bindItem, which sets up the
 * shop adapter once and then refreshes shops, title, goods and the container on each bind. Shop
 * clicks call selectShop, container clicks call loadMoreGoods, and the price view posts the wish
 * list URL.
 */
package app.move.ui3

import app.R
import app.databinding.PelraDorTileBinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil

import app.image.setBoldUntilSlash

import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.move.domain.models.PelraDorData
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.shop.PelraDorViewObject
import movehome.SectionItemDecoration
import net.sytador.common.shopping.move.common.PelraDorAdapter
import net.sytador.common.shopping.move.shop.PelraDorViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class PelraDorViewHolder(@LayoutRes layoutResId: Int, parent: ViewGroup, private val clickViewModel: ClickViewModel,
                         private val viewModel: PelraDorViewModel, private val pageName: String)
    : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {

    companion object {
        /** The shop wish list, opened from the price view and bound as the name view's link. */
        private const val WISH_LIST_URL = "https://m.shop.example/Mobile/My/WishList.aspx?type=shop"
    }

    private val binding: PelraDorTileBinding
    private val context: Context

    init {
        // This throws if the inflated layout has no PelraDorTileBinding, and the context read from
        // the bound root is used for resource lookups.
        binding = requireNotNull(DataBindingUtil.bind<PelraDorTileBinding>(itemView))
        context = binding.root.context

        binding.container.setOnClickListener { viewModel.loadMoreGoods() }
    }

    private fun bindFavoriteItems(shopFavoriteItems: List<LorveTorData>, gaProductType: String) {
        binding.goodsView.setGoodsList(shopFavoriteItems, gaProductType, clickViewModel, pageName)
    }

    private fun updateShopItems(shops: List<PelraDorData>) {
        (binding.goodsList.adapter as? PelraDorAdapter)?.replaceItems(shops)
    }

    private fun showPageInfo(currentPage: Int, totalSize: Int) {
        val infoText = String.format(context.resources.getString(R.string.item_page_info),
                currentPage, totalSize)
        // Bolding starts where the current page number first appears in the formatted text, so
        // page 3 searches for "3".
        val startIndex = infoText.indexOf(currentPage.toString())
        binding.titleView.setBoldUntilSlash(infoText, startIndex)
    }

    fun bindItem(item: PelraDorViewObject) {
        // Holders are reused, so the adapter and item decoration are made only on the first bind,
        // and adding the decoration again would stack the margins.
        if (binding.goodsList.adapter == null) {
            binding.goodsList.adapter = PelraDorAdapter(R.layout.move_shop_tile_item, true, {
                position, shop -> viewModel.selectShop(position, shop)
            }).apply {
                setHasStableIds(true)
            }
            // The first and last shops keep the wider side margin, the others the item margin.
            val shopMargin = context.resources.getDimensionPixelOffset(R.dimen.home_shop_item_margin_size)
            val sideMargin = context.resources.getDimensionPixelOffset(R.dimen.home_shop_additional_margin_size)
            binding.goodsList.addItemDecoration(SectionItemDecoration(shopMargin, sideMargin, sideMargin))
            binding.goodsList.setHasFixedSize(true)
        }
        updateShopItems(item.shops)
        binding.subtitleView.text = item.title

        if (item.shopFavoriteItems.isNotEmpty()) {
            bindFavoriteItems(item.shopFavoriteItems, item.gaProductType)
            // With totalSize 1 there is no other page, so the container is hidden, and with 2 or
            // more it shows the page info.
            if (item.totalSize > 1) {
                binding.container.visibility = View.VISIBLE
                showPageInfo(item.currentPage, item.totalSize)
            } else {
                binding.container.visibility = View.GONE
            }
        } else {
            binding.container.visibility = View.GONE
        }



        // Only the first bind sets this listener, and later binds keep it because the URL never
        // changes.
        if (!binding.priceView.hasOnClickListeners()) {
            binding.priceView.setOnClickListener { viewModel.postUrl(WISH_LIST_URL) }
        }
        // The item and URL go to the layout variables with these generated ids, and
        // executePendingBindings applies them now rather than on the next frame.
        binding.setVariable(94, item)
        binding.setVariable(170, WISH_LIST_URL)
        binding.executePendingBindings()
    }

    /**
     * data must be a PelraDorViewObject, and anything else, including null, makes the cast throw.
     */
    override fun bindData(data: Any?) {
        bindItem(data as PelraDorViewObject)
    }

}
