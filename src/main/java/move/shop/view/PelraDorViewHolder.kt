/*
 * Binds one shop row: its rank, icon and name, up to two style tags, an optional promotion label
 * and a nested list of the shop's goods. bindShop sets the plain fields and leaves tags and
 * promotion to their helpers. It then hands the view models and data to the layout's binding
 * variables, and executePendingBindings applies them at once rather than on the next frame. The
 * goods adapter and its spacing decoration are created on the first bind and reused afterwards,
 * with only their items replaced.
 */
package move.shop.view

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.R
import app.databinding.PelraDorDetailBinding
import app.image.loadUrl
import app.listing.GoodsClickAdapter
import app.listing.SpaceItemDecoration
import app.recycler.base.BindingViewHolder
import app.util2.AppUtils
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.PelraDorData
import net.sytador.common.shopping.move.shop.PelraDorViewModel

class PelraDorViewHolder(
    layoutId: Int,
    parent: ViewGroup,
    private val viewModel: PelraDorViewModel,
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val pageName: String,
) : BindingViewHolder(layoutId, parent) {

    /**
     * Throws ClassCastException for anything but PelraDorData. PelraDorAdapter only supplies that
     * type.
     */
    override fun bindData(data: Any?) {
        bindShop(data as PelraDorData)
    }

    fun bindShop(data: PelraDorData) {
        val shopBinding = binding as PelraDorDetailBinding
        shopBinding.discountText.text = data.ranking.toString()
        shopBinding.shopThumbnail.loadUrl(data.iconUrl)
        shopBinding.ratingText.text = data.shopName
        bindStyleNames(data)
        bindPromotion(data)
        // Created only once per holder, so rebinding does not add another SpaceItemDecoration.
        if (shopBinding.shopList.adapter == null) {
            shopBinding.shopList.adapter = GoodsClickAdapter(layoutId = R.layout.goods_item3, clickViewModel, pageName)
            shopBinding.shopList.setHasFixedSize(true)
            shopBinding.shopList.addItemDecoration(SpaceItemDecoration(R.dimen.move_item_space))
        }
        // headerLayout is shown only when the shop has no goods.
        shopBinding.headerLayout.visibility = if (data.items.isNotEmpty()) View.GONE else View.VISIBLE

        (shopBinding.shopList.adapter as? GoodsClickAdapter)?.replaceItems(data.items)
        // layout binding variables, set by their generated ids
        with(shopBinding) {
            setVariable(173, this@PelraDorViewHolder.viewModel)
            setVariable(175, this@PelraDorViewHolder.wishViewModel)
            setVariable(94, data)
            setVariable(6, "")
            executePendingBindings()
        }
    }

    /**
     * When there is a promotion, the label is tinted with its background colour, which is also
     * used for the icon's stroke. Without a promotion, the label is hidden and the stroke uses
     * divider_color.
     */
    private fun bindPromotion(data: PelraDorData) {
        val shopBinding = binding as PelraDorDetailBinding
        val promotion = data.promotion
        val context = shopBinding.titleText.context
        if (context != null && promotion != null) {
            shopBinding.titleText.visibility = View.VISIBLE
            var spannableString =
                SpannableStringBuilder(promotion.description)
            // Any failure converting or parsing backgroundColor falls back to netis_pink.
            val color = runCatching {
                Color.parseColor(AppUtils.toHexColor(promotion.backgroundColor))
            }.getOrNull() ?: ContextCompat.getColor(context, R.color.netis_pink)

            AppUtils.setViewBackground(shopBinding.titleText, color, AppUtils.dpToPxContext(context, 2f))

            val highlight = promotion.descriptionHighlight
            if (highlight != null) {
                if (spannableString.contains(highlight)) {
                    runCatching {
                        val highlightColor = AppUtils.toHexColor(promotion.highlightColor)
                        // Only the first occurrence is coloured: for the description "Up to 30%
                        // off" and the highlight "30%", startIndex is 6 and endIndex is 9.
                        val startIndex = spannableString.indexOf(highlight)
                        val endIndex = startIndex.plus(highlight.length)
                        spannableString.setSpan(
                            ForegroundColorSpan(Color.parseColor(highlightColor)),
                            startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }.onFailure {
                        // If the highlight colour cannot be converted or parsed, the label shows
                        // the description without any span.
                        spannableString =
                            SpannableStringBuilder(promotion.description)
                    }
                }
            }
            shopBinding.shopThumbnail.strokeColor = ColorStateList.valueOf(color)
            shopBinding.titleText.text = spannableString
        } else {
            shopBinding.shopThumbnail.strokeColor = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.divider_color)
            )
            shopBinding.titleText.visibility = View.GONE
        }
    }

    /**
     * Shows at most the first two style names as # tags. For example, ["casual", "street",
     * "retro"] gives "#casual" and "#street", and an empty list hides both views.
     */
    private fun bindStyleNames(data: PelraDorData) {
        val shopBinding = binding as PelraDorDetailBinding
        if (data.styleNames.isNotEmpty()) {
            shopBinding.reviewText.apply {
                visibility = View.VISIBLE
                text = "#${data.styleNames[0]}"
            }
        } else {
            shopBinding.reviewText.visibility = View.GONE
        }

        if (data.styleNames.size > 1) {
            shopBinding.countText.apply {
                visibility = View.VISIBLE
                text = "#${data.styleNames[1]}"
            }
        } else {
            shopBinding.countText.visibility = View.GONE
        }
    }
}
