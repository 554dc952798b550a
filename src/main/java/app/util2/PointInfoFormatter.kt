package app.util2

import android.text.TextUtils
import app.util3.CountParser
import net.sytador.common.domain.models.common.PointInfoViewObject
import net.sytador.common.domain.models.common.PromotionType
import java.util.Locale

/**
 * The point row's computed values (total text, icon pair, visibility), by the rules LorveTorItem
 * applies to its own point info.
 */
object PointInfoFormatter {

    /**
     * Null, "" and "0" count as no points. "00" does not.
     */
    fun isEmptyOrZero(value: String?): Boolean = value.isNullOrEmpty() || value == "0"

    private fun format(value: String?): String {
        // Non-zero values get comma grouping, e.g. "12345" becomes "12,345".
        return if (value == "0") ""
        else String.format(Locale.US, "%,d", CountParser.parseCount(value))
    }

    fun getPointText(data: PointInfoViewObject): String {
        val mPoint = data.mileage
        val prPoint = data.superPoint
        val pointPath = data.pointImageUrl

        // Mileage wins only when no point icon path is set.
        return if (!isEmptyOrZero(mPoint) && TextUtils.isEmpty(pointPath)) {
            format(mPoint)
        } else if ((prPoint.toIntOrNull() ?: 0) > 0) {
            if (PromotionType.from(data.promotionType).isPromotionPointType()) {
                format(prPoint)
            } else {
                format(((mPoint.toIntOrNull() ?: 0) + (prPoint.toIntOrNull() ?: 0)).toString())
            }
        } else {
            if (!isEmptyOrZero(mPoint) && TextUtils.isEmpty(pointPath)) "" else format(mPoint)
        }
    }

    /**
     * The pair is (default icon, dynamic icon): the dynamic one when an image path exists,
     * otherwise the default one.
     */
    fun getVisibilityFlags(data: PointInfoViewObject): Pair<Boolean, Boolean> {
        val pointPath = data.pointImageUrl
        return if (!pointPath.isNullOrEmpty() || isEmptyOrZero(data.mileage)) {
            val dynamic = !pointPath.isNullOrEmpty()
            (!dynamic) to dynamic
        } else {
            true to false
        }
    }

    /**
     * Hidden only when both amounts are zero or empty.
     */
    fun shouldShow(
        data: PointInfoViewObject,
        point: String,
        iconDefaultIsVisible: Boolean,
        iconDynamicIsVisible: Boolean
    ): Boolean {
        return if (isEmptyOrZero(data.mileage) && isEmptyOrZero(data.superPoint)) {
            false
        } else {
            iconDynamicIsVisible || iconDefaultIsVisible || !isEmptyOrZero(point)
        }
    }
}
