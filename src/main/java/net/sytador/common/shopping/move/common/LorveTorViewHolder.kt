/*
 * Binds one LorveTorData product into either a grid card or a list card, chosen by the layout id
 * given at construction. The matching generated binding is resolved lazily, and every later step
 * branches on its type with safe casts. Construction sizes the grid views, captures the grid
 * ranking color, wires the click and long-click listeners, and pushes the fixed flags into the
 * binding. Each bindGoods call fills the type-specific views, sets the shared variables and
 * executes the pending bindings, and releaseOnRecycled clears the bound image.
 */
package net.sytador.common.shopping.move.common

import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.databinding.LorveTorBinding2
import app.databinding.LorveTorItemBinding6
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.shopping.search.BaseViewHolder
import app.util2.AppUtils
import app.util2.ImageLoader

class LorveTorViewHolder(
    private val layoutResId: Int,
    parent: ViewGroup,
    private val showLabels: Boolean = false,
    private val showCart: Boolean = false,
    private val showWish: Boolean = true,
    private val showReview: Boolean = true,
    private val spanCount: Int = 0,
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val pageName: String
) :
    BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {

    /**
     * NONE skips locking, so the first access must not race across threads. Here that first access
     * happens during construction, through defaultRankingColor below.
     */
    private val lazyBinding: ViewDataBinding by lazy(LazyThreadSafetyMode.NONE) {
        // The grid layout binds to LorveTorBinding2, every other layout to the list binding
        when (layoutResId) {
            2131558810 -> LorveTorBinding2.bind(itemView)
            else -> LorveTorItemBinding6.bind(itemView)
        }
    }

    val binding: ViewDataBinding
        get() = lazyBinding

    /**
     * This is read right after inflation, before any bind recolors the view, so it holds the
     * layout's own color that bindGridItem restores. It stays null for the list binding, and it
     * must stay declared above init to keep this order.
     */
    private val defaultRankingColor = (binding as? LorveTorBinding2)?.rankingText?.textColors

    /**
     * Listeners are set once per holder, not per bind. The handlers read binding.lorveTor at
     * click time, so they act on whatever item is bound now and do nothing before the first bind.
     */
    init {
        (binding as? LorveTorBinding2)?.let {
            // This runs once per holder, so these sizes are not recomputed when bindGoods later
            // reads the span count again.
            applyGridSizes(it)

            // The long-click result is the quick-wish result, or false when nothing is bound, and
            // then the press is not consumed.
            it.checkBox.setOnLongClickListener { view ->
                onGridItemLongClicked(
                    it,
                    this,
                    view
                )
            }

            it.rowTwo.setOnClickListener { clickedView ->
                onGridItemClicked(
                    it,
                    this
                )
            }
        }

        (binding as? LorveTorItemBinding6)?.let {
            it.checkBox.setOnLongClickListener { view -> onListItemLongClicked(it, this, view) }
            it.rowB.setOnClickListener { view -> onListItemClicked(it, this) }
        }

        // The constructor flags and the wish view model do not change per item, so they are set
        // once here rather than in bindGoods.
        binding.setVariable(86, showLabels)
        binding.setVariable(85, showCart)
        binding.setVariable(87, showWish)
        binding.setVariable(175, wishViewModel)
    }

    /**
     * A positive spanCount passed in wins over the stored preference, and only a count of exactly
     * 2 picks the first set. For example, spanCount 0 with a stored count of 2 gives 14sp price
     * and 12sp title, while a stored count of 3 gives 13sp and 10sp.
     */
    private fun applyGridSizes(binding: LorveTorBinding2) {
        val context = binding.root.context
        val defaultSpanCount = SpanCountPreference.getSpanCount(context)
        val currentSpanCount = if (spanCount > 0) spanCount else defaultSpanCount
        val resources = context.resources

        if (currentSpanCount == 2) {
            binding.rowOne.minimumHeight =
                resources.getDimensionPixelOffset(2131165798)
            binding.finalPriceText.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                14f
            )
            binding.titleText.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                12f
            )

            binding.checkBox.layoutParams.width =
                resources.getDimensionPixelOffset(2131165768)
            binding.checkBox.layoutParams.height =
                resources.getDimensionPixelOffset(2131165768)

            // The margin cast after this call requires ratingText's parent to supply margin layout
            // params, or construction throws.
            binding.ratingText.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                8f
            )
            (binding.ratingText.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                resources.getDimensionPixelOffset(2131165803)
        } else {
            binding.rowOne.minimumHeight =
                resources.getDimensionPixelOffset(2131165797)
            binding.finalPriceText.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                13f
            )
            binding.titleText.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                10f
            )

            binding.checkBox.layoutParams.width =
                resources.getDimensionPixelOffset(2131165761)
            binding.checkBox.layoutParams.height =
                resources.getDimensionPixelOffset(2131165761)

            binding.ratingText.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                6f
            )
            (binding.ratingText.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                resources.getDimensionPixelOffset(2131165796)
        }
    }

    /**
     * Passes the bound item with its decoration index, the list's two image views, and whether
     * prStickerImgLink is non-empty. A null or empty link gives false.
     */
    private fun onListItemClicked(binding: LorveTorItemBinding6, holder: LorveTorViewHolder) {
        binding.lorveTor?.let {
            holder.clickViewModel.onLorveTorOnClick(
                it,
                it.decorationIndex,
                binding.image, binding.imageA,
                !TextUtils.isEmpty(it.prStickerImgLink),
                holder.pageName,
            )
        }
    }

    /**
     * The holder argument is always this holder, as passed from init, and this is the same call as
     * the grid variant.
     */
    private fun onListItemLongClicked(binding: LorveTorItemBinding6, holder: LorveTorViewHolder, view: View): Boolean {
        return binding.lorveTor?.let {
            AppUtils.tryQuickWish(
                view, holder.wishViewModel,
                it.gdNo,
                "G",
                it.gaProductList,
                "",
                "N",
                it.imageUrl,
                holder.itemView.context,
                true
            )
        } ?: false
    }

    private fun onGridItemLongClicked(binding: LorveTorBinding2, holder: LorveTorViewHolder, view: View): Boolean {
        return binding.lorveTor?.let {
            AppUtils.tryQuickWish(
                view, holder.wishViewModel,
                it.gdNo,
                "G",
                it.gaProductList,
                "",
                "N",
                it.imageUrl,
                holder.itemView.context,
                true
            )
        } ?: false
    }

    /**
     * This is the same call as onListItemClicked, but it hands over the grid views thumbnail and
     * badgeOne.
     */
    private fun onGridItemClicked(binding: LorveTorBinding2, holder: LorveTorViewHolder) {
        binding.lorveTor?.let {
            holder.clickViewModel.onLorveTorOnClick(
                it,
                it.decorationIndex,
                binding.thumbnail, binding.badgeOne,
                !TextUtils.isEmpty(it.prStickerImgLink),
                holder.pageName,
            )
        }
    }

    /**
     * Unlike bindGridItem, this does not consult showReview, so any nonzero reviewCount shows the
     * group. The texts are written only when the group is shown, so a hidden group keeps the
     * previous item's texts.
     */
    private fun bindListReviewAndCoupons(
        binding: LorveTorItemBinding6,
        lorveTorData: LorveTorData
    ) {
        val isDisplayReviewPoint = lorveTorData.reviewCount != 0

        binding.reviewGroup.visibility =
            if (isDisplayReviewPoint) View.VISIBLE else View.GONE

        if (isDisplayReviewPoint) {
            binding.brandText.text = lorveTorData.reviewPoint
            binding.soldText.text = lorveTorData.strReviewCount
        }

        // This is not wrapped in runCatching as the grid path is, so an exception here propagates
        // out of bindGoods.
        AppUtils.bindCouponLabels(
            lorveTorData.garraVia,
            itemView.context,
            binding.container,
            binding.included.rightPanel,
            binding.included.sidePanel,
            binding.included.leftPanel,
            binding.included.bottomPanel,
            binding.included.titleText,
            binding.included.countText,
            11,
            true,
            4,
            0,
            false,
            true
        )
    }

    private fun bindGridItem(binding: LorveTorBinding2, lorveTorData: LorveTorData) {
        // Zero means no color. The text then goes back to the layout's own color.
        if (lorveTorData.rankingColor != 0) {
            binding.rankingText.setTextColor(lorveTorData.rankingColor)
        } else {
            defaultRankingColor?.let { binding.rankingText.setTextColor(it) }
        }

        // Null or empty hides the badge and frees its space, "Y" shows it, and any other value,
        // such as "N", hides it but keeps its space.
        if (TextUtils.isEmpty(lorveTorData.pickYn)) {
            binding.pickBadge.visibility = View.GONE
        } else if (lorveTorData.pickYn == "Y") {
            binding.pickBadge.visibility = View.VISIBLE
        } else {
            binding.pickBadge.visibility = View.INVISIBLE
        }

        // Both a nonzero count and showReview are needed. For example, reviewCount 5 with
        // showReview false still gives GONE.
        val isDisplayReviewPoint = lorveTorData.reviewCount != 0
                && showReview

        binding.reviewGroup.visibility =
            if (isDisplayReviewPoint) View.VISIBLE else View.GONE

        if (isDisplayReviewPoint) {
            binding.reviewPointText.text = lorveTorData.reviewPoint
            binding.reviewCountText.text = lorveTorData.strReviewCount
        }

        // Any exception from the coupon binding is swallowed, so the rest of bindGoods still runs.
        runCatching {
            AppUtils.bindCouponLabels(
                lorveTorData.garraVia,
                itemView.context,
                binding.container,
                binding.wishBinding.rightPanel,
                binding.wishBinding.sidePanel,
                binding.wishBinding.leftPanel,
                binding.wishBinding.bottomPanel,
                binding.wishBinding.titleText,
                binding.wishBinding.countText,
                10,
                true,
                2,
                0,
                false,
                true
            )
        }
    }

    /**
     * Type-specific views are filled first, then the shared variables. executePendingBindings
     * applies them at once instead of on the next frame, so the reused view is measured with the
     * new item's data.
     */
    fun bindGoods(lorveTor: LorveTorData) {
        (binding as? LorveTorBinding2)?.let { binding ->
            bindGridItem(binding, lorveTor)

            // This uses the same rule as applyGridSizes: a positive constructor value, otherwise
            // the stored preference.
            binding.setVariable(
                22,
                if (spanCount <= 0) SpanCountPreference.getSpanCount(binding.root.context) else spanCount
            )
        }

        (binding as? LorveTorItemBinding6)?.let {
            bindListReviewAndCoupons(it, lorveTor)
        }

        binding.setVariable(94, lorveTor)
        binding.setVariable(6, lorveTor.gaProductList)
        binding.setVariable(134, bindingAdapterPosition)

        binding.executePendingBindings()
    }

    override fun bindData(item: Any?) {
        // A null item or any item that is not LorveTorData throws.
        bindGoods(item as LorveTorData)
    }

    override fun releaseOnRecycled() {
        super.releaseOnRecycled()

        // Clears whichever image view the binding type has: thumbnail for the grid, image for the
        // list.
        ImageLoader.clearImage((binding as? LorveTorBinding2)?.thumbnail ?: (binding as? LorveTorItemBinding6)?.image)
    }
}
