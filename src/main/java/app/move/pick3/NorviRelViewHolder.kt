/*
 * Renders one pick card: a shop header (icon, name, texts, up to two style tags, an optional
 * promotion label) above a list of the shop's goods shown through LorveTorAdapter. bindData
 * forwards to bindPick, which ignores null and otherwise runs bindShop. bindShop keeps the list
 * adapter across binds and builds a new one only when there is none or the pick's GA product type
 * changes; adapterProductType remembers the type the current adapter was built for. A header tap
 * calls updateStyleItem on NorviRelViewModel, and the header shows index/total only when a pick
 * has more than one style.
 */
package app.move.pick3

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.BR
import app.R
import app.databinding.PelraDorPickBase
import app.image.loadUrl
import app.image.setBoldUntilSlash
import app.context.dpToPxContext
import app.util2.AppUtils.setViewBackground
import app.util2.AppUtils.toHexColor
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.PelraDorData
import net.sytador.common.move.domain.models.pick.NorviRelViewObject
import net.sytador.common.shopping.move.pick.NorviRelViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class NorviRelViewHolder(
    @LayoutRes
    private val layoutId: Int,
    parent: ViewGroup,
    private val viewModel: NorviRelViewModel,
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val pageName: String,
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    /**
     * Throws IllegalArgumentException at construction if the inflated layout has no data binding.
     */
    private val binding: PelraDorPickBase = requireNotNull(DataBindingUtil.bind<PelraDorPickBase>(itemView))
    private val context: Context = binding.root.context
    /**
     * Starts null, so the first comparison in bindShop differs unless the pick's type is also
     * null; the hadAdapter check covers that case.
     */
    private var adapterProductType: Any? = null

    init {
        // Registered once, not per bind; the listener holds only the view model, so it does not
        // depend on which pick is bound.
        binding.headerLayout.setOnClickListener {
            viewModel.updateStyleItem()
        }
    }

    private fun showStyleIndex(currentIndex: Int, totalCount: Int) {
        val styleIndexFormat = context.resources.getString(R.string.style_index)
        val text = String.format(styleIndexFormat, currentIndex, totalCount)
        // The bold offset comes from indexOf on the formatted text, so it is the first place the
        // index's digits occur, e.g. the first '2' for index 2 of 5.
        binding.tvNextProduct.setBoldUntilSlash(text, text.indexOf(currentIndex.toString()))
    }

    private fun bindPromotion(shop: PelraDorData) {
        val promotionData = shop.promotion
        val context = binding.nameText.context
        // Without promotion data the label is hidden and the shop icon stroke falls back to the
        // g_999999 colour.
        if (context != null && promotionData != null) {
            binding.nameText.visibility = View.VISIBLE
            var spannableString = SpannableStringBuilder(promotionData.description)
            // A background value that toHexColor or parseColor cannot turn into a colour falls
            // back to the h_cc181e resource instead of throwing.
            val color = runCatching {
                Color.parseColor(toHexColor(promotionData.backgroundColor))
            }.getOrNull() ?: ContextCompat.getColor(context, R.color.h_cc181e)
            // The same colour later paints the shop icon's stroke, so label and border match; the
            // last argument is 2f passed through dpToPxContext.
            setViewBackground(binding.nameText, color, context.dpToPxContext(2f))
            promotionData.descriptionHighlight?.let {
                // The contains check keeps indexOf from returning -1, and only the first
                // occurrence of the highlight gets the span.
                if (spannableString.contains(it)) {
                    // Falls back to the plain description when the highlight cannot be applied
                    spannableString = runCatching {
                        val highLightColor = toHexColor(promotionData.highlightColor)
                        val start = spannableString.indexOf(it)
                        val end = start + it.length
                        spannableString.setSpan(
                            ForegroundColorSpan(Color.parseColor(highLightColor)),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableString
                    }.getOrDefault(SpannableStringBuilder(promotionData.description))
                }

            }
            binding.ivStyleShop.strokeColor = ColorStateList.valueOf(color)
            binding.nameText.text = spannableString
        } else {
            binding.ivStyleShop.strokeColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.g_999999))
            binding.nameText.visibility = View.GONE
        }
    }

    private fun bindStyleNames(shop: PelraDorData) {
        // Each tag is read only after its size check. With names a, b, c the tags show "#a" and
        // "#b"; with one name the second tag is hidden. If an exception is caught, the tags keep
        // the text and visibility from the previous bind.
        try {
            if (shop.styleNames.isNotEmpty()) {
                binding.countText.visibility = View.VISIBLE
                binding.countText.text = "#${shop.styleNames[0]}"
            } else {
                binding.countText.visibility = View.GONE
            }

            if (shop.styleNames.size > 1) {
                binding.priceText.visibility = View.VISIBLE
                binding.priceText.text = "#${shop.styleNames[1]}"
            } else {
                binding.priceText.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    private fun bindShop(shopBinding: PelraDorPickBase, pick: NorviRelViewObject) {
        shopBinding.descriptionText.text = pick.title
        shopBinding.titleText.text = pick.description
        shopBinding.ivStyleShop.loadUrl(pick.shop.iconUrl)
        shopBinding.ratingText.text = pick.shop.shopName

        bindStyleNames(pick.shop)

        bindPromotion(pick.shop)

        // The decoration is added only once per holder, so recycled holders do not stack spacing.
        // The adapter is recreated when the pick's gaProductType differs from the one it was created for.
        val hadAdapter = shopBinding.itemList.adapter != null
        if (!hadAdapter || adapterProductType != pick.gaProductType) {
            adapterProductType = pick.gaProductType
            shopBinding.itemList.adapter =
                LorveTorAdapter(R.layout.move_shop_pick_item,
                    wishViewModel,
                    clickViewModel,
                    pick.gaProductType,
                    pageName)
            if (!hadAdapter) {
                shopBinding.itemList.setHasFixedSize(true)
                shopBinding.itemList.addItemDecoration(SpacingDecoration())
            }
        } else {
            val adapter = shopBinding.itemList.adapter as? LorveTorAdapter
            // Compared before replaceItems, because afterwards the adapter would already hold the
            // new list; changed items on a reused adapter scroll the list back to the first item,
            // so a recycled card does not open part-way through another shop's goods.
            if (adapter != null && !adapter.isSameItems(pick.shop.items)) {
                shopBinding.itemList.scrollToPosition(0)
            }
        }
        val adapter = shopBinding.itemList.adapter as? LorveTorAdapter
        // Runs for both new and reused adapters; the as? cast makes this do nothing if the list
        // holds another adapter type.
        adapter?.replaceItems(pick.shop.items)

        // With a total of 1 or less the header is hidden, so its tap to the view model can be
        // reached only when there are several styles.
        if (pick.totalStyleIndex > 1) {
            showStyleIndex(pick.currentStyleIndex, pick.totalStyleIndex)
            shopBinding.headerLayout.visibility = View.VISIBLE
        } else {
            shopBinding.headerLayout.visibility = View.GONE
        }

        shopBinding.setVariable(BR.pickViewModel, viewModel)
        shopBinding.setVariable(BR.wishViewModel, wishViewModel)
        shopBinding.setVariable(BR.shopData, pick.shop)
        // This is left blank at shop level. Each goods item gets its GA product type through
        // LorveTorAdapter.
        shopBinding.setVariable(BR.source, "")
        // Applies the variables immediately, so a recycled card does not briefly show the previous
        // shop.
        shopBinding.executePendingBindings()
    }

    fun bindPick(data: NorviRelViewObject?) {
        if (data != null) {
            bindShop(binding, data)
        }
    }

    inner class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // The first child gets move_pick_padding_start on its left and every other child
            // move_pick_item_space; a view with no adapter position (-1) counts as a later item.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.move_pick_padding_start)
            } else {
                outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.move_pick_item_space);
            }
        }
    }

    override fun bindData(data: Any?) {
        // Null passes through to bindPick, which skips it; any other type throws on the cast.
        bindPick(data as NorviRelViewObject?)
    }
}
