/*
 * Binds a list of MoveHomeDeepPageData pages to RecyclerView holders, and each holder fills six
 * fixed goods slots from one page's items. replaceItems swaps the whole list and redraws.
 * onBindViewHolder passes the page at a position to the holder's bindData, which casts it and
 * calls bindPage. Each holder attaches its click and long-click listeners once, in init; they
 * forward the goods bound to a slot to the ClickViewModel or to AppUtils.tryQuickWish. When a
 * holder is recycled, the thumbnails of all its slots are cleared through ImageLoader.
 */
package move.home.list

import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LorveTorBinding2
import app.databinding.SixTabBinding
import app.util2.AppUtils
import app.util2.ImageLoader
import net.sytador.common.R
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.home.MoveHomeDeepPageData
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * Every constructor value is passed unchanged to each holder built in onCreateViewHolder. pageName
 * is read only at that point.
 */
class DeepPageAdapter (private val layoutResId: Int,
                      private val wishViewModel: WishViewModel,
                      private val clickViewModel: ClickViewModel,
                      private val addWishAlertYn: Boolean,
                       private var pageName: String): RecyclerView.Adapter<BaseViewHolder<Any>>() {

    private val pages = mutableListOf<MoveHomeDeepPageData>()

    /**
     * Copies the given list rather than keeping a reference to it, then rebinds every holder with
     * no item-level diff.
     */
    fun replaceItems(moveHomeTabPages: List<MoveHomeDeepPageData>) {
        pages.clear()
        pages.addAll(moveHomeTabPages)
        notifyDataSetChanged()
    }

    /**
     * Returns null for any out-of-range position, such as -1 or pages.size. onBindViewHolder does
     * not make this check.
     */
    fun getItem(position: Int): MoveHomeDeepPageData? {
        return if (position in pages.indices) {
            pages[position]
        } else null
    }

    private class DeepPageViewHolder(
        layoutResId: Int,
        parent: ViewGroup,
        private val wishViewModel: WishViewModel,
        private val clickViewModel: ClickViewModel,
        private val addWishAlertYn: Boolean,
        private val pageName: String
    ) :
        BaseViewHolder<Any>(
            LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        ) {

        /**
         * requireNotNull throws if the inflated layout is not a data-binding layout, and the cast
         * fails unless layoutResId is the layout behind SixTabBinding.
         */
        private val binding: SixTabBinding = requireNotNull(DataBindingUtil.bind<ViewDataBinding>(itemView)) as SixTabBinding

        /**
         * The list order sets the slot index: item.items[0] goes to tabAll and item.items[5] goes
         * to tabOther.
         */
        private val bindings: List<LorveTorBinding2>

        /**
         * Holds each slot's ranking text colors from the layout, so that goods with rankingColor 0
         * can restore them after the holder is reused.
         */
        private val defaultRankingColors = mutableMapOf<LorveTorBinding2, ColorStateList>()

        init {
            bindings = listOf(
                binding.tabAll,
                binding.tabNew,
                binding.tabBest,
                binding.tabSale,
                binding.tabEvent,
                binding.tabOther
            )

            // Listeners are attached once per holder. They read lorveTor from the slot binding at
            // click time, so a recycled holder acts on whatever goods are currently bound.
            bindings.forEach { bindingView ->
                setTextSettingsLegacy(bindingView)
                // This runs before bindItemDetails can ever change the color, so the stored value
                // is the layout default.
                defaultRankingColors[bindingView] = bindingView.rankingText.textColors
                bindingView.checkBox.setOnLongClickListener { onItemLongClick(bindingView, this, it) }
                bindingView.rowTwo.setOnClickListener { onItemClick(bindingView, this, it) }
                with(bindingView) {
                    // The qualifier picks the holder's field, not the binding's own wishViewModel
                    // property that is in scope inside with.
                    setWishViewModel(this@DeepPageViewHolder.wishViewModel)
                    setSecond(false)
                    setFirst(addWishAlertYn)
                    setThird(true)
                }
            }

        }

        /**
         * Sets the rating text to 6sp and changes the existing layout params in place. The cast
         * needs ratingText's parent to supply MarginLayoutParams.
         */
        private fun setTextSettingsLegacy(bindingView: LorveTorBinding2) {
            val resources = binding.root.context.resources
            bindingView.ratingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6f)
            val layoutParams = bindingView.ratingText.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = resources.getDimensionPixelOffset(R.dimen.dp5)
        }

        /**
         * Returns false for an empty slot, so the long click is not consumed. Otherwise it returns
         * the result of tryQuickWish.
         */
        private fun onItemLongClick(bindingView: LorveTorBinding2, holder: DeepPageViewHolder, its: View): Boolean {
            return bindingView.lorveTor?.let {
                AppUtils.tryQuickWish(
                    its,
                    holder.wishViewModel,
                    it.gdNo,
                    "G",
                    it.gaProductList, "", "N", it.imageUrl, holder.itemView.getContext(), true)
            } ?: false
        }

        /**
         * Does nothing when no goods are bound. The fifth argument is true only when
         * prStickerImgLink is non-empty.
         */
        private fun onItemClick(bindingView: LorveTorBinding2, holder: DeepPageViewHolder, its: View) {
            bindingView.lorveTor?.let {goods ->
                holder. clickViewModel.onLorveTorOnClick(
                    goods, goods.decorationIndex,
                    bindingView.thumbnail, bindingView.badgeOne,
                    !TextUtils.isEmpty(goods.prStickerImgLink),
                    holder.pageName
                )

            }
        }

        /**
         * Inside apply, goods properties are in scope, and the parameter named binding shadows the
         * holder's binding field.
         */
        private fun bindItemDetails(binding: LorveTorBinding2, goods: LorveTorData) {
            goods.apply {
                if (rankingColor != 0) {
                    binding.rankingText.setTextColor(rankingColor)
                } else {
                    defaultRankingColors[binding]?.let { binding.rankingText.setTextColor(it) }
                }
                val reviewCount = reviewCount
                // Only an explicit count of 0 hides the review group. A null count keeps it
                // visible. For example, null shows the point and count texts, while 0 sets the
                // group to GONE.
                val hideReview = reviewCount != null && reviewCount == 0
                binding.reviewGroup.visibility = if (hideReview) View.GONE else View.VISIBLE

                if (!hideReview) {
                    // When the group is hidden these texts are not reset, so values from earlier
                    // goods stay in the gone views.
                    binding.reviewPointText.text = reviewPoint
                    binding.reviewCountText.text = strReviewCount
                }
                // Any exception from the coupon label binding is swallowed, so the rest of the
                // slot still binds.
                runCatching {
                    AppUtils.bindCouponLabels(
                        garraVia,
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
        }

        /**
         * Throws ClassCastException if it receives anything other than MoveHomeDeepPageData.
         */
        override fun bindData(data: Any) {
            (data as MoveHomeDeepPageData).let { bindPage(it) }
        }

        /**
         * Clears all six thumbnails, including those in slots hidden by bindPage.
         */
        override fun releaseOnRecycled() {
            super.releaseOnRecycled()
            bindings.forEach {
                ImageLoader.clearImage(it.thumbnail)
            }
        }
        
        /**
         * Example: a page with 4 items fills slots 0–3 and makes tabEvent and tabOther INVISIBLE.
         * They keep their space, and because they are invisible they take no clicks.
         */
        fun bindPage(item: MoveHomeDeepPageData) {
            
            bindings.forEachIndexed {  index, binding ->
                val goods = item.items.getOrNull(index)
                if (goods != null) {
                    bindItemDetails(binding, goods)
                    binding.lorveTor = goods
                    binding.setTitle(goods.gaProductList)
                    // Applies the new variables right away, so the views show this goods before
                    // the method returns.
                    binding.executePendingBindings()
                    binding.root.visibility = View.VISIBLE
                } else {
                    binding.root.visibility = View.INVISIBLE
                }
            }
        }


    }

    /**
     * viewType is ignored, so every holder uses the same layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<Any> = DeepPageViewHolder(
        layoutResId,
        parent,
        wishViewModel, clickViewModel,
        addWishAlertYn, pageName)



    override fun onViewRecycled(holder: BaseViewHolder<Any>) {
        recycleHolder(holder)
    }

    /**
     * Calls the base method first, then lets the holder release its images.
     */
    fun recycleHolder(holder: BaseViewHolder<Any>) {
        super.onViewRecycled(holder)
        holder.releaseOnRecycled()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        holder.bindData(pages[position])
    }

    override fun getItemCount(): Int = pages.size
}
