/*
 * Binds one WishGoods to a card row. bindGoods sets the data-binding variables, lays out coupon
 * labels, picks the price color, and sets a long-click quick-wish handler and a click handler that
 * forwards to clickViewModel. The type given at construction is fixed for the holder's life and
 * builds the event name used by those handlers.
 */
package app.wish

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.WishGoodsItemBinding
import app.util2.AppUtils
import kotlin.collections.emptyList
import net.sytador.common.R
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.shopping.wish.presentation.brandshop.WishBrandShopViewModel

class WishGoodsViewHolder(layoutId: Int, private val parent: ViewGroup, private val wishViewModel: WishViewModel, private val brandShopViewModel: WishBrandShopViewModel, private val clickViewModel: net.sytador.common.main.viewmodel.ClickViewModel, type: String) :
    BaseViewHolder<Any>(
        LayoutInflater.from(
            parent.context
        ).inflate(layoutId, parent, false)
    ) {
    private val binding: WishGoodsItemBinding = requireNotNull(DataBindingUtil.bind<WishGoodsItemBinding>(itemView))
    /**
     * Set once in init from the constructor argument. A recycled holder keeps this value even if
     * its adapter later gets a different type.
     */
    private val type: String

    override fun bindData(data: Any?) {
        // Any data that is not a WishGoods or null makes this cast throw ClassCastException.
        bindGoods(data as net.sytador.common.domain.models.wish.WishGoods?)
    }

    fun bindGoods(goods: net.sytador.common.domain.models.wish.WishGoods?) {
        // For example, type "shop" gives "wishlist_shop".
        val eventName = "wishlist_$type"
        val pageName = "my_wishlist"

        binding.setWishGoods(goods)
        binding.setWishViewModel(wishViewModel)
        binding.setClickViewModel(clickViewModel)
        // This position is captured at bind time. The click handler below reads the position again
        // when clicked, since the row may have moved by then.
        binding.setPosition(getBindingAdapterPosition())
        binding.setImageUrl(eventName)
        binding.setGoodsName(pageName)


        // A null goods or a null label list both give an empty list, so the label binding still
        // runs and clears old labels.
        val couponLabels = goods?.garraVia ?: emptyList()
        val ctx: Context = itemView.getContext()

        AppUtils.bindCouponLabels(couponLabels, ctx, binding.container, binding.goodsCard.rightPanel, binding.goodsCard.sidePanel, binding.goodsCard.leftPanel, binding.goodsCard.bottomPanel, binding.goodsCard.titleText, binding.goodsCard.countText, 10, true, 2, 0, false, true)


        // A null or empty color string uses the fixed resource color. Any other string goes to
        // Color.parseColor, which throws IllegalArgumentException if it cannot parse it.
        if (goods?.finalPriceTextColor.isNullOrEmpty()) {
            binding.priceView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_212121))
        } else {
            binding.priceView.setTextColor(Color.parseColor(goods?.finalPriceTextColor ?: "#000000"))
        }


        // The listener returns the result of tryQuickWish as its consumed flag. Both listeners are
        // replaced on every bind, so they always capture the current goods.
        binding.wishButton.setOnLongClickListener(
            View.OnLongClickListener { v ->
                AppUtils.tryQuickWish(
                    v,
                    wishViewModel,
                    goods?.itemCode,
                    goods?.itemType,
                    eventName,
                    pageName,
                    goods?.cpsYn,
                    goods?.imageUrl,
                    itemView.getContext(),
                    false
                )
            })

        // A click does nothing when goods is null.
        binding.getRoot().setOnClickListener(View.OnClickListener { view ->
            if (goods != null) clickViewModel.onClickWishGoods(
                goods,
                goods.prevProductList,
                getBindingAdapterPosition(),
                binding.thumbnail,
                binding.badge,
                pageName
            )
        })

        // Applies the pending bindings now, so a recycled row does not show the previous item's
        // values for a frame.
        binding.executePendingBindings()
    }

    init {
        this.type = type
    }
}
