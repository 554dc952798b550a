/*
 * Shows a seller promotion item with a title, an optional description and up to three product
 * slots. The slots come from the layout's data binding. The constructor wires the shared view
 * models into every slot, sizes the root and installs slot listeners. It does this once per
 * holder. bindPromotion fills the slots and the description for each item. The listeners read
 * whatever product data the last bind stored. A tap opens the product through ClickViewModel, and
 * a long press on the wish checkbox tries a quick wish. Slot images are cleared when the holder is
 * recycled.
 */
package aldevex.holder

import net.sytador.common.R
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.LorveTorItemBinding9 as MoveGoodsItemBinding
import app.databinding.AldeVexBinding2 as SellerPromotionBinding
import app.util2.AppUtils
import app.util2.ImageLoader
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexObject
import net.sytador.common.move.domain.models.aldevex.PromotionData
import net.sytador.common.shopping.search.BaseViewHolder

class MoveAldeVexGoodsHolder(
        private val parent: ViewGroup,
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val fixedWidth: Int? = null,
    private val pageName: String,
    ) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(R.layout.seller_promotion, parent, false)) {

    /**
     * requireNotNull throws an IllegalArgumentException if the inflated view has no data binding.
     */
    private val binding: SellerPromotionBinding = requireNotNull(DataBindingUtil.bind(itemView))

    /**
     * The list order fixes which index of the item list each slot shows.
     */
    private val goodsViewHolders =
            listOf(binding.firstItem, binding.secondItem, binding.thirdItem)

    init {
        val context = parent.context

        binding.also {
            it.setClickViewModel(clickViewModel)
            it.setWishViewModel(wishViewModel)
            it.setTitle(pageName)
        }

        // With a fixedWidth the root gets that width and no padding. Otherwise the width is left
        // as inflated and 15dp of padding is added on every side.
        fixedWidth?.let { binding.root.layoutParams.width = it } ?: run {
            AppUtils.dpToPxContext(context, 15f).let {
                binding.root.setPadding(it, it, it, it)
            }
        }

        // The mode flag is true only when a fixed width was given, and it is stored in each slot's
        // isChecked.
        setupGoods(fixedWidth != null)
    }

    override fun bindData(item: Any) {
        bindPromotion(item as MoveAldeVexObject)
    }

    override fun releaseOnRecycled() {
        super.releaseOnRecycled()

        // Clears all three thumbnails, so a recycled holder does not briefly show the images from
        // its previous item.
        goodsViewHolders.forEach {
            ImageLoader.clearImage(it.thumbnailImage)
        }
    }

    private fun setupGoods(isFullMode: Boolean) {
        // Listeners are set here once, not on every bind, so they must read the slot's current
        // data when they fire.
        goodsViewHolders.forEachIndexed { _, holder ->
            holder.wishViewModel = wishViewModel
            holder.isChecked = isFullMode

            // Title and count are kept to one line, ending in an ellipsis when too long.
            holder.wishBinding.titleText.apply {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
            holder.wishBinding.countText.apply {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }

            holder.infoLayout.setOnClickListener {
                onGoodsClick(holder, it)
            }

            holder.wishCheckBox.setOnLongClickListener {
                onGoodsLongClick(holder, it)
            }
        }
    }

    private fun onGoodsClick(holder: MoveGoodsItemBinding, view: View): Unit {
        // A slot left empty by bindPromotion has no data, so a tap does nothing.
        val goodsData = holder.lorveTorData ?: return

        clickViewModel.onLorveTorOnClick(
                goodsData,
                goodsData.decorationIndex,
                holder.thumbnailImage,
                holder.badgeImage,
                !TextUtils.isEmpty(goodsData.prStickerImgLink),
                pageName
                )
    }

    private fun onGoodsLongClick(holder: MoveGoodsItemBinding, view: View): Boolean {
        // Returning false leaves the long press unconsumed for an empty slot.
        val data = holder.lorveTorData ?: return false

        // The quick wish result becomes the consumed flag of the long press.
        return AppUtils.tryQuickWish(view, wishViewModel, data.gdNo, "G", data.gaProductList, "", "N", data.imageUrl, itemView.context, true)
    }

    private fun bindDescription(subTitle: PromotionData?) {
        binding.ratingText.apply {
            // The description view is removed from layout when there is no subtitle or its
            // description is empty.
            if (subTitle == null || TextUtils.isEmpty(subTitle.description)) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE

                var builder = SpannableStringBuilder(subTitle.description)
                val highlight = subTitle.descriptionHighlight
                // Only the first occurrence of the highlight is bolded. With "Up to 30% off" and
                // highlight "30%", start is 6 and end is 9.
                if (highlight != null && builder.contains(highlight)) {
                    // If setting the span throws, the plain unstyled description is shown instead.
                    builder = kotlin.runCatching {
                        val start = builder.indexOf(highlight)
                        val end = start + highlight.length
                        builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        builder
                    }.getOrElse {
                        SpannableStringBuilder(subTitle.description)
                    }
                }

                text = builder
            }
        }
    }

    fun bindPromotion(item: MoveAldeVexObject) {
        binding.setPromotion(item)

        // A null or empty product list hides the whole right box.
        item.items?.takeIf { it.isNotEmpty() }?.let {
            binding.rightBox.visibility = View.VISIBLE

            goodsViewHolders.forEachIndexed { index, holder ->
                val data = it.getOrNull(index)
                holder.imageUrl = item.GAProductType ?: ""
                holder.lorveTorData = data
                // Applies the new data to the views right away, before the coupon labels are bound
                // onto the same views.
                holder.executePendingBindings()

                data?.let {
                    AppUtils.bindCouponLabels(data.garraVia, itemView.context, holder.goodsLayout, holder.wishBinding.rightPanel, holder.wishBinding.sidePanel, holder.wishBinding.leftPanel, holder.wishBinding.bottomPanel, holder.wishBinding.titleText, holder.wishBinding.countText, 10, true, 4, 0, false, true)
                    holder.root.visibility = View.VISIBLE
                } ?: run {
                    // INVISIBLE keeps the empty slot's space, so the filled slots stay in their
                    // positions.
                    holder.root.visibility = View.INVISIBLE
                }
            }
        } ?: run {
            binding.rightBox.visibility = View.GONE
        }

        // The description is bound whether or not any products are present.
        bindDescription(item.shopEventSubTitle)
    }
}
