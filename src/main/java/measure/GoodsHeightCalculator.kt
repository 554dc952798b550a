package measure

import android.content.Context
import app.util2.AppUtils
import constants.FilterConstants
import net.sytador.common.domain.models.goods.NewGoodsViewObject

/**
 * The height, in pixels, that a list of goods cards needs, so a horizontal list can be given a
 * minimum height before its cards are laid out: the tallest card wins. A card is its square image
 * (the card width) above the text rows; a row-type card puts the image beside the rows.
 */
object GoodsHeightCalculator {

    private const val TITLE_DP = 36f
    private const val PRICE_DP = 20f
    private const val DISCOUNT_DP = 14f
    private const val REVIEW_DP = 16f
    private const val BRAND_DP = 18f
    private const val POINT_DP = 20f
    private const val COUPON_ROW_DP = 22f
    private const val PADDING_DP = 12f

    /** An empty list gives 0. */
    fun calculateHeight(
        context: Context,
        items: List<NewGoodsViewObject>,
        itemWidthDp: Float = FilterConstants.GOODS_ITEM_SIZE.toFloat(),
        isHorizontal: Boolean = false,
        isRowType: Boolean = false,
    ): Float {
        if (items.isEmpty()) return 0f
        val imageDp = if (itemWidthDp > 0f) itemWidthDp else FilterConstants.GOODS_ITEM_SIZE.toFloat()
        val maxDp = items.maxOf { item ->
            val textDp = textRowsDp(item)
            when {
                isRowType -> maxOf(imageDp, textDp) + PADDING_DP
                // Horizontal cards keep the image on top; a vertical grid cell is the same card.
                isHorizontal -> imageDp + textDp + PADDING_DP
                else -> imageDp + textDp + PADDING_DP
            }
        }
        return AppUtils.dpToPxContext(context, maxDp).toFloat()
    }

    /**
     * The heights of a two-row grid: even indices fill the first row, odd indices the second.
     */
    fun measurePair(context: Context, items: List<NewGoodsViewObject>, isRowType: Boolean): Pair<Int, Int> {
        val first = calculateHeight(context, items.filterIndexed { i, _ -> i % 2 == 0 }, isRowType = isRowType)
        val second = calculateHeight(context, items.filterIndexed { i, _ -> i % 2 == 1 }, isRowType = isRowType)
        return first.toInt() to second.toInt()
    }

    private fun textRowsDp(item: NewGoodsViewObject): Float {
        var height = TITLE_DP + PRICE_DP
        if (item.goodsDiscountInfoText.isNotEmpty()) height += DISCOUNT_DP
        if (item.isShowReviewCount()) height += REVIEW_DP
        if (item.brandInfo != null) height += BRAND_DP
        if (item.showPoint) height += POINT_DP
        // One coupon label takes one row, two or more take two rows.
        if (item.garraVia.isNotEmpty()) height += if (item.garraVia.size == 1) COUPON_ROW_DP else COUPON_ROW_DP * 2
        return height
    }
}
