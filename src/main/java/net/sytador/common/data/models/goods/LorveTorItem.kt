/*
 * Turns a goods record, read from JSON through Gson field names, into display values: a formatted
 * price, an adult flag, and mileage and point text built from its string fields. The price and the
 * point info object are computed on first read and kept in private vars, so later reads return the
 * stored result. The pointInfoViewObject getter builds a base PointInfoViewObject, then
 * calculateMovePoint, getMoveIconVisibility and isVisibleMovePoint derive its total, icon flags
 * and visibility. The file-level extensions treat null, empty and "0" as meaning no points.
 */
package net.sytador.common.data.models.goods

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import constants.FilterConstants
import app.util3.CountParser
import app.util3.PriceFormatter
import net.sytador.common.domain.models.common.PointInfoType
import net.sytador.common.domain.models.common.PointInfoViewObject
import net.sytador.common.domain.models.common.PromotionType
import java.util.Locale

data class LorveTorItem(
    @SerializedName("GD_NO") val gdNo: String? = null,
    @SerializedName("TITLE") val title: String? = null,
    @SerializedName("IMAGE_URL") var imageUrl: String? = null,
    @SerializedName("CONNECT_URL") val connectUrl: String? = null,
    @SerializedName("FINAL_PRICE") val finalPrice: String? = null,
    @SerializedName("FINAL_PRICE_TEXT_COLOR") val finalPriceTextColor: String? = null,
    @SerializedName("PR_STICKER_IMG_LINK") var prStickerImgLink: String? = null,
    @SerializedName("PR_STICKER_TXT_TITLE") val prStickerTxtTitle: String? = null,
    @SerializedName("PR_STICKER_TXT_TITLE_COLOR") val prStickerTxtTitleColor: String? = null,
    @SerializedName("VIDEO_YN") val videoYn: String? = null,
    @SerializedName("ADULT_YN") val adultYn: String? = null,
    @SerializedName("SOLDOUT_YN") val soldoutYn: String = "",
    @SerializedName("BRAND_COUNTRY") val brandCountry: String = "",
    @SerializedName("MILEAGE_PRICE") val mileagePrice: String? = "0",
    @SerializedName("PR_POINT_ICON_IMAGE") val prPointIconImage: String? = "",
    @SerializedName("PR_POINT_TEXT_COLOR") var prPointTextColor: String = "",
    @SerializedName("PR_SUPER_POINT") val prSuperPoint: String? = "0",
    @SerializedName("PR_PROMOTION_TYPE") val prPromotionType: String? = "",
    @SerializedName("GDMC_NM") val gdmcNm: String? = "",
    @SerializedName("DISCOUNT_INFO_TEXT") val discountInfoText: String? = "",
    @SerializedName("GOODS_SVC_TYPE") val goodsSvcType: String? = ""
) {
    // Holds the formatted price, with null meaning not yet computed; it is outside the
    // constructor, so copy() and equals() of the data class ignore it.
    private var priceStr: String? = null

    fun getLogEventValue(logEventValue: String, index: Int): String {
        return String.format("$logEventValue$index")
    }

    val price: String
        get() {
            // PriceFormatter runs only on the first read; the !! relies on it returning a non-null
            // string.
            if (priceStr == null) {
                priceStr = PriceFormatter.format(finalPrice)
            }
            return priceStr!!
        }

    val isAdult: Boolean
        get() = "Y" == adultYn

    // Mileage is shown only when it is non-empty and not "0" and no point icon image is set,
    // because an icon hands the display over to the super point.
    val showMileage: Boolean
        get() = !TextUtils.isEmpty(mileagePrice) && "0" != mileagePrice && TextUtils.isEmpty(prPointIconImage)
    val mileage: String
        get() = String.format(Locale.US, "%,d", CountParser.parseCount(mileagePrice))

    val isPromotionBadge: Boolean
        get() = prPromotionType?.startsWith(FilterConstants.PROMOTION_BADGE_TYPE, true) ?: false

    val showSuperPoint: Boolean
        get() = prPointIconImage != ""
    val point: String
        get() {
            // For example, mileage "100" with super point "200" gives "300" for a non-promotion
            // type, but only "200" for a promotion point type; non-numeric values add as 0.
            return if (!prSuperPoint.isNullOrEmpty() && prSuperPoint != "0") {
                if (PromotionType.from(prPromotionType).isPromotionPointType()) {
                    String.format(Locale.US, "%,d", CountParser.parseCount(prSuperPoint))
                } else {
                    val mPoint = mileagePrice?.toIntOrNull() ?: 0
                    val prPoint = prSuperPoint.toIntOrNull() ?: 0
                    String.format(Locale.US, "%,d", (mPoint + prPoint))
                }
            } else if (!showMileage && mileagePrice != "0") {
                mileage
            } else {
                ""
            }
        }

    // This cache also lies outside the constructor, so a copy starts without it and builds it
    // again.
    private var pointInfoViewObjectCache: PointInfoViewObject? = null

    val pointInfoViewObject: PointInfoViewObject?
        get() = pointInfoViewObjectCache ?: run {
            val currentMileagePrice = mileagePrice ?: "0"
            val currentPrSuperPoint = prSuperPoint ?: "0"
            // An empty text color falls back to white.
            val currentPrPointTextColor = if (prPointTextColor == "") "#ffffff" else prPointTextColor
            val currentPrPointIconImage = prPointIconImage ?: ""
            val currentPrPromotionType = prPromotionType ?: ""
            val viewObject = PointInfoViewObject(
                mileage = currentMileagePrice,
                superPoint = currentPrSuperPoint,
                pointTextColor = currentPrPointTextColor ?: "",
                pointImageUrl = currentPrPointIconImage,
                promotionType = currentPrPromotionType,
                PointInfoType.Move,
            )
            // The base object has no total or flags yet; these are computed from it and then
            // applied with copy.
            val movePoint = calculateMovePoint(viewObject)
            val movePointIcon = getMoveIconVisibility(viewObject)
            val vo = viewObject.copy(
                totalPoint = movePoint,
                isVisible = isVisibleMovePoint(
                    data = viewObject, point = movePoint,
                    iconDefaultIsVisible = movePointIcon.first,
                    iconDynamicIsVisible = movePointIcon.second
                ),
                iconDefaultIsVisible = movePointIcon.first,
                iconDynamicIsVisible = movePointIcon.second,
            )
            pointInfoViewObjectCache = vo
            vo
        }

    private fun calculateMovePoint(data: PointInfoViewObject): String {
        val mPoint = data.mileage
        val prPoint = data.superPoint
        val movePointPath = data.pointImageUrl

        // For example, mileage "1500" with no icon gives "1,500"; mileage "0" with super point
        // "300" of a promotion point type gives "300".
        return if (!mPoint.isPointZeroOrEmpty() && TextUtils.isEmpty(movePointPath)) { // 마일리지
            mPoint.formatPoint()
        } else if ((prPoint?.toIntOrNull() ?: 0) > 0) { //슈퍼 포인트
            if (PromotionType.from(data.promotionType).isPromotionPointType()) {
                prPoint.formatPoint()
            } else {
                val mPoint = mPoint?.toIntOrNull() ?: 0
                val prPoint = prPoint?.toIntOrNull() ?: 0
                (mPoint + prPoint).toString().formatPoint()
            }
        } else {
            // The first branch has already failed, so this returns mPoint.formatPoint(); mileage
            // "0" gives "".
            return if (!mPoint.isPointZeroOrEmpty() && TextUtils.isEmpty(movePointPath)) "" else mPoint.formatPoint()
        }
    }

    // Returns (default icon visible, dynamic icon visible). The result is (false, true) only when
    // an icon URL is set and (true, false) otherwise, so exactly one flag is true.
    private fun getMoveIconVisibility(data: PointInfoViewObject): Pair<Boolean, Boolean> {
        val mPoint = data.mileage
        val movePointPath = data.pointImageUrl

        return if (!movePointPath.isNullOrEmpty() || mPoint.isPointZeroOrEmpty()) {
            val prPointType = !data.pointImageUrl.isNullOrEmpty()
            (!prPointType) to prPointType
        } else {
            true to false
        }
    }

    private fun isVisibleMovePoint(
        data: PointInfoViewObject,
        point: String,
        iconDefaultIsVisible: Boolean,
        iconDynamicIsVisible: Boolean
    ): Boolean {
        val mPoint = data.mileage
        // Because exactly one icon flag is always true, the point is visible whenever mileage and
        // super point are not both null, empty or "0".
        return if (mPoint.isPointZeroOrEmpty() && data.superPoint.isPointZeroOrEmpty()) {
            false
        } else {
            val pointIsEmpty = point.isPointZeroOrEmpty()
            iconDynamicIsVisible || iconDefaultIsVisible || !pointIsEmpty
        }
    }
}
/**
 * Only null, "" and exactly "0" count, so "00" is not treated as zero.
 */
private fun String?.isPointZeroOrEmpty(): Boolean = this.isNullOrEmpty() || this == "0"

/**
 * "0" becomes an empty string instead of "0"; other values go through CountParser with US
 * grouping, so "25000" gives "25,000".
 */
private fun String?.formatPoint(): String {
    return if (this == "0") ""
    else String.format(Locale.US, "%,d", CountParser.parseCount(this))
}
