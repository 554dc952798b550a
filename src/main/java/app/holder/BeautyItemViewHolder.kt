/*
 * Binds one product item view object into a data-bound row, wires click, long-click and price-info
 * handlers, and reorders the price row's children after layout. The constructor sets the fixed
 * bindings and listeners once per holder, while bind() runs for each item: it sets the item and
 * click event, flushes the bindings, then sets icons and coupon labels and schedules the reorder.
 * The companion handlers read the item back from the binding when a click happens, so they act on
 * whatever item was bound last. After a price-info tooltip closes, its callback calls
 * updatePriceInfoIcon again, which picks the drawable from the button's selected state.
 */
package app.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import app.analytics2.AnalyticsKeys
import app.databinding.SectionGoodsItemBinding11
import app.util2.AppUtils
import app.util3.ConfigUtils
import com.google.android.flexbox.FlexboxLayout
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import app.context.ContextUtils

/**
 * Open, with bind() open as well, so a subclass can replace the per-item binding while keeping the
 * listeners set up here.
 */
open class BeautyItemViewHolder : BaseViewHolder<Any> {
    private val model: ModuleViewModel

    private val binding: SectionGoodsItemBinding11

    constructor(mBinding: SectionGoodsItemBinding11, model: ModuleViewModel, wishModel: WishViewModel) : super(mBinding.getRoot()) {
        this.binding = mBinding
        this.model = model

        binding.setShopName("home_action")
        binding.setModuleViewModel(model)
        binding.setWishViewModel(wishModel)

        binding.setSelected(ConfigUtils.isTablet(binding.root.context))

        // The long-click result from the quick-wish attempt is returned as the listener's consumed
        // flag.
        binding.wishButton.setOnLongClickListener(View.OnLongClickListener { v: View? -> onWishLongClick(wishModel, this, v) })
        binding.contentLayout.setOnClickListener(View.OnClickListener { v: View -> onItemClick(this, v) })

        // The price-info button gets a larger touch area inside the root. Touches in that area are
        // forwarded only while the button is visible, and false is returned otherwise so a hidden
        // button does not consume them.
        ContextUtils.expandTouchArea((binding.root as ViewGroup), binding.btnPriceInfo) {
            if (this.binding.btnPriceInfo.getVisibility() == View.VISIBLE) {
                this.binding.btnPriceInfo.performClick()
                return@expandTouchArea true
            }
            return@expandTouchArea false
        }
        binding.btnPriceInfo.setOnClickListener(View.OnClickListener { v: View -> showPriceInfo(this, 25f, v) })
    }

    private fun createClickEvent(item: SectionGoodsItemViewObject): ClickVMEvent {
        // The position is read when the item is bound, so the event records the position at bind
        // time, not at click time.
        val index = getAdapterPosition()
        val params = ArrayMap<String, String>()
        params.put(AnalyticsKeys.category, "app_beauty_prd")
        // The action is the position as text, for example position 3 gives "3".
        params.put(AnalyticsKeys.action, index.toString())

        val eventName = "app_beauty_prd"
        return ClickVMEvent(item.connectUrl, "home_action", item.getLogEventValue(eventName, index), "home", params)
    }

    private fun updatePriceInfoIcon() {
        // The icon follows btnPriceInfo.isSelected. It is set on every bind and again from the
        // tooltip callback.
        ContextUtils.setIconWithDescription(binding.btnPriceInfo, if (binding.btnPriceInfo.isSelected) 2131231143 else 2131231135, 2131952519)
    }

    /**
     * A null dto gives a null goods name and position 0.
     */
    override fun bindAnalytics(dto: AnalyticsDTO?) {
        binding.setGoodsName(dto?.combinePageAnalyticsIndex())
        binding.setPosition(dto?.index ?: 0)
        binding.setGoodsPrice("bestseller")
        binding.executePendingBindings()
    }

    override fun bindData(data: Any?) {
        // A null value or any type other than SectionGoodsItemViewObject makes this cast throw.
        this.bind(data as SectionGoodsItemViewObject)
    }

