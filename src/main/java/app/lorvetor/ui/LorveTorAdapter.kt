/*
 * Feeds a RecyclerView with `LorveTorData` items in two view types. Items with `itemType` "L"
 * become large banners drawn by `BannerGoodsViewHolder`. All other items become coupon cards drawn
 * by the inner `CouponGoodsViewHolder`. Item widths are fixed when each holder is created. On
 * tablets they come from the screen width, and on other devices from the `gridWidth` and
 * `itemWidth` values passed in. `replaceItems` swaps the whole list. With `infiniteScroll` on,
 * every position is wrapped back onto that list, so rows repeat endlessly. Both holders pass taps
 * to the same `onClickItem` callback, and recycling is handed to the holder.
 */
package app.lorvetor.ui

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.BR
import app.R
import app.context.ContextUtils
import app.databinding.GoodsGuidelineBinding
import app.util2.AppUtils
import app.util2.ImageLoader
import app.util2.ImageRequestData
import app.util2.ImageType
import app.util3.ConfigUtils
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * `gridWidth` and `itemWidth` are pixel widths written straight into layout params. A value of
 * zero or less leaves the inflated width in place, except that on tablets they also set the banner
 * ratio.
 */
class LorveTorAdapter(private val gridWidth: Int, private val itemWidth: Int, private val infiniteScroll: Boolean = true, private val onClickItem: (index: Int, data: LorveTorData) -> Unit) : RecyclerView.Adapter<BaseViewHolder<Any>>() {

    private val items: MutableList<LorveTorData> = arrayListOf()

    private fun LargeBannerItem(item: LorveTorData) = item.itemType == "L"

    @ColorInt
    private fun Resources.getColorFromResources(): Int {
        val colorArr = this.getStringArray(R.array.goods_guideline_banner_bg_colors)
        // A new random entry is picked on each call. Coupon holders call it only once, at
        // creation, so a holder keeps its label color across every item it is later rebound to.
        return Color.parseColor(colorArr.random())
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            LargeBannerItem(item) -> VIEW_TYPE_LARGE_BANNER
            else -> VIEW_TYPE_COUNT_INFO
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        val holder = when (viewType) {
            VIEW_TYPE_LARGE_BANNER -> {
                val holder = BannerGoodsViewHolder(R.layout.move_goods_item__1_1, parent, onClickItem)
                val context = parent.context
                val isTabletMode = ConfigUtils.isTablet(context)
                if (isTabletMode) {
                    // This fallback ratio is used unless both widths are positive. For example,
                    // `gridWidth` 400 and `itemWidth` 200 give a ratio of 2. A larger ratio makes
                    // the banner narrower, because `calculateItemWidth` divides by `ratio * 4.1`.
                    var ratio = 1.958F
                    if (itemWidth > 0 && gridWidth > 0) {
                        ratio = gridWidth.toFloat() / itemWidth
                    }
                    holder.itemView.applyItemWidth(parent, ratio)
                } else {
                    if (itemWidth > 0) {
                        // On non-tablets, banners take `itemWidth` and coupon cards take
                        // `gridWidth`.
                        holder.itemView.layoutParams.width = this@LorveTorAdapter.itemWidth
                    }
                }
                holder
            }
            else -> {
                val holder = CouponGoodsViewHolder(R.layout.goods_guideline_item_a, parent, onClickItem)
                val context = parent.context
                val isTabletMode = ConfigUtils.isTablet(context)
                if (isTabletMode) {
                    holder.itemView.applyItemWidth(parent)
                } else {
                    if (gridWidth > 0) {
                        holder.itemView.layoutParams.width = this@LorveTorAdapter.gridWidth
                    }
                }
                holder
            }
        }
        return holder
    }

