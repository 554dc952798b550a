/*
 * Binds one WishShop row. It sets the data-binding variables and a title built from the shop type.
 * It builds a nested horizontal goods list through WishShopAdapter and loads a circular shop image
 * with Glide. The result of the image load decides whether productImage and likeIcon are visible.
 * bindShop runs these steps in order and then applies the bindings at once.
 */
package app.wish

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.WishShopItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import net.sytador.common.domain.models.wish.WishShop
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.shopping.wish.presentation.brandshop.WishBrandShopViewModel

class WishShopViewHolder(layoutId: Int, private val parent: ViewGroup, private val wishViewModel: WishViewModel, private val brandShopViewModel: WishBrandShopViewModel, private val clickViewModel: net.sytador.common.main.viewmodel.ClickViewModel) :
    BaseViewHolder<Any>(
        LayoutInflater.from(
            parent.context
        ).inflate(layoutId, parent, false)
    ) {
    val binding: WishShopItemBinding = requireNotNull(DataBindingUtil.bind<WishShopItemBinding>(itemView))

    private fun loadShopImage(shop: WishShop?) {
        // Both callbacks return false and only toggle productImage and likeIcon visibility. onLoadFailed
        // hides them and onResourceReady shows them.
        Glide.with(parent.context).load(shop?.imageUrl).circleCrop()
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.productImage.setVisibility(View.GONE)
                    binding.likeIcon.setVisibility(View.GONE)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.productImage.setVisibility(View.VISIBLE)
                    binding.likeIcon.setVisibility(View.VISIBLE)
                    // Returning false lets Glide go on and put the drawable into productImage
                    // through into(...).
                    return false
                }
            })
            .into(binding.productImage)
    }

    private fun setupGoodsList(shop: WishShop?, context: Context) {
        val recyclerView = binding.recyclerView

        // A new adapter is created on every bind, so the nested list's holders and scroll position
        // are not carried over from the previous shop.
        val wishGoodsAdapter: WishShopAdapter = WishShopAdapter(wishViewModel, brandShopViewModel, clickViewModel)
        wishGoodsAdapter.setHasStableIds(true)
        recyclerView.setAdapter(wishGoodsAdapter)
        recyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))

        // The nested RecyclerView stays with this recycled holder. Without this check, each bind
        // would stack one more decoration.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(GoodsItemDecoration(context))
        }

        if (shop != null && shop.goods != null) {
            // The adapter read back is the one set above, so the type check passes and the cast
            // succeeds.
            val wishGoodsAdapter1 =
                if (binding.recyclerView.getAdapter() is WishShopAdapter) binding.recyclerView.getAdapter() as WishShopAdapter? else null
            // A null type falls back to "shop". A null shop or null goods leaves the new adapter
            // empty.
            wishGoodsAdapter1?.replaceItems(shop.goods!!, if (shop.type == null) "shop" else shop.type!!)
        }
    }

    override fun bindData(data: Any?) {
        // Data that is neither a WishShop nor null makes this cast throw ClassCastException.
        bindShop(data as WishShop?)
    }

    fun bindShop(shop: WishShop?) {
        binding.setWishShop(shop)
        binding.setWishViewModel(wishViewModel)
        binding.setClickViewModel(clickViewModel)
        // With a null shop or null type, the title becomes "wishlist_shop".
        val type = shop?.type ?: "shop"
        binding.setTitle("wishlist_$type")
        val context = parent.context
        setupGoodsList(shop, context)
        loadShopImage(shop)

        binding.executePendingBindings()
    }
}
