/*
 * Binds one review-goods row: product info, price, promo label, coupon labels, a horizontally
 * snapping review list and a page counter, and sends taps to the ReviewCallback. `currentPage` and
 * `scrollResetPending` are the state shared between binds. `currentPage` comes from the last bound
 * goods and is used by item taps and by review selections. `scrollResetPending` is set by the more
 * button and consumed by the next bind of the review list. Click listeners and the review adapter
 * are attached only once per view. Handlers read `adapterPosition` when they fire, so a recycled
 * holder reports its current row.
 */
package app.holder

import app.analytics2.AnalyticsKeys
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ProductListBinding
import app.util2.AppUtils
import app.util2.ImageLoader
import app.util2.ImageType
import app.goods.mapper.SectionGoodsCouponMapper
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.main.beauty.BeautyAdapter
import net.sytador.common.main.beauty.model.Review
import net.sytador.common.main.beauty.model.ReviewGoods
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.module.view.ReviewCallback
import net.sytador.common.shopping.search.BaseViewHolder
import app.ui.recycler.OffsetPagerSnapHelper
import app.util3.PriceFormatter

class BeautyReviewViewHolder(
    private val layoutResId: Int,
    parent: ViewGroup,
    private val beautyReviewCategoryInterface: ReviewCallback
) : BaseViewHolder<Any>(
    LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
), BeautyAdapter.ReviewGoodsListener {

    /**
     * `requireNotNull` throws if the inflated layout has no data binding, and the cast throws if
     * the layout is bound to a class other than ProductListBinding.
     */
    private val binding: ProductListBinding = requireNotNull(DataBindingUtil.bind<ViewDataBinding>(itemView)) as ProductListBinding
    private val context: Context = binding.root.context
    /**
     * Captured before any bind, so `bindPrLabel` can restore the layout's own colours after an
     * earlier item applied a custom one.
     */
    private val defaultPrLabelColors = binding.prLabelText.textColors
    /**
     * Item taps send `currentPage - 1` (page 1 becomes 0), while review selections send
     * `currentPage` unchanged.
     */
    private var currentPage: Int = 1
    private var scrollResetPending: Boolean = false
    private var analyticsIndex: String = ""
    private val itemEventName = "beauty_satisfacted_item"
    private val reviewEventName = "beauty_satisfacted_review"

    /**
     * A null item skips goods and coupon binding, but pending bindings are still flushed.
     */
    fun bindReviewGoods(goods: ReviewGoods?) {
        goods?.let {
            bindGoodsInfo(binding, goods)
            val couponList =
                SectionGoodsCouponMapper.toGarraViaVOs(goods.goods.garravia)
            // Coupons are mapped to view objects first, then handed to the shared coupon-label
            // helper with the header views it fills.
            AppUtils.bindCouponLabels(
                couponList, itemView.context, binding.headerLayout, binding.headerItem.secondFrame,
                binding.headerItem.fourthFrame, binding.headerItem.firstFrame, binding.headerItem.thirdFrame,
                binding.headerItem.titleText, binding.headerItem.subtitleText, 10, true, 0, 2, false, false
            )
        }
        // Runs pending data-binding updates now, so a recycled row does not keep the previous
        // item's values until the next frame.
        binding.executePendingBindings()
    }

    override fun bindAnalytics(dto: AnalyticsDTO?) {
        analyticsIndex = dto?.combinePageAnalyticsIndex() ?: ""
    }

    override fun bindData(item: Any?) {
        // The item must be a ReviewGoods or null; any other type throws ClassCastException.
        bindReviewGoods(item as ReviewGoods?)
    }

    override fun onReviewGoodsChanged(cidx: Int, reviewGoods: ReviewGoods) {
        // `cidx` must be a valid index into `reviews`, and that element must be a Review, or the
        // lookup or cast throws.
        openReview((reviewGoods.reviews[cidx] as Review).connectUrl, reviewGoods)
    }

    fun openReview(connectUrl: String, reviewGoods: ReviewGoods) {
        val event = buildClickEvent(connectUrl)
        beautyReviewCategoryInterface.onReviewClick(
            event,
            reviewGoods,
            reviewEventName
        )
    }

    private fun bindGoodsInfo(binding: ProductListBinding, goods: ReviewGoods) {
        binding.titleText.setText(goods.title)
        binding.subTitleText.setText(goods.subTitle)

        ImageLoader.loadInto(
            context, goods.goods.imageUrl, binding.imageView,
            ImageLoader.createOptionsWithPlaceholder(ImageType.NORMAL)
        )

        binding.goodsTitleText.setText(goods.goods.title)
        binding.priceText.text = formatPrice(goods.goods.finalPrice)

        bindPrLabel(binding, goods)
        bindClickListeners(binding)
        bindReviewList(binding, goods)

        binding.pageCountText.text = buildPageCountText(goods.pageNumber, goods.totalCount)
        currentPage = goods.pageNumber

        // The listener is installed only once per view, and `openCategory` reads `adapterPosition`
        // on each tap, so the one listener stays correct across rebinds.
        if (!binding.moreButton.hasOnClickListeners()) binding.moreButton.setOnClickListener {
            scrollResetPending = true
            openCategory()
        }

        binding.optionCountText.apply {
            // Visible only for two or more SKU mappings; the count text is still set while the
            // view is hidden.
            val skuMappingCount = if (goods.goods.skuMappingCnt > 1) true else false

            visibility = if (skuMappingCount) View.VISIBLE else View.GONE

            text = itemView.context.getString(2131887138, goods.goods.skuMappingCnt)
        }
    }

    /**
     * When the formatter throws NumberFormatException, or returns null (which `!!` turns into
     * NullPointerException), the raw text is shown instead, or an empty string when that is null
     * too.
     */
    private fun formatPrice(rawPrice: String?): String = try {
        PriceFormatter.format(rawPrice)!!
    } catch (e: NumberFormatException) {
        rawPrice ?: ""
    } catch (e: NullPointerException) {
        rawPrice ?: ""
    }

    private fun buildClickEvent(url: String): ClickVMEvent {
        // Read at call time, so for row 3 the label is "beauty_brand3" and the logged action is
        // "3".
        val listPos = adapterPosition
        val logMap = mutableMapOf<String, String>().apply {
            put(AnalyticsKeys.category, "app_beauty_brand")
            put(AnalyticsKeys.action, listPos.toString())
        }
        return ClickVMEvent(
            url,
            "home_action",
            "beauty_brand$listPos",
            "home",
            logMap
        )
    }

    private fun openCategory() {
        // Looks up the category one row above and reports it for this row. At position 4, category
        // 3 is fetched and sent with position 4. A null category does nothing.
        val category = beautyReviewCategoryInterface.getReviewCategory(adapterPosition - 1)
        category?.let {
            beautyReviewCategoryInterface.onCategoryUpdated(adapterPosition, category)
        }
    }

    // === Review List ===

    private fun bindReviewList(binding: ProductListBinding, goods: ReviewGoods) {
        // The adapter, fixed-size flag and snap helper are set up only on the first bind, so the
        // snap helper is not attached to the same list again on later binds.
        if (binding.listView.adapter == null) {
            binding.listView.setHasFixedSize(true)
            // The page and holder position are read when a review is chosen, not when the adapter
            // is created.
            binding.listView.adapter = ReviewListAdapter { _, position ->
                beautyReviewCategoryInterface.onCategoryChanged(adapterPosition, currentPage, position)
            }
            OffsetPagerSnapHelper().attachToRecyclerView(binding.listView)
        }
        // After a "more" tap, the next bind stops any fling and jumps to the first review before
        // the new reviews replace the old ones.
        if (scrollResetPending) {
            binding.listView.stopScroll()
            binding.listView.scrollToPosition(0)
            scrollResetPending = false
        }
        (binding.listView.adapter as? ReviewListAdapter)?.replaceItems(goods.reviews)
    }

    private fun buildPageCountText(page: Int, total: Int): SpannableString {
        val raw = String.format(
            context.resources.getString(2131886248),
            page, total
        )
        // The page number is coloured, starting where it first appears in the formatted text.
        val start = raw.indexOf(page.toString(), 0, false)
        return SpannableString(raw).also {
            it.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, 2131099653)),
                start, start + page.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    // === Click Handlers ===

    private fun onItemClicked() = beautyReviewCategoryInterface.onItemAction(adapterPosition, itemEventName, currentPage - 1)

    private fun bindClickListeners(binding: ProductListBinding) {
        if (!binding.imageView.hasOnClickListeners())
            binding.imageView.setOnClickListener {
                onItemClicked()
            }

        if (!binding.priceText.hasOnClickListeners())
            binding.priceText.setOnClickListener {
                onItemClicked()
            }

        if (!binding.prLabelText.hasOnClickListeners())
            binding.prLabelText.setOnClickListener {
                onItemClicked()
            }

        if (!binding.goodsTitleText.hasOnClickListeners())
            binding.goodsTitleText.setOnClickListener {
                onItemClicked()
            }
    }

    // === PR Label ===

    private fun bindPrLabel(binding: ProductListBinding, goods: ReviewGoods) {
        val label = goods.goods.prLabelPriceText

        binding.prLabelText.visibility =
            if (label.isNotEmpty()) View.VISIBLE
            else View.GONE

        // Text colour is applied only when a colour string is present; otherwise the original
        // colour is restored. An unparseable colour falls back to a resource colour.
        label.takeIf { it.isNotEmpty() }?.let { text ->
            binding.prLabelText.text = text
            // Resets the text colour before any custom colour, so a row without a colour string
            // does not keep a colour set by an earlier item.
            binding.prLabelText.setTextColor(defaultPrLabelColors)
            goods.goods.prLabelColor.takeIf { c -> c.isNotEmpty() }?.let { colorStr ->
                val color = try {
                    Color.parseColor(colorStr)
                } catch (e: IllegalArgumentException) {
                    ContextCompat.getColor(context, 2131100061)
                }
                binding.prLabelText.setTextColor(color)
            }
        }

        // The sticker's visibility depends only on its own URL, not on whether label text exists.
        binding.prLabelStickerImage.visibility =
            if (goods.goods.prLabelStickerImageUrl.isNotEmpty()) View.VISIBLE
            else View.GONE

        ImageLoader.loadInto(
            context, goods.goods.prLabelStickerImageUrl, binding.prLabelStickerImage,
            ImageLoader.createOptionsWithPlaceholder(ImageType.NORMAL)
        )
    }
}