    private fun View.applyItemWidth(parent: ViewGroup, ratio: Float = 1f) {
        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            // The view's own start margin serves as the dp padding. If the layout params are not
            // `MarginLayoutParams`, the width is left unchanged.
            this@applyItemWidth.layoutParams.width = calculateItemWidth(parent.context, marginStart.toFloat(), ratio)
        }
    }

    // Splits the screen width (minus five scaled paddings) into roughly 4.1 items, scaled by the ratio
    private fun calculateItemWidth(context: Context, padding: Float, ratio: Float): Int {
        // The hard cast requires the context to resolve to an `Activity`; otherwise it throws.
        val display = (ContextUtils.getActivity(context) as Activity).windowManager.defaultDisplay
        val screenSize = Point()
        display.getSize(screenSize)
        val tabletPadding = AppUtils.scaleDp(context, padding)
        // Worked example: screen x is 1640 px, a 12 dp margin scales to 24 px, so margins total
        // 120. With ratio 1 the width is (1640 − 120) / 4.1 = 370.7, truncated to 370.
        val margins = tabletPadding * 5
        return ((screenSize.x - margins) / (ratio * 4.1f)).toInt()
    }

    override fun getItemCount(): Int {
        // Infinite scroll with items reports Int.MAX_VALUE so the list never ends, and getItem wraps
        // positions back onto the real items.
        return if (infiniteScroll && items.isNotEmpty()) Int.MAX_VALUE else items.size
    }

    override fun onViewRecycled(holder: BaseViewHolder<Any>) {
        super.onViewRecycled(holder)
        // The holder clears its image here, before it is bound to another item.
        holder.releaseOnRecycled()
    }

    /**
     * Wraps the position onto the list. With 3 items, position 7 maps to index 1. Misses fall back
     * to an empty LorveTorData.
     */
    fun getItem(position: Int) = items.getOrNull(position % items.size) ?: LorveTorData()

    fun replaceItems(items: List<LorveTorData>) {
        this.items.clear()
        // A full refresh is used because the reported count can jump between `items.size` or 0 and
        // `Int.MAX_VALUE`.
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * The event carries the item's `connectUrl` along with fixed second and third arguments.
     */
    fun createClickEvent(item: LorveTorData) = ClickVMEvent(item.connectUrl, "move_default", "")

    override fun onBindViewHolder(viewHolder: BaseViewHolder<Any>, position: Int) {
        // Wrapped positions bind repeated items. The safe casts skip binding if the holder does
        // not match the view type.
        val item = getItem(position)
        when (getItemViewType(position)) {
            VIEW_TYPE_LARGE_BANNER -> {
                (viewHolder as? BannerGoodsViewHolder)?.bindGoods(item)
            }
            else -> {
                (viewHolder as? CouponGoodsViewHolder)?.bindGoods(item)
            }
        }
    }


    /**
     * The class is `inner` so its `init` block can use the adapter's private
     * `Resources.getColorFromResources` extension.
     */
    inner class CouponGoodsViewHolder(@LayoutRes layoutId: Int, parent: ViewGroup, private val onClickItem: (index: Int, data: LorveTorData) -> Unit) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

        private val binding = requireNotNull(DataBindingUtil.bind<GoodsGuidelineBinding>(itemView))

        init {
            itemView.setOnClickListener { onItemClick(it) }


            val r = itemView.context.resources
            binding.labelView.setBackgroundColor(r.getColorFromResources())
            // The flex view's padding and the title's bottom margin are set once per holder, not
            // on each bind.
            binding.flexView.root.setPadding(0, 0, 0, 0)
            (binding.title.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = r.getDimensionPixelOffset(R.dimen.goods_guideline_banner_price_margin)
        }

        private fun onItemClick(it: View) {
            // As in the banner holder, a tap before any bind does nothing.
            binding.goodsData?.let { onClickItem(bindingAdapterPosition, it) }
        }

        override fun bindData(data: Any?) {
            bindGoods(data as LorveTorData)
        }

        override fun releaseOnRecycled() {
            super.releaseOnRecycled()
            ImageLoader.clearImage(binding.goodsImage)
        }

        fun bindGoods(item: LorveTorData) {
            binding.apply {
                ImageLoader.loadImage(ImageRequestData(goodsImage, item.imageUrl, goodsImage.context, ImageLoader.createOptionsWithPlaceholder(ImageType.BANNER), animate = true))
                title.text = item.title
                if (item.description.isNotEmpty()) {
                    subTitle.isVisible = true
                    subTitle.text = item.description
                } else {
                    subTitle.isVisible = false
                }
                // Label binding runs inside `runCatching`. Any exception hides the label container
                // instead of crashing the bind, and success shows it.
                if (!item.garraVia.isNullOrEmpty()) {
                    runCatching {
                        val garraVia = item.garraVia
                        AppUtils.bindCouponLabels(garraVia, itemView.context, labelViewContainer, flexView.rightPanel, flexView.sidePanel, flexView.leftPanel, flexView.bottomPanel, flexView.titleText, flexView.countText, 12, true, 4, 0, false, true)
                    }.onFailure {
                        labelViewContainer.isVisible = false
                    }.onSuccess {
                        labelViewContainer.isVisible = true
                    }
                } else {
                    // Items without `garraVia` hide the container, so a rebound holder does not
                    // keep showing a previous item's labels.
                    labelViewContainer.isVisible = false
                }

                setVariable(BR.goodsData, item)
                executePendingBindings()
            }
        }
    }

    companion object {
        /**
         * These are the values `getItemViewType` returns. Every non-"L" item, including the empty
         * fallback from `getItem`, gets 100.
         */
        private const val VIEW_TYPE_LARGE_BANNER = 101
        private const val VIEW_TYPE_COUNT_INFO = 100
    }
}
