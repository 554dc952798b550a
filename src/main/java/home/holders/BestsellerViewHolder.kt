/*
 * Binds one bestseller goods row in the home screen list and handles its taps. The companion
 * create inflates the binding and builds the holder. init wires the click and long-click listeners
 * once, and bindData runs on every bind to push the item, its one-based rank, the ranking change
 * badge and the coupon labels into the binding. Both listeners read goodsData from the binding at
 * tap time, so they act on the item that was last bound.
 */
package home.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat

import app.R
import app.databinding.SectionGoodsItemBinding4

import app.analytics2.AnalyticsKeys
import app.util2.AppUtils
import app.util2.ConfigManager

import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * pageName is passed unchanged to every goods click event, and the wish view model is handed to
 * the binding and to the quick-wish call.
 */
class BestsellerViewHolder constructor(
    private val mBinding: SectionGoodsItemBinding4, private val click: ClickViewModel,
    wishViewModel: WishViewModel, private val pageName: String,
) : BaseViewHolder<SectionGoodsItemViewObject>(mBinding.root) {

    companion object {
        fun create(
            parent: ViewGroup,
            model: ClickViewModel,
            wishViewModel: WishViewModel,
            pageName: String,
        ): BestsellerViewHolder {
            // attachToParent is false because RecyclerView adds the item view itself; the parent
            // only supplies the layout params.
            val binding = SectionGoodsItemBinding4.inflate(
                LayoutInflater.from(parent.context),
                parent, false)
            return BestsellerViewHolder(binding, model, wishViewModel, pageName)
        }
    }

    init {
        // One AnalyticsDTO is made per holder and shared by the binding and the quick-wish call,
        // so both report the same values.
        val analyticsData = AnalyticsDTO("home", "bestseller")

        mBinding.setWishViewModel(wishViewModel)
        mBinding.setAnalyticsData(analyticsData)
        mBinding.overlayLayout.setOnClickListener {
            // goodsData stays null until the first bindData, so a tap before binding does nothing.
            mBinding.goodsData?.let { item ->
                val event = createClickEvent(item)
                click.onGoodsClickWithLogInfoWithAnim(
                    event,
                    item,
                    "bestseller",
                    mBinding.thumbnailImage,
                    mBinding.productImage,
                    pageName
                )
            }
        }
        // Returning false when no item is bound leaves the long press unconsumed; otherwise the
        // result of tryQuickWish decides whether it is consumed.
        mBinding.wishButton.setOnLongClickListener(label@ { v ->
            val goodsData: SectionGoodsItemViewObject = mBinding.goodsData
                ?: return@label false

            AppUtils.tryQuickWish(
                v,
                wishViewModel,
                goodsData.gdNo,
                "G",
                analyticsData.analytics,
                analyticsData.pageName,
                goodsData.cpsYn,
                goodsData.imageUrl,
                itemView.context,
                false
            )
        })
    }

    private fun createClickEvent(item: SectionGoodsItemViewObject): ClickVMEvent {
        // bindingAdapterPosition is zero-based and read at click time, so the third row logs "2";
        // it is RecyclerView.NO_POSITION (-1) if the holder no longer has an adapter position.
        val index = bindingAdapterPosition

        val logMap: MutableMap<String, String> = ArrayMap()
        logMap[AnalyticsKeys.CATEGORY] = "app_home_bestseller"
        logMap[AnalyticsKeys.ACTION] = "$index"
        // A null goods number is logged with an empty label instead of dropping the key.
        logMap[AnalyticsKeys.LABEL] = item.gdNo ?: ""

        return ClickVMEvent(
            ConfigManager.getInstance().getGoodsUrl(item.gdNo),
            "home_action",
            buildLogPageName(index),
            "home", logMap)
    }

    /**
     * Example: index 2 gives "home_main_bestseller_2".
     */
    fun buildLogPageName(index: Int): String {
        return String.format("home_main_%s_%s", "bestseller", index.toString())
    }

    override fun bindData(item: SectionGoodsItemViewObject) {
        // The displayed rank is one-based: position 0 shows "1", while click logs use the
        // zero-based index.
        mBinding.setProductName("${bindingAdapterPosition + 1}")
        mBinding.setGoodsData(item)
        mBinding.setWishSelected(true)
        updateRankingView(item)
        AppUtils.bindCouponLabels(
            item.garraVia,
            itemView.context,
            mBinding.infoContainer,
            mBinding.ratingView.rightPanel,
            mBinding.ratingView.sidePanel,
            mBinding.ratingView.leftPanel,
            mBinding.ratingView.bottomPanel,
            mBinding.ratingView.titleText,
            mBinding.ratingView.countText,
            10,
            false,
            4,
            0,
            false,
            false
        )
        mBinding.setLinkUrl(LoginPreferences.getInstance(itemView.context).lastLoginAdultFlag)
        // Applies the variables set above now instead of at the next frame, so a recycled row
        // never briefly shows the previous item's values.
        mBinding.executePendingBindings()
    }

    private fun updateRankingView(item: SectionGoodsItemViewObject) {
        // rankingFluctuation must be a decimal integer string; parseInt throws
        // NumberFormatException on null or any other text.
        val rankingValue = Integer.parseInt(item.rankingFluctuation)
        mBinding.shippingIcon.visibility = View.VISIBLE

        // Examples: "-3" shows the down icon with text 3, "5" the up icon with text 5, and "0" the
        // new icon with the text hidden.
        when {
            rankingValue < 0 -> {
                mBinding.shippingIcon.setImageResource(R.drawable.icon_down)
                mBinding.shippingText.visibility = View.VISIBLE
                // Negating drops the minus sign, so only the size of the drop is shown.
                mBinding.shippingText.text =
                    ((rankingValue * -1).toString())
                mBinding.shippingText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.color_red
                    )
                )
            }
            rankingValue > 0 -> {
                mBinding.shippingIcon.setImageResource(R.drawable.icon_up)
                mBinding.shippingText.visibility = View.VISIBLE
                // The raw string is shown as given, so "05" parses to 5 but still displays as
                // "05".
                mBinding.shippingText.text = item.rankingFluctuation
                mBinding.shippingText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.color_red
                    )
                )
            }
            else -> {
                mBinding.shippingIcon.setImageResource(R.drawable.icon_new)
                // The text is hidden here and shown again in the other branches because holders
                // are recycled; a GONE left over from an earlier item would otherwise stick.
                mBinding.shippingText.visibility = View.GONE
            }
        }
    }
}
