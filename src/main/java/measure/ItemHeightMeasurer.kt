/*
 * Estimates item heights in dp for interest lists, so a list or grid can be sized to its tallest
 * item. Each per-item estimate adds a fixed base to increments for each visible feature. The
 * public functions take the maximum over the list and fall back to 140 when the list is empty or
 * the context is null.
 */
package measure

import android.content.Context
import android.text.TextPaint
import android.text.TextUtils
import app.util2.AppUtils
import net.sytador.common.domain.models.interest.InterestItemListViewObject

object ItemHeightMeasurer {

    private const val LINE_HEIGHT_DP = 20.4f

    /**
     * Base height 155 plus price text lines and extras; a null context returns just the base.
     */
    private fun measureItemHeight(context: Context?, item: InterestItemListViewObject): Float {
        if (context == null) return 155f

        var totalHeight = 155f

        if (!TextUtils.isEmpty(item.finalPriceText)) {
            var lineCount = 1
            // If measuring throws, lineCount stays 1 and one line is still added.
            runCatching {
                val widthPx = AppUtils.dpToPxContext(context, 140f).toFloat()
                val textPaint = TextPaint().apply {
                    textSize = AppUtils.dpToPxContext(context, 17f).toFloat()
                    isFakeBoldText = true
                    isAntiAlias = true
                }
                var textWidthPx = textPaint.measureText(item.finalPriceText ?: "")
                if (item.priceDetailPopupYn) {
                    textWidthPx += AppUtils.dpToPxContext(context, 22f).toFloat()
                }
                // Ceiling division, e.g. a 300px text in a 280px column needs 2 lines, adding
                // 40.8.
                val linesNeeded = (textWidthPx / widthPx).toInt() + if (textWidthPx % widthPx > 0) 1 else 0
                lineCount = linesNeeded
            }
            totalHeight += lineCount * LINE_HEIGHT_DP
        }

        if (!TextUtils.isEmpty(item.discountInfoText)) totalHeight += 14f
        if (item.isGuarantee) totalHeight += 20f
        if (item.pointInfoViewObject?.isVisible == true) totalHeight += 18f

        return totalHeight
    }

    private fun measureCompactItemHeight(item: InterestItemListViewObject, popupMode: Boolean): Float {
        var totalHeight = if (!TextUtils.isEmpty(item.finalPrice)) 182f else 150f

        if (!TextUtils.isEmpty(item.discountInfoText)) totalHeight += 14f

        if (!item.garraVia.isNullOrEmpty()) {
            // One entry adds a 22 row; two or more add 44 in total.
            totalHeight += if (item.garraVia?.size == 1) 22f else 44f
        }

        // Popup mode leaves out the title and review count rows.
        if (!popupMode) {
            if (!TextUtils.isEmpty(item.title)) totalHeight += 18f
            if (item.isShowReviewCount()) totalHeight += 20f
        }

        if (item.showPoint) totalHeight += 16f

        return totalHeight
    }

    fun maxItemHeight(context: Context?, itemList: List<InterestItemListViewObject>) = when {
        context == null -> 140f
        // Every non-empty result is at least 155, so 140 only appears for an empty list or a null
        // context.
        itemList.isNotEmpty() -> itemList.maxOf { measureItemHeight(context, it) }
        else -> 140f
    }

    fun maxHeightsByColumn(
        context: Context?,
        itemList: List<InterestItemListViewObject>,
    ): Pair<Float, Float> {
        if (context == null) return 140f to 140f
        var leftMax = 140f
        var rightMax = 140f
        // Even indices fill the left column and odd ones the right, e.g. heights 170, 190, 160
        // give 170 and 190; each column is floored at 140.
        itemList.forEachIndexed { index, item ->
            val height = measureItemHeight(context, item)
            if (index % 2 == 0) {
                if (leftMax <= height) leftMax = height
            } else {
                if (rightMax <= height) rightMax = height
            }
        }
        return leftMax to rightMax
    }

    fun maxCompactItemHeight(
        itemList: List<InterestItemListViewObject>,
        popupMode: Boolean,
    ): Float {
        return if (itemList.isNotEmpty()) {
            itemList.maxOf { measureCompactItemHeight(it, popupMode) }
        } else {
            140f
        }
    }
}