    open fun bind(item: SectionGoodsItemViewObject) {
        binding.setGoodsItem(item)
        binding.setClickEvent(createClickEvent(item))
        binding.setBrandName(LoginPreferences.getInstance(itemView.context).lastLoginAdultFlag)
        // The binding expressions are flushed here, so the views are up to date before the icons
        // and labels below are set on them.
        binding.executePendingBindings()

        updatePriceInfoIcon()
        ContextUtils.setIconWithDescription(binding.starImg, 2131232241, 2131952565)

        AppUtils.bindCouponLabels(item.garraVia, itemView.context, binding.infoLayout, binding.keywordInclude.secondFrame, binding.keywordInclude.fourthFrame, binding.keywordInclude.firstFrame, binding.keywordInclude.thirdFrame, binding.keywordInclude.titleText, binding.keywordInclude.subtitleText, 12, false, 0, 4, false, false)

        // Runs last so the reorder sees the row with this item's content.
        layoutPriceLines()
    }

    private fun layoutPriceLines() {
        // Posted so it runs after layout, because flex lines exist only once the layout is
        // measured. If there are no lines yet, nothing changes.
        binding.priceLayout.post(Runnable run@{
            val layout = binding.priceLayout
            val lineList = layout.getFlexLines()
            if (lineList.isEmpty()) return@run

            val firstLine = lineList.get(0)
            val itemCount = firstLine.itemCount

            val reviewLayoutParams = binding.reviewText.getLayoutParams() as FlexboxLayout.LayoutParams
            val soldOutLayoutParams = binding.soldOutText.getLayoutParams() as FlexboxLayout.LayoutParams
            val priceInfoLayoutParams = binding.btnPriceInfo.getLayoutParams() as FlexboxLayout.LayoutParams

            // Only the first line's item count matters. With 2 items the order is review, price
            // info, sold out. With 3 or more it is review, sold out, price info.
            if (itemCount < 3) {
                reviewLayoutParams.order = 0
                priceInfoLayoutParams.order = 1
                soldOutLayoutParams.order = 2
            } else {
                reviewLayoutParams.order = 0
                soldOutLayoutParams.order = 1
                priceInfoLayoutParams.order = 2
            }
            // The params are set back on each view so the new order values are applied.
            binding.reviewText.setLayoutParams(reviewLayoutParams)
            binding.btnPriceInfo.setLayoutParams(priceInfoLayoutParams)
            binding.soldOutText.setLayoutParams(soldOutLayoutParams)
        })
    }

    companion object {
        fun create(parent: ViewGroup, model: ModuleViewModel, wishModel: WishViewModel): BeautyItemViewHolder {
            val binding = SectionGoodsItemBinding11.inflate(LayoutInflater.from(parent.context), parent, false)
            return BeautyItemViewHolder(binding, model, wishModel)
        }

        private fun onWishLongClick(wishModel: WishViewModel, holder: BeautyItemViewHolder, v: View?): Boolean {
            // The !! checks throw if no item is bound or if gdNo, brandName or the model's
            // analyticsName is null.
            val item = holder.binding.goodsItem!!
            val goodsNo = item.gdNo!!
            val brandName = holder.binding.brandName!!
            val analyticsName = holder.model.analyticsName!!
            val cpsYn = item.cpsYn
            val imageUrl = item.imageUrl
            return AppUtils.tryQuickWish(v, wishModel, goodsNo, "G", brandName, analyticsName, cpsYn, imageUrl, holder.itemView.context, false)
        }

        private fun onItemClick(holder: BeautyItemViewHolder, v: View) {
            // Clicks before any item is bound are ignored.
            if (holder.binding.goodsItem == null) return

            holder.model.logProductClickEvent(holder.binding.clickEvent, holder.binding.goodsItem, holder.binding.brandName, false, holder.binding.thumbnailImage, holder.binding.goodsImage)
        }

        private fun showPriceInfo(holder: BeautyItemViewHolder, offset: Float, view: View) {
            val item = holder.binding.goodsItem
            // With no bound item, no tooltip is shown.
            item?.let {
                // The callback ignores its Boolean and only refreshes the icon.
                holder.model.showTooltipWithCallback(item.gdNo, view, offset, { _: Boolean ->
                    refreshPriceInfo(holder)
                })
            }
        }

        private fun refreshPriceInfo(holder: BeautyItemViewHolder) {
            holder.updatePriceInfoIcon()
        }
    }
}
