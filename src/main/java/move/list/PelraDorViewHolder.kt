/*
 * Shows one PelraDorData shop in a NorviRelBinding layout: its icon, name, up to two style tags,
 * an optional promotion banner and a horizontal row of its goods. bindData casts the item and
 * forwards it to bindShop, which calls updateShopView. That method fills the texts, calls
 * setStyleNames and bindPromotion, creates the nested LorveTorAdapter once per holder and replaces
 * its items on every bind. It then hands the view models and the shop to data binding, adjusts a
 * constraint on introBoundary depending on the short intro, and flushes the pending bindings at
 * the end.
 */
package move.list

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.BR
import app.R
import app.databinding.NorviRelBinding
import app.image.loadUrl
import app.recycler.base.BindingViewHolder
import app.util2.AppUtils
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.PelraDorData
import net.sytador.common.shopping.move.pick.NorviRelViewModel

class PelraDorViewHolder(private val columnCount: Int,
                         parent: ViewGroup,
                         private val viewModel: NorviRelViewModel,
                         private val wishViewModel: WishViewModel,
                         private val clickViewModel: ClickViewModel,
                         private val gaProductList: String,
                         private val pageName: String)
    : BindingViewHolder(columnCount, parent) {

    private val context: Context = binding.root.context

    /**
     * Adds left spacing to each child of the nested goods list: the first child gets the default
     * content margin, and every later child gets the side margin.
     */
    inner class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.default_content_margin)
            } else {
                outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.default_content_side_margin)
            }
        }
    }

    override fun bindData(item: Any?) {
        bindShop(item as PelraDorData)
    }

    fun bindShop(item: PelraDorData) {
        updateShopView(binding as NorviRelBinding, item)
    }

    /**
     * Shows the first style name in ratingText and the second in countText, each prefixed with
     * '#', and ignores any names after the second. A null or empty list hides both views. For
     * example, ["casual", "street", "retro"] shows "#casual" and "#street". Any exception thrown
     * while the views are set is caught and dropped, so the views stay as far as they got.
     */
    private fun setStyleNames(styleNames: List<String>?) {
        val binding = binding as NorviRelBinding
        try {
            if (styleNames.isNullOrEmpty()) {
                binding.ratingText.visibility = View.GONE
                binding.countText.visibility = View.GONE
            } else {
                if (styleNames.isNotEmpty()) {
                    binding.ratingText.visibility = View.VISIBLE
                    binding.ratingText.text = "#" + styleNames[0]
                } else {
                    binding.ratingText.visibility = View.GONE
                }
                if (styleNames.size > 1) {
                    binding.countText.visibility = View.VISIBLE
                    binding.countText.text = "#" + styleNames[1]
                } else {
                    binding.countText.visibility = View.GONE
                }
            }
        } catch (e: Exception) {

        }
    }

    private fun updateShopView(binding: NorviRelBinding, item: PelraDorData) {
        // iconUrl is asserted non-null, so a shop without one throws here before anything else is
        // bound.
        binding.photo.loadUrl(item.iconUrl!!)
        binding.discountText.text = item.shopName
        setStyleNames(item.styleNames)

        bindPromotion(item)

        // The nested adapter, fixed size and spacing decoration are set up only on this holder's
        // first bind, so a recycled holder does not stack decorations. Every bind, including later
        // ones, then replaces the adapter's items with this shop's goods, of which at most three
        // are shown.
        if (binding.list.adapter == null) {
            binding.list.adapter = LorveTorAdapter(R.layout.move_goods_item0, wishViewModel, clickViewModel, gaProductList, pageName)
            binding.list.setHasFixedSize(true)
            binding.list.addItemDecoration(SpacingDecoration())
        }

        (binding.list.adapter as? LorveTorAdapter)?.replaceItems(item.items)

        binding.setVariable(BR.norviRelViewModel, viewModel)
        binding.setVariable(BR.wishViewModel, wishViewModel)
        binding.setVariable(BR.shopData, item)
        binding.setVariable(BR.view, "")

        val constraintLayout = binding.root as androidx.constraintlayout.widget.ConstraintLayout
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        // Reads back the same shop that was just set through BR.shopData.
        val shopData = binding.shopData
        // With a short intro, the bottom constraint of introBoundary is cleared; without one, its
        // bottom is pinned to the bottom of the nested list. The ConstraintSet is cloned from the
        // current layout on each bind, so the previous shop's choice is overwritten.
        if (!TextUtils.isEmpty(shopData!!.shortIntro)) {
            constraintSet.clear(R.id.introBoundary, ConstraintSet.BOTTOM)
        } else {
            constraintSet.connect(R.id.introBoundary, ConstraintSet.BOTTOM, R.id.list, ConstraintSet.BOTTOM, 0)
        }
        constraintSet.applyTo(constraintLayout)

        // Applies the variables set above at once, so the row shows this shop before it is laid
        // out.
        binding.executePendingBindings()
    }

    /**
     * With a promotion, shows its description in titleText on a background in the promotion's
     * colour and outlines the photo in that same colour. Without one, hides titleText and uses the
     * hot-deal stroke colour for the photo.
     */
    private fun bindPromotion(item: PelraDorData) {
        val binding = binding as NorviRelBinding

        val promotion = item.promotion
        val context = binding.titleText.context
        if (context != null && promotion != null) {
            binding.titleText.visibility = View.VISIBLE

            var promotionPrTxtSpan = SpannableStringBuilder(promotion.description)

            // If the colour string cannot be converted or parsed, runCatching yields null and the
            // default promotion background colour is used instead.
            val promotionPrTxtBackgroundColor = runCatching { Color.parseColor(AppUtils.toHexColor(promotion.backgroundColor)) }.getOrNull()
                    ?: ContextCompat.getColor(context, R.color.default_promotion_background)
            AppUtils.setViewBackground(binding.titleText, promotionPrTxtBackgroundColor, AppUtils.dpToPxContext(context, 2f))

            // The highlight is applied only when the description contains it, and only its first
            // occurrence is coloured. For the description "Save 20% today" and the highlight
            // "20%", characters 5 up to 8 get the highlight colour. If that colour fails to parse,
            // a fresh builder with the plain description is used, with no span.
            promotion.descriptionHighlight?.takeIf { text -> promotionPrTxtSpan.contains(text) }?.let { descriptionHighlight ->
                promotionPrTxtSpan = kotlin.runCatching {
                    val promotionPrTxtColor = AppUtils.toHexColor(promotion.highlightColor)
                    val startIndex = promotionPrTxtSpan.indexOf(descriptionHighlight)
                    val endIndex = startIndex + descriptionHighlight.length
                    val colorSpan = ForegroundColorSpan(Color.parseColor(promotionPrTxtColor))
                    promotionPrTxtSpan.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    promotionPrTxtSpan
                }.getOrElse {
                    SpannableStringBuilder(promotion.description)
                }
            }

            binding.photo.setStrokeColor(ColorStateList.valueOf(promotionPrTxtBackgroundColor))
            binding.titleText.text = promotionPrTxtSpan
        } else {
            binding.photo.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.hot_deal_stroke)))
            binding.titleText.visibility = View.GONE
        }
    }
}
