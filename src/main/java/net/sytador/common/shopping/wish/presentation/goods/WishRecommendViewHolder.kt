/*
 * Binds a recommended goods row: goods data, view models, coupon labels and price colour. The
 * click listener is set once in init. It reads the goods and analytics fields that bindGoods and
 * bindAnalytics overwrite on each bind. A click reaches clickViewModel only after both have been
 * set.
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

class WishRecommendViewHolder(
    layoutId: Int,
    private val parent: ViewGroup,
    private val wishViewModel: WishViewModel,
    private val viewModel: WishGoodsViewModel,
    private val clickViewModel: ClickViewModel
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    private val binding: WishButtonBinding = requireNotNull(DataBindingUtil.bind<WishButtonBinding>(itemView))

    private var goods: WishGoods? = null
    private var analytics: AnalyticsDTO? = null

    init {
        // This listener is set once for the holder's lifetime. It always acts on whatever goods
        // and analytics were bound last.
        binding.root.setOnClickListener { v ->
            goods?.let { goods ->
                analytics?.let {
                    // Nothing happens unless both goods and analytics are non-null. The index
                    // defaults to 0 when absent.
                    clickViewModel.onClickWishGoods(goods,
                        it.analytics,
                        analytics?.index ?: 0,
                        binding.imageB,
                        binding.imageC,
                        analytics?.pageName)
                }
            }
        }
    }

    override fun bindAnalytics(analytics: AnalyticsDTO?) {
        super.bindAnalytics(analytics)
        this.analytics = analytics
    }

    override fun bindData(data: Any?) {
        val goods = data as WishGoods?
        bindGoods(goods)
    }

    fun bindGoods(goods: WishGoods?) {
        this.goods = goods
        binding.wishGoods = goods
        binding.wishViewModel = wishViewModel
        binding.clickViewModel = clickViewModel
        // Holds the adapter position at bind time, or -1 when the holder is not attached to an
        // adapter.
        binding.count = bindingAdapterPosition
        binding.subtitle = "wishlist_recommend"
        binding.label = "my_wishlist"
        binding.nameText.visibility = View.VISIBLE

        // Null goods or a null label list both give an empty list. At most maxSize labels (2) are
        // passed for display.
        val couponLabels = goods?.garraVia ?: emptyList()
        val maxSize = 2
        AppUtils.bindCouponLabels(couponLabels,
            itemView.context,
            binding.container,
            binding.included.rightPanel,
            binding.included.sidePanel,
            binding.included.leftPanel,
            binding.included.bottomPanel,
            binding.included.titleText,
            binding.included.countText,
            10,
            true,
            maxSize,
            0,
            false,
            true)

        // A non-empty colour string must be in a format Color.parseColor accepts, or it throws
        // IllegalArgumentException. An empty or null value uses the resource colour instead.
        if (!goods?.finalPriceTextColor.isNullOrEmpty()) {
            binding.priceText.setTextColor(Color.parseColor(goods?.finalPriceTextColor ?: "#000000"))
        } else {
            binding.priceText.setTextColor(ContextCompat.getColor(itemView.context, R.color.color212121))
        }

        // Flushes the data-binding values now, so a recycled row shows the new goods at once.
        binding.executePendingBindings()
    }
}
