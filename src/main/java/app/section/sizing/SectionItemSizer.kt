/*
 * Estimates item card heights in pixels from which text fields each item has. It returns the
 * tallest of these heights, or the given starting height if that is larger.
 */
package app.section.sizing

import android.content.Context
import android.text.TextUtils
import app.util2.AppUtils
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject

object SectionItemSizer {

    private fun measureItemHeight(context: Context, item: SectionGoodsItemViewObject): Float {
        // Example: a title, a price, two coupon labels and no point give 202+26+48+12 = 288dp
        // before conversion.
        var height = if (TextUtils.isEmpty(item.title)) 156.0f
        else 202.0f
        if (!TextUtils.isEmpty(item.price)) {
            height += 26.0f
        }

        // coupon label heights
        val couponLabels = item.garraVia
        // Each coupon label adds 24dp, whatever its content; a null list adds nothing.
        couponLabels?.forEach { _ ->
            height += 24.0f
        }

        // point height
        if (!TextUtils.isEmpty(item.point)) {
            height += 18.0f
        }
        // A fixed 12dp is added to every item.
        height += 12.0f

        // The dp total is converted to pixels, so callers compare pixel values.
        return AppUtils.dpToPxContext(context, height).toFloat()
    }

    fun maxItemHeight(
        context: Context,
        itemList: List<SectionGoodsItemViewObject>,
        initialHeight: Float,
    ): Float {
        var maxHeight = initialHeight
        val iterator = itemList.iterator()
        if (itemList.isNotEmpty()) {
            while (iterator.hasNext()) {
                val currentHeight = measureItemHeight(context, iterator.next())
                // Using <= means an equal height also replaces the maximum; an empty list returns
                // initialHeight unchanged.
                if(maxHeight <= currentHeight) {
                    maxHeight = currentHeight
                }
            }
        }
        return maxHeight
    }
}
