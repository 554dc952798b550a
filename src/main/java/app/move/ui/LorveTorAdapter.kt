/*
 * Shows goods in rows of up to six: submitGoods splits the flat list into chunks of six, each
 * chunk becomes one adapter row, and each row's holder fills six fixed item bindings from its
 * chunk. The holder sets its listeners once in init, and bindData later changes only the data and
 * visibility of each slot, so handlers read goodsData at tap time. Taps and long taps on an item's
 * checkbox go to wishViewModel, and taps on its price area go to clickViewModel. The current
 * pageName picks the checkbox background and a flag passed to toggleWish, and setPageName can
 * change it after construction.
 */
package app.move.ui

import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LorveTorItemBinding7
import app.databinding.SixButtonBinding
import app.util2.AppUtils
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.shopping.search.BaseViewHolder

class LorveTorAdapter(
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    pageName: String,
) : RecyclerView.Adapter<LorveTorAdapter.GoodsViewHolder>() {

    /**
     * A mutable copy of the constructor argument, so setPageName can replace it. Click handlers
     * read it at tap time, while the checkbox background reads it only when a holder is created.
     */
    private var pageName = pageName
    /**
     * Each entry is one row of at most six goods, built by submitGoods, and getItemCount counts
     * these rows, not single goods.
     */
    private val goods = mutableListOf<List<LorveTorData>>()

    /**
     * Returns the chunk for a row, or null when position is outside the current rows.
     */
    fun getGoodsAt(position: Int): List<LorveTorData>? {
        return goods.getOrNull(position)
    }

    inner class GoodsViewHolder(private val binding: SixButtonBinding) : BaseViewHolder<Any>(binding.root) {

        /**
         * Fixed slot order: slot i shows element i of the row's chunk.
         */
        private val bindingViews = listOf(
            binding.firstButton,
            binding.secondButton,
            binding.thirdButton,
            binding.fourthButton,
            binding.fifthButton,
            binding.sixthButton,
        )

        /**
         * Captured at construction, before any ranking color is applied, so bindReviewInfo can
         * restore a slot's own color when a recycled holder gets goods without one; it lines up
         * with bindingViews by index.
         */
        private val defaultReviewColors = bindingViews.map { it.reviewCountText.textColors }

        init {
            bindingViews.forEach { bindingView ->
                initItemView(bindingView)
                // Chooses between two background resources by page name, evaluated once per
                // holder.
                bindingView.selectCheckBox.setBackgroundResource(
                    if (pageName == "move_innerwearhub") 2131232183 else 2131232193,
                )
                bindingView.selectCheckBox.setOnClickListener { onGoodsClick(bindingView, it) }
                bindingView.selectCheckBox.setOnLongClickListener { onGoodsLongClick(bindingView, it) }
                bindingView.priceContainer.setOnClickListener { onMoreClick(bindingView, it) }
                bindingView.setWishViewModel(wishViewModel)
                bindingView.setSoldOut(false)
                bindingView.setWishSelected(false)
                bindingView.setSelected(true)
            }
        }

        /**
         * The cast throws ClassCastException unless the discount text's layout params are
         * MarginLayoutParams.
         */
        private fun initItemView(bindingView: LorveTorItemBinding7) {
            val resource = binding.root.context.resources

            bindingView.discountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6f)
            (bindingView.discountText.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = resource.getDimensionPixelOffset(2131165796)
        }

        /**
         * A slot with no goodsData ignores the tap; the last argument is true only on page
         * "move_innerwearhub".
         */
        private fun onGoodsClick(bindingView: LorveTorItemBinding7, view: View) {
            bindingView.goodsData?.let { goods ->
                wishViewModel.toggleWish(
                    bindingView.selectCheckBox,
                    goods.gdNo,
                    bindingView.linkUrl,
                    goods.imageUrl,
                    pageName == "move_innerwearhub",
                )
            }
        }

        /**
         * The result tells Android whether the long click was consumed; an empty slot returns
         * false, so normal long-click handling goes on.
         */
        private fun onGoodsLongClick(bindingView: LorveTorItemBinding7, view: View): Boolean {
            val goods = bindingView.goodsData

            return if (goods != null) {
                AppUtils.tryQuickWish(
                    view,
                    wishViewModel,
                    goods.gdNo,
                    "G",
                    goods.gaProductList,
                    "",
                    "N",
                    goods.imageUrl,
                    itemView.context,
                    true,
                )
            } else {
                false
            }
        }

        private fun onMoreClick(bindingView: LorveTorItemBinding7, view: View) {
            bindingView.goodsData?.let { goods ->
                clickViewModel.onLorveTorOnClick(
                    goods,
                    goods.decorationIndex,
                    bindingView.thumbnailImage,
                    bindingView.wishIcon,
                    !TextUtils.isEmpty(goods.prStickerImgLink),
                    pageName,
                )
            }
        }

        /**
         * A rankingColor of 0 is treated as no color and restores the slot's saved default, so a
         * recycled slot does not keep a previous item's color.
         */
        private fun bindReviewInfo(bindingView: LorveTorItemBinding7, goods: LorveTorData) {
            if (goods.rankingColor != 0) {
                bindingView.reviewCountText.setTextColor(goods.rankingColor)
            } else {
                bindingView.reviewCountText.setTextColor(defaultReviewColors[bindingViews.indexOf(bindingView)])
            }

            val reviewCount = goods.reviewCount
            // Only an exact zero hides the group: null shows it, 0 hides it, 12 shows it. When
            // hidden, the two texts are not updated.
            val isVisibleReview = reviewCount == null || reviewCount.toInt() != 0

            bindingView.reviewGroup.visibility = if (isVisibleReview) View.VISIBLE else View.GONE
            if (isVisibleReview) {
                bindingView.deliveryText.text = goods.reviewPoint
                bindingView.ratingText.text = goods.strReviewCount
            }

            // Any exception from the coupon labels is discarded, so bindData still sets goodsData
            // and visibility for this slot.
            runCatching {
                AppUtils.bindCouponLabels(
                    goods.garraVia,
                    itemView.context,
                    bindingView.container,
                    bindingView.ratingView.rightPanel,
                    bindingView.ratingView.sidePanel,
                    bindingView.ratingView.leftPanel,
                    bindingView.ratingView.bottomPanel,
                    bindingView.ratingView.titleText,
                    bindingView.ratingView.countText,
                    10,
                    true,
                    2,
                    0,
                    false,
                    true,
                )
            }
        }


        /**
         * The cast does not check element types; non-null data that is not a List throws
         * ClassCastException, and null hides all six slots.
         */
        override fun bindData(data: Any?) {
            bindData(data as List<LorveTorData>?)
        }

        /**
         * A slot past the end of the list is hidden. Example: 14 goods give chunks of 6, 6 and 2,
         * so the third row shows slots 0 and 1 and hides slots 2 to 5.
         */
        fun bindData(goodsList: List<LorveTorData>?) {
            bindingViews.forEachIndexed { index, bindingView ->
                val goods = goodsList?.getOrNull(index)

                if (goods != null) {
                    bindReviewInfo(bindingView, goods)
                    bindingView.goodsData = goods
                    bindingView.setWishViewModel(wishViewModel)
                    // Applies the new goods at once rather than on the next frame, so a recycled
                    // slot is not briefly shown with old data.
                    bindingView.executePendingBindings()
                    bindingView.root.visibility = View.VISIBLE
                } else {
                    bindingView.root.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Throws IndexOutOfBoundsException if position is not a current row.
     */
    fun bindItem(holder: GoodsViewHolder, position: Int) {
        val goods = goods[position]

        holder.bindData(goods)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        val binding = SixButtonBinding.inflate(layoutInflater, parent, false)

        return GoodsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return goods.size
    }

    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Replaces every row and redraws all of them; an empty list leaves zero rows.
     */
    fun submitGoods(newList: List<LorveTorData>) {

        goods.clear()
        goods.addAll(newList.chunked(6))
        notifyDataSetChanged()
    }

    /**
     * Only later taps and holders created afterwards see the new name; existing checkbox
     * backgrounds keep the one chosen at creation.
     */
    fun setPageName(pageName: String) {
        this.pageName = pageName
    }
}
