/*
 * Displays one interest block: a headline goods item with coupon labels, plus a horizontal list of
 * related goods. The constructor builds the inner list once and sets a long-click quick wish on
 * the checkbox. It also sets a throttled root click that passes the bound goods and the current
 * adapter position to ClickViewModel. bindInterest pushes the headline goods, title and
 * WishViewModel into the data binding, hides or fills the price area, and hands the related items
 * to InterestGoodsAdapter. That adapter draws each item with WishGoodsViewHolder at a fixed width,
 * and GoodsSpacingDecoration sets the gaps between them.
 */
package app.weltenor.holder

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.context.setDebouncedClick as throttleClicks
import app.databinding.NewGoodsItemBinding2
import app.wish.goods.WishGoodsViewHolder
import app.util2.AppUtils
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.weltenor.domain.models.WelteNorInterestDataViewObject
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * With scrollOnBind set, every bind that supplies related items jumps the inner list back to its
 * first item.
 */
class InterestViewHolder(resId: Int, parent: ViewGroup, private val wishViewModel: WishViewModel, clickViewModel: ClickViewModel, pageName: String, private val scrollOnBind: Boolean = false)
    : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(resId, parent, false)) {
    private val binding: NewGoodsItemBinding2 = requireNotNull(DataBindingUtil.bind(itemView))

    init {
        binding.run {
            if (optionList.adapter == null) {
                optionList.run {
                    adapter = InterestGoodsAdapter(2131558764, wishViewModel, clickViewModel, pageName)
                    addItemDecoration(GoodsSpacingDecoration())
                    setHasFixedSize(true)
                }
            }

            // The work is done in the companion function; the long press is consumed only when it
            // returns true.
            checkBox.setOnLongClickListener { handleLongClick(this, this@InterestViewHolder, it) }

            rootLayout.throttleClicks {
                // goodsData is read at tap time, so the click follows whatever was last bound;
                // with no goods the tap is ignored.
                goodsData?.let {
                    // bindingAdapterPosition is also read at tap time, giving the holder's current
                    // position in its adapter.
                    clickViewModel.onWelteNorGoodsOnClick(it, bindingAdapterPosition, goodsImage, badgeImage, pageName)
                }
            }
        }
    }

    override fun bindData(data: Any?) {
        bindInterest(data as WelteNorInterestDataViewObject?)
    }

    fun bindInterest(data: WelteNorInterestDataViewObject?) {
        if (data == null) return

        // recentViewItem may be null; the binding then holds null and the coupon section below is
        // skipped.
        binding.goodsData = data.recentViewItem
        binding.setGoodsTitle(data.recentViewItemTypeText)
        binding.setWishModel(wishViewModel)

        //쿠폰&프로모션
        data.recentViewItem?.let { newGoodsViewObject ->
            if (newGoodsViewObject.isMegawari) {
                binding.priceLayout.visibility = View.GONE
            } else {
                val garraViaVOList = newGoodsViewObject.garraVia
                val context = itemView.context
                // Draws coupon labels from garraVia into the price layout, the four wish-layout
                // frames and the two wish-layout texts.
                AppUtils.bindCouponLabels(
                    garraViaVOList, context, binding.priceLayout,
                    binding.wishLayout.secondFrame, binding.wishLayout.fourthFrame,
                    binding.wishLayout.firstFrame, binding.wishLayout.thirdFrame,
                    binding.wishLayout.firstText, binding.wishLayout.secondText,
                    9, true, 2, 0, false, true
                )
            }
        }

        // A null or empty related list leaves the inner list, its minimum height and its scroll
        // position as they were after the previous bind.
        data.items?.takeIf { it.isNotEmpty() }?.let {
            (binding.optionList.adapter as? InterestGoodsAdapter)?.replaceItems(it)

            // A height of zero or less keeps the existing minimum height.
            if (data.recyclerViewHeight > 0) {
                binding.optionList.minimumHeight = data.recyclerViewHeight
            }
            if (scrollOnBind) {
                binding.optionList.scrollToPosition(0)
            }
        }
    }

    companion object {
        private fun handleLongClick(binding: NewGoodsItemBinding2, holder: InterestViewHolder, view: View): Boolean {
            // Null goods returns false so the long press is not consumed. Otherwise the quick-wish
            // call gets the goods number, type and image, and its result is returned.
            return binding.goodsData?.let { goodsData ->
                AppUtils.tryQuickWish(view, holder.wishViewModel, goodsData.gdNo, "G", goodsData.GAProductType, "",
                    "N", goodsData.imageUrl, holder.itemView.context, false)
            } ?: false
        }
    }

    /**
     * Keeps its own copy of the goods in items, so later changes to the caller's list do not reach
     * the adapter until replaceItems is called again.
     */
    private class InterestGoodsAdapter(resId: Int, wishViewModel: WishViewModel, clickViewModel: ClickViewModel, pageName: String)
        : RecyclerView.Adapter<BaseViewHolder<Any>>() {
        private val items = mutableListOf<NewGoodsViewObject>()
        private val layoutRes = resId
        private val wishViewModel = wishViewModel
        private val clickViewModel = clickViewModel
        private val pageName = pageName

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
            // An out-of-range position gives null from getItem and leaves the holder unbound.
            getItem(position)?.let {
                holder.bindData(it)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
            return WishGoodsViewHolder(layoutRes, parent, wishViewModel, clickViewModel, pageName).apply {
                // Every item is forced to 140 dp wide, converted to pixels for the item's context.
                itemView.layoutParams.width = AppUtils.dpToPxContext(itemView.context, 140F)
            }
        }

        private fun getItem(position: Int): NewGoodsViewObject? {
            return items.getOrNull(position)
        }

        fun replaceItems(newItems: List<NewGoodsViewObject>) {
            items.clear()
            items.addAll(newItems)

            // Redraws every item, since no difference between the old and new lists is computed.
            notifyDataSetChanged()
        }

    }

    private class GoodsSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)

            // The last-position check comes first, so a single item gets the last-item offsets.
            // First, last and middle items each get their own left and right gap.
            when (position) {
                ((parent.adapter?.itemCount) ?: -1) - 1 -> {
                    outRect.left = view.context.resources.getDimensionPixelOffset(2131165785)
                    outRect.right = view.context.resources.getDimensionPixelOffset(2131165822)
                }
                0 -> {
                    outRect.left = view.context.resources.getDimensionPixelOffset(2131165822)
                    outRect.right = view.context.resources.getDimensionPixelOffset(2131165785)
                }
                else -> {
                    outRect.left = view.context.resources.getDimensionPixelOffset(2131165785)
                    outRect.right = view.context.resources.getDimensionPixelOffset(2131165785)
                }
            }
        }
    }
}
