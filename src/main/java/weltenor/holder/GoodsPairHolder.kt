/*
 * Shows a pair of goods cells from one ToggleGridBinding. Click handlers are attached once at
 * construction and read each cell's goodsItem only when fired, so after bindPair puts a new item
 * into a recycled holder they act on that item. bindPair sets the container minimum heights, binds
 * up to two items through bindGoodsItem and flushes the data binding at once.
 */
package weltenor.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NewGoodsItemBinding
import app.databinding.ToggleGridBinding
import app.util2.AppUtils
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.module.WishViewModel
import net.sytador.common.searchresult.SearchViewModel
import app.context.setDebouncedClick

/**
 * The private constructor leaves create as the only way to build one; with a null searchModel,
 * shipping-area clicks do nothing.
 */
class GoodsPairHolder private constructor(
    private val binding: ToggleGridBinding,
    private val searchModel: SearchViewModel?,
    private val wishModel: WishViewModel,
    pageName: String,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.itemOne.run {
            // Returns tryQuickWish's result as the long-click consumed flag; with no bound item it
            // returns false, so the press is not consumed.
            wishCheckBox.setOnLongClickListener {
                val goods = goodsItem ?: return@setOnLongClickListener false

                AppUtils.tryQuickWish(
                    it,
                    wishModel,
                    goods.gdNo,
                    "G",
                    goods.GAProductType,
                    "",
                    "N",
                    goods.imageUrl,
                    itemView.context,
                    false
                )
            }

            shippingLayout.setDebouncedClick {
                val goods = goodsItem ?: return@setDebouncedClick

                searchModel?.trackGoodsClick(
                    goods,
                    goods.decorationIndex,
                    goodsImage,
                    badgeImage,
                    pageName
                )
            }

            setWishViewModel(wishModel)
        }

        // Same wiring as itemOne, for the second cell.
        binding.itemTwo.run {
            wishCheckBox.setOnLongClickListener {
                val goods = goodsItem ?: return@setOnLongClickListener false

                AppUtils.tryQuickWish(
                    it,
                    wishModel,
                    goods.gdNo,
                    "G",
                    goods.GAProductType,
                    "",
                    "N",
                    goods.imageUrl,
                    itemView.context,
                    false
                )
            }

            shippingLayout.setDebouncedClick {
                val goods = goodsItem ?: return@setDebouncedClick

                searchModel?.trackGoodsClick(
                    goods,
                    goods.decorationIndex,
                    goodsImage,
                    badgeImage,
                    pageName
                )
            }

            setWishViewModel(wishModel)
        }
    }

    private fun bindGoodsItem(goods: NewGoodsItemBinding, item: NewGoodsViewObject?) {
        if (item == null) return

        // Failures while building coupon labels are swallowed, so the item and name below are
        // still set on the cell.
        runCatching {
            // Megawari items hide goodsLayout and get no coupon labels.
            if (item.isMegawari) {
                goods.goodsLayout.visibility = View.GONE
            } else {
                val couponList = item.garraVia

                goods.priceInfoLayout.run {
                    AppUtils.bindCouponLabels(
                        couponList,
                        itemView.context,
                        goods.goodsLayout,
                        secondFrame,
                        fourthFrame,
                        firstFrame,
                        thirdFrame,
                        firstText,
                        secondText,
                        9,
                        true,
                        2,
                        0,
                        false,
                        true
                    )
                }
            }
        }

        goods.goodsItem = item
        // goodsName is GAProductType, or "" when that is null.
        goods.goodsName = item.GAProductType ?: ""
    }

    fun bindPair(arrItem: List<NewGoodsViewObject>, firstHeight: Int, secondHeight: Int, hasSecond: Boolean) {
        binding.leftContainer.minimumHeight = firstHeight

        // Without a second item, the right container's minimum height is left as it was.
        if (hasSecond) {
            binding.rightContainer.minimumHeight = secondHeight
        }

        // The second item is used only when hasSecond is true and the list has an index 1; for
        // example, two items with hasSecond false bind only the first.
        val secondItem = arrItem.getOrNull(1).takeIf { hasSecond }

        bindGoodsItem(binding.itemOne, arrItem.getOrNull(0))
        bindGoodsItem(binding.itemTwo, secondItem)

        // isToggled is true only when a second item was bound; executePendingBindings applies it
        // and the cell values now rather than on the next frame.
        binding.isToggled = secondItem != null
        binding.executePendingBindings()
    }

    companion object {
        fun create(
            parent: ViewGroup,
            searchModel: SearchViewModel?,
            wishModel: WishViewModel,
            pageName: String
        ): GoodsPairHolder = GoodsPairHolder(
            ToggleGridBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            searchModel,
            wishModel,
            pageName
        )
    }
}
