/*
 * Binds one goods entry in a RecyclerView to a SectionGoodsBinding and forwards taps to a shared
 * ClickViewModel. bindData casts the incoming object and hands it to bindItem. bindItem loads the
 * image, passes the item and view model to the binding, stores the item for clicks and fills the
 * coupon badges. bindAnalytics stores page analytics that the click path reads later. A tap before
 * any item is bound is ignored, and a tap before bindAnalytics sends null analytics fields.
 */
package home.holders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.databinding.SectionGoodsBinding
import app.recycler.base.BindingViewHolder
import app.util2.AppUtils
import app.util2.ImageLoader
import app.util2.ImageRequestData
import app.util2.ImageType
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.main.viewmodel.ClickViewModel

class GoodsItemViewHolder(
    parentType: Int,
    parent: ViewGroup,
    private val clickViewModel: ClickViewModel,
) : BindingViewHolder(parentType, parent) {
    /**
     * Set only by bindItem. onItemClick returns early while it is still null.
     */
    private var item: SectionGoodsItemViewObject? = null
    private var analytics: AnalyticsDTO? = null
    /**
     * Captured once in init from the binding root and reused by bindItem for the coupon labels.
     */
    private val context: Context

    /**
     * The listener is attached once, at construction. It reads the current item at tap time, so
     * rebinding the holder to another entry needs no new listener.
     */
    init {
        val binding = binding as SectionGoodsBinding
        context = binding.root.context
        itemView.setOnClickListener {
            onItemClick(it)
        }
    }

    /**
     * Built from the item's connectUrl and the stored analytics. Any of these fields can be null
     * when no analytics has been bound.
     */
    private fun buildClickEvent(goods: SectionGoodsItemViewObject?, position: Int): ClickVMEvent {
        return ClickVMEvent(
            goods?.connectUrl,
            analytics?.pageName,
            analytics?.analytics,
            analytics?.pageName,
            null
        )
    }

    private fun onItemClick(view: View?) {
        val itemValue = item ?: return
        // bindingAdapterPosition is read at tap time, so it reflects the current adapter position
        // rather than the one at bind. It is RecyclerView.NO_POSITION (-1) if the holder is no
        // longer attached to an adapter position.
        val event = buildClickEvent(itemValue, bindingAdapterPosition)
        clickViewModel.onClickTodaysMegaWithLogInfo(
            event,
            itemValue,
            analytics?.analytics,
            (binding as SectionGoodsBinding).image,
            (binding as SectionGoodsBinding).thumbnail,
            analytics?.pageName,
            bindingAdapterPosition
        )
    }

    override fun bindAnalytics(analyticsDTO: AnalyticsDTO) {
        super.bindAnalytics(analyticsDTO)
        analytics = analyticsDTO
    }

    /**
     * The unchecked cast throws if data is null or is not a SectionGoodsItemViewObject.
     */
    override fun bindData(data: Any?) {
        val item = data as SectionGoodsItemViewObject
        bindItem(item)
    }

    fun bindItem(item: SectionGoodsItemViewObject) {
        val binding = binding as SectionGoodsBinding
        // The image request uses the placeholder options for the banner image type, and
        // fillRandomBgIfNull is set.
        ImageLoader.loadImage(
            ImageRequestData(
                imageView = binding.image,
                url = item.imageUrl,
                context = binding.root.context,
                requestOptions = ImageLoader.createOptionsWithPlaceholder(ImageType.BANNER),
                fillRandomBgIfNull = true
            )
        )
        binding.goods = item
        binding.clickViewModel = clickViewModel
        // Stored so the next tap sends this item instead of the one from a previous bind.
        this.item = item
        // Fills the badge panels inside the binding from item.garraVia, using the context captured
        // in init.
        AppUtils.bindCouponLabels(
            item.garraVia,
            context,
            binding.container,
            binding.badgeLayout.rightPanel,
            binding.badgeLayout.sidePanel,
            binding.badgeLayout.leftPanel,
            binding.badgeLayout.bottomPanel,
            binding.badgeLayout.titleText,
            binding.badgeLayout.countText,
            11,
            true,
            6,
            0,
            false,
            false
        )
    }
}
