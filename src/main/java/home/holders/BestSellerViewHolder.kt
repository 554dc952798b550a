/*
 * Fills a fixed two-row grid of six goods slots, three per row, from a list of bestseller items,
 * and wires each slot's click, wish long-press, coupon labels and ranking-change badge. After the
 * first layout pass, the layout listener measures the tallest overlay in each row and hands it to
 * onTopMaxHeight or onBottomMaxHeight. bindData later calls those same callbacks with null and
 * applies the returned heights as minimum heights, so rows keep an even height when the holder is
 * rebound. Both steps depend on itemViews holding the top row first and the bottom row second.
 */
package home.holders

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import app.analytics2.AnalyticsKeys
import app.databinding.MainWishBinding
import app.databinding.SectionGoodsItemBinding4
import app.util2.AppUtils
import app.util2.ConfigManager
import net.sytador.common.R
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.main.viewmodel.MainViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class BestSellerViewHolder(
    private val mBinding: MainWishBinding,
    private val mClickModel: ClickViewModel,
    private val mainModel: MainViewModel,
    private val wishViewModel: WishViewModel,
    private val pageName: String,
    private val categoryAction: String,
    private val onTopMaxHeight: (Int?) -> Int,
    private val onBottomMaxHeight: (Int?) -> Int,
) : BaseViewHolder<List<SectionGoodsItemViewObject>>(mBinding.root) {

    companion object {
        fun create(
            parent: ViewGroup,
            model: ClickViewModel,
            mainModel: MainViewModel,
            wishViewModel: WishViewModel,
            pageName: String,
            categoryAction: String,
            onTopMaxHeight: (Int?) -> Int,
            onBottomMaxHeight: (Int?) -> Int,
        ): BestSellerViewHolder {
            // Passing false leaves attaching the inflated root to the caller.
            val binding = MainWishBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return BestSellerViewHolder(binding, model, mainModel, wishViewModel, pageName, categoryAction, onTopMaxHeight, onBottomMaxHeight)
        }
    }

    /**
     * Order is significant: indices 0 to 2 are the top row and 3 to 5 the bottom row, and its size
     * of six becomes itemsPerPage in bindData.
     */
    private val itemViews: MutableList<SectionGoodsItemBinding4> = mutableListOf()

    init {

        itemViews.apply {
            add(mBinding.firstItem)
            add(mBinding.secondItem)
            add(mBinding.thirdItem)
            add(mBinding.fourthItem)
            add(mBinding.fifthItem)
            add(mBinding.sixthItem)
        }

        mBinding.setMainViewModel(mainModel)
        mBinding.setWishViewModel(wishViewModel)
        mBinding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val firstRowViews = itemViews.take(3)
                val secondRowViews = itemViews.takeLast(3)

                // Each row passes the tallest of its three overlays, for example 340 from heights
                // 300, 340 and 320, and the callback's return value is the height that is actually
                // used.
                val firstRowHeight = onTopMaxHeight(firstRowViews.maxOf { it.overlayLayout.height })
                val secondRowHeight = onBottomMaxHeight(secondRowViews.maxOf { it.overlayLayout.height })

                // The first view stands for the whole top row, because applyMinHeight always gives
                // all three views of a row the same minHeight.
                val topHeight = itemViews.firstOrNull()?.overlayLayout?.minHeight ?: 0
                if (topHeight < firstRowHeight) {
                    applyMinHeight(firstRowHeight, firstRowViews)
                }
                // The last view likewise stands for the bottom row.
                val bottomHeight = itemViews.lastOrNull()?.overlayLayout?.minHeight ?: 0
                if (bottomHeight < secondRowHeight) {
                    applyMinHeight(secondRowHeight, secondRowViews)
                }

                mBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(this) // 두번 호출되지 않도록
            }
        })
    }

    /**
     * Zero or negative heights are ignored, so a row whose callback returns 0 keeps its current
     * minHeight.
     */
    private fun applyMinHeight(height: Int, views: List<SectionGoodsItemBinding4>) {
        if (height > 0) {
            views.forEach {
                it.overlayLayout.minHeight = height
            }
        }
    }

    /**
     * Only raises a view's minHeight and never lowers it: with a current value of 200 and a target
     * of 240 it becomes 240, while a current value of 260 stays 260.
     */
    private fun applyRowMinHeight(view: SectionGoodsItemBinding4, isTopRow: Boolean, topHeight: Int, bottomHeight: Int) {
        val currentMinHeight = view.overlayLayout.minHeight
        val targetHeight = if (isTopRow) topHeight else bottomHeight
        if (targetHeight > 0 && currentMinHeight < targetHeight) {
            view.overlayLayout.minHeight = targetHeight
        }
    }

    private fun createClickEvent(
        item: SectionGoodsItemViewObject,
        position: Int,
        category: String
    ): ClickVMEvent {
        // The analytics label becomes an empty string when gdNo is null, and the action holds the
        // zero-based rank.
        val clickEventParam = ArrayMap<String, String>().apply {
            this[AnalyticsKeys.category] = "app_home_bestseller_$category"
            this[AnalyticsKeys.action] = position.toString()
            this[AnalyticsKeys.label] = item.gdNo ?: ""
        }

        // The section id comes from the same zero-based position, so position 4 gives
        // "home_main_bestseller_4".
        return ClickVMEvent(
            ConfigManager.getInstance().getGoodsUrl(item.gdNo),
            "home_action",
            getSectionId(position),
            "home",
            clickEventParam
        )
    }

    private fun bindRankingFluctuation(
        category: String,
        itemView: SectionGoodsItemBinding4,
        item: SectionGoodsItemViewObject
    ) {
        // Badges are shown only when the category is "0" and a fluctuation string is present;
        // every other case hides them in the else branch.
        if ("0".equals(category, ignoreCase = true) && !TextUtils.isEmpty(item.rankingFluctuation)) {
            val fluctuation = item.rankingFluctuation!!.toInt()
            itemView.shippingIcon.visibility = View.VISIBLE

            when {
                fluctuation < 0 -> {
                    itemView.shippingIcon.setImageResource(R.drawable.category_hot_down)
                    itemView.shippingText.apply {
                        visibility = View.VISIBLE
                        // A negative change is shown as its magnitude, so -3 displays "3" in red
                        // next to the down icon.
                        text = (fluctuation * -1).toString()
                        setTextColor(ContextCompat.getColor(this@BestSellerViewHolder.itemView.context, R.color.down_light_red))
                    }
                }

                fluctuation > 0 -> {
                    itemView.shippingIcon.setImageResource(R.drawable.category_hot_up)
                    itemView.shippingText.apply {
                        visibility = View.VISIBLE
                        // A positive change shows the original string unchanged.
                        text = item.rankingFluctuation
                        setTextColor(ContextCompat.getColor(this@BestSellerViewHolder.itemView.context, R.color.up_green))
                    }
                }

                else -> {
                    // A change of zero keeps the icon visible but hides the number.
                    itemView.shippingIcon.setImageResource(R.drawable.category_hot_stay)
                    itemView.shippingText.visibility = View.GONE
                }
            }
        } else {
            // Hiding both views here stops a recycled slot from keeping an earlier item's badge.
            itemView.shippingIcon.visibility = View.GONE
            itemView.shippingText.visibility = View.GONE
        }
    }

    fun getSectionId(position: Int): String {
        return String.format("home_main_%s_%s", "bestseller", position.toString())
    }

    override fun bindData(items: List<SectionGoodsItemViewObject>) {
        val analyticsDTO = AnalyticsDTO("home", "bestseller")
        val itemsPerPage = itemViews.size
        // Slots are numbered across pages: at adapter position 2, baseIndex is 12, so slot 0 falls
        // back to number 13 when rowNumber is null.
        val baseIndex = bindingAdapterPosition * itemsPerPage

        // A null argument asks each callback for its stored row height rather than reporting a new
        // measurement.
        val firstRowMinHeight = onTopMaxHeight(null)
        val secondRowMinHeight = onBottomMaxHeight(null)

        repeat(itemsPerPage) { index ->
            val itemView = itemViews[index]
            // With fewer than six items, the remaining slots take the else branch and are cleared.
            val item = items.getOrNull(index)

            if (item != null) {
                val productNumber = item.rowNumber ?: ((index + 1) + baseIndex).toString()
                itemView.setProductName(productNumber)
                itemView.setGoodsData(item)
                itemView.setWishViewModel(wishViewModel)
                itemView.setAnalyticsData(analyticsDTO)
                itemView.setLinkUrl(LoginPreferences.getInstance(this@BestSellerViewHolder.itemView.context).getLastLoginAdultFlag())

                // The displayed number is turned back into a zero-based position: "13" gives 12,
                // and a non-numeric rowNumber gives 0.
                val actualPosition = (productNumber.toIntOrNull() ?: 1) - 1
                val clickEvent = createClickEvent(item, actualPosition, categoryAction)

                bindRankingFluctuation(categoryAction, itemView, item)

                // The Boolean returned by tryQuickWish decides whether the long press is consumed.
                itemView.wishButton.setOnLongClickListener {
                    AppUtils.tryQuickWish(
                        it, wishViewModel, item.gdNo, "G",
                        analyticsDTO.analytics, "home",
                        item.cpsYn, item.imageUrl, this@BestSellerViewHolder.itemView.context, false
                    )
                }

                AppUtils.bindCouponLabels(
                    item.garraVia, this@BestSellerViewHolder.itemView.context,
                    itemView.infoContainer,
                    itemView.ratingView.rightPanel,
                    itemView.ratingView.sidePanel,
                    itemView.ratingView.leftPanel,
                    itemView.ratingView.bottomPanel,
                    itemView.ratingView.titleText,
                    itemView.ratingView.countText,
                    10, false, 4, 0, false, false
                )

                // The listener captures the clickEvent built for this item, so the logged position
                // matches the number shown in the slot.
                itemView.overlayLayout.setOnClickListener {
                    mClickModel.onGoodsClickWithLogInfoWithAnim(
                        clickEvent,
                        item,
                        "bestseller",
                        itemView.thumbnailImage,
                        itemView.productImage,
                        pageName
                    )
                }
            } else {
                itemView.setProductName(null)
                itemView.setGoodsData(null)

                // Clearing the drawable stops an empty slot from still showing a recycled
                // thumbnail.
                itemView.thumbnailImage.setImageDrawable(null)
            }

            // The row is picked by slot index, matching the split in the layout listener.
            val isTopRow = index < 3
            applyRowMinHeight(itemView, isTopRow, firstRowMinHeight, secondRowMinHeight)
        }

        // executePendingBindings applies the bindings immediately rather than on the next frame,
        // so the views already hold the new data when they are next measured.
        mBinding.setItemPosition(items.size)
        mBinding.executePendingBindings()
    }
}
