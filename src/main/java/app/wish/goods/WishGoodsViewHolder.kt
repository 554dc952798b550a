/*
 * Binds a NewGoodsViewObject into one of two goods-card layouts, picked by layout id:
 * new_goods_item uses NewGoodsItemBinding, and any other id uses GoodsItemBinding15. Listeners are
 * attached once in init on whichever binding exists. They read the goods from the binding at click
 * time, so they always act on the item bound last. bindData leads to bindGoods, which fills coupon
 * labels first, then sets the data-binding variables and applies them at once.
 */
package app.wish.goods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.BR
import app.R
import app.context.setDebouncedClick
import app.databinding.GoodsItemBinding15
import app.databinding.NewGoodsItemBinding
import app.util2.AppUtils
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class WishGoodsViewHolder(layoutId: Int, parent: ViewGroup, private val wishViewModel: WishViewModel,
                          private val clickViewModel: ClickViewModel, private val pageName: String)
    : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    // The binding type depends on which layout was inflated
    val binding: ViewDataBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Any layout id other than new_goods_item is treated as a GoodsItemBinding15.
        if (layoutId == R.layout.new_goods_item) NewGoodsItemBinding.bind(itemView)
        else GoodsItemBinding15.bind(itemView)
    }

    /**
     * Reading binding here forces the lazy value during construction, so the listeners attach
     * before the first bind.
     */
    init {
        if (binding is NewGoodsItemBinding) {
            val local = binding as NewGoodsItemBinding
            // The Boolean returned tells Android whether the long press was consumed.
            local.wishCheckBox.setOnLongClickListener { v ->
                onGoodsLongClick(local, v)
            }
            // A debounced tap on the shipping area passes the bound goods, its decoration index,
            // the image and badge views, and the page name to the click view model. Nothing
            // happens while no goods are bound.
            local.shippingLayout.setDebouncedClick {
                val goodsViewObject = local.goodsItem
                        ?: return@setDebouncedClick
                clickViewModel.onWelteNorGoodsOnClick(goodsViewObject, goodsViewObject.decorationIndex, local.goodsImage, local.badgeImage, pageName)
            }
        }
        if (binding is GoodsItemBinding15) {
            val local = binding as GoodsItemBinding15
            local.checkBox.setOnLongClickListener { v ->
                onDealGoodsLongClick(local, v)
            }
            local.priceLayout.setDebouncedClick {
                val goodsViewObject = local.getGoods()
                        ?: return@setDebouncedClick
                clickViewModel.onWelteNorGoodsOnClick(goodsViewObject, goodsViewObject.decorationIndex, local.image, local.badge, pageName)
            }
        }
    }

    /**
     * Returns false when no goods are bound, so the long press is not consumed. Otherwise it
     * returns the tryQuickWish result, passing the goods number, GA product type and image URL
     * with fixed string and flag arguments.
     */
    private fun onGoodsLongClick(goodsItemBinding: NewGoodsItemBinding, v: View): Boolean {
        val goodsViewObject = goodsItemBinding.goodsItem
                ?: return false
        return AppUtils.tryQuickWish(v, wishViewModel, goodsViewObject.gdNo,
                "G", goodsViewObject.GAProductType, "", "N", goodsViewObject.imageUrl, itemView.context, false)
    }

    /**
     * Does the same as onGoodsLongClick, but reads the goods through getGoods() on the
     * GoodsItemBinding15 layout.
     */
    private fun onDealGoodsLongClick(goodsItemBinding: GoodsItemBinding15, v: View): Boolean {
        val goodsViewObject = goodsItemBinding.getGoods()
                ?: return false
        return AppUtils.tryQuickWish(v, wishViewModel, goodsViewObject.gdNo,
                "G", goodsViewObject.GAProductType, "", "N", goodsViewObject.imageUrl, itemView.context, false)
    }

    /**
     * runCatching swallows any exception from the label binding, so a failure here does not stop
     * bindGoods from setting its variables. Megawari items hide the whole coupon container
     * instead.
     */
    private fun showCoupons(binding: GoodsItemBinding15, item: NewGoodsViewObject) {
        kotlin.runCatching {
            if (item.isMegawari)
                binding.container.visibility = View.GONE
            else AppUtils.bindCouponLabels(item.garraVia, itemView.context, binding.container, binding.wishButton.secondFrame,
                    binding.wishButton.fourthFrame, binding.wishButton.firstFrame, binding.wishButton.thirdFrame,
                    binding.wishButton.firstText, binding.wishButton.secondText, 9, true, 2, 0, false, true)
        }
    }

    /**
     * Mirrors the other overload for NewGoodsItemBinding, with goodsLayout and priceInfoLayout in
     * place of container and wishButton.
     */
    private fun showCoupons(binding: NewGoodsItemBinding, item: NewGoodsViewObject) {
        kotlin.runCatching {
            if (item.isMegawari)
                binding.goodsLayout.visibility = View.GONE
            else AppUtils.bindCouponLabels(item.garraVia, itemView.context, binding.goodsLayout, binding.priceInfoLayout.secondFrame,
                    binding.priceInfoLayout.fourthFrame, binding.priceInfoLayout.firstFrame, binding.priceInfoLayout.thirdFrame,
                    binding.priceInfoLayout.firstText, binding.priceInfoLayout.secondText, 9, true, 2, 0, false, true)
        }
    }

    /**
     * executePendingBindings applies the goods, view model and GA product type right away rather
     * than on the next frame, so a recycled row never draws the previous item.
     */
    fun bindGoods(item: NewGoodsViewObject) {
        if (binding is NewGoodsItemBinding) showCoupons(binding as NewGoodsItemBinding, item)
        if (binding is GoodsItemBinding15) showCoupons(binding as GoodsItemBinding15, item)
        binding.setVariable(BR.goods, item)
        binding.setVariable(BR.viewModel, wishViewModel)
        binding.setVariable(BR.gaProductType, item.GAProductType)
        binding.executePendingBindings()
    }

    /**
     * Any item that is not a NewGoodsViewObject throws ClassCastException here.
     */
    override fun bindData(item: Any) {
        bindGoods(item as NewGoodsViewObject)
    }
}
