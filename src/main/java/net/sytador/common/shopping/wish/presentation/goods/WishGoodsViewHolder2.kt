/*
 * Shows one wish goods card through data binding and sends taps to ClickViewModel. bindAnalytics
 * keeps the analytics data, and bindGoods keeps the goods and fills the binding variables, coupon
 * labels and price color. A tap does nothing until both have been supplied, so the order of the
 * two bind calls does not matter, but a missing one silences clicks.
 */
package net.sytador.common.shopping.wish.presentation.goods

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.WishButtonBinding
import net.sytador.common.R
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.wish.WishGoods
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import app.util2.AppUtils

class WishGoodsViewHolder2(layoutId: Int,
                           private val parent: ViewGroup,
                           private val wishViewModel: WishViewModel,
                           private val viewModel: WishGoodsViewModel,
                           private val clickViewModel: ClickViewModel
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    private val binding = requireNotNull(DataBindingUtil.bind<WishButtonBinding>(itemView))
    private var goods: WishGoods? = null
    private var analytics: AnalyticsDTO? = null

    init {
        binding.root.setOnClickListener { onGoodsClick(it) }
    }

    private fun onGoodsClick(view: View) {
        val goods = goods ?: return
        val analytics = analytics ?: return
        val query = analytics.analytics
        // A missing index is sent as position 0.
        val position = analytics.index ?: 0
        binding.let {
            clickViewModel.onClickWishGoods(goods, query, position, it.imageB, it.imageC, analytics.pageName)
        }
    }

    override fun bindAnalytics(data: AnalyticsDTO?) {
        super.bindAnalytics(data)
        this.analytics = data
    }

    override fun bindData(data: Any?) {
        bindGoods(data as WishGoods?)
    }

    fun bindGoods(wishGoods: WishGoods?) {
        goods = wishGoods
        binding.wishGoods = wishGoods
        binding.wishViewModel = wishViewModel
        binding.clickViewModel = clickViewModel
        // This is the adapter position at bind time; it does not update if the item moves without
        // being rebound.
        binding.count = bindingAdapterPosition
        binding.subtitle = "wishlist"
        binding.label = "my_wishlist"

        // Coupon labels are built from garraVia, and an empty list is used when the goods or the
        // field is null.
        AppUtils.bindCouponLabels(
                wishGoods?.garraVia ?: emptyList(),
                itemView.context,
                binding.container,
                binding.included.rightPanel,
                binding.included.sidePanel,
                binding.included.leftPanel,
                binding.included.bottomPanel,
                binding.included.titleText,
                binding.included.countText,
                10, true, 2, 0, false, true)

        // A null or empty color string uses the wish_text resource color. Any other string goes to
        // Color.parseColor, which throws IllegalArgumentException if it cannot parse the value.
        if (wishGoods?.finalPriceTextColor.isNullOrEmpty()) {
            binding.priceText.setTextColor(ContextCompat.getColor(itemView.context, R.color.wish_text))
        } else {
            val color = wishGoods?.finalPriceTextColor ?: "#000000"
            binding.priceText.setTextColor(Color.parseColor(color))
        }

        // Applies the bindings now, so a recycled view does not show the previous item's values.
        binding.executePendingBindings()

    }
}
