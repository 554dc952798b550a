/*
 * Converts raw coupon items into the domain coupon model, putting empty strings or zeros in place
 * of missing values. The coupon type comes from whoFee: "GD" in any letter case gives a cart
 * coupon, and anything else gives a seller coupon. The cart flag and the expiry rule both reuse
 * that decision. The list extension maps each item through the single-item conversion.
 */
package move.coupon

import android.text.TextUtils
import net.sytador.common.domain.models.CouponType
import net.sytador.common.domain.models.MoveCouponData
import net.sytador.common.move.data.models.MoveCouponItem

/**
 * Maps MoveCouponItem to the MoveCouponData domain model.
 */
object CouponDataMapper {

    private fun resolveCouponType(item: MoveCouponItem): CouponType {
        // Kotlin's nullable equals returns false for a null whoFee, so a missing value resolves to
        // a seller coupon.
        return if (item.whoFee.equals("GD", ignoreCase = true)) {
            CouponType.CARTCOUPON
        } else {
            CouponType.SELLERCOUPON
        }
    }

    /**
     * The flag is derived from resolveCouponType rather than stored, so the flag and the type
     * passed to MoveCouponData always agree.
     */
    private fun isCartCoupon(item: MoveCouponItem): Boolean {
        return resolveCouponType(item) == CouponType.CARTCOUPON
    }

    fun List<MoveCouponItem>.toCouponDataList(): List<MoveCouponData> {
        // An empty list maps to an empty list, and the item order is kept.
        return this.map { it.toCouponData() }
    }

    fun MoveCouponItem.toCouponData(): MoveCouponData {
        // isCouponPack needs couponCnt of 2 or more, and isDownloaded needs appCnt above 0.
        // isPromotionCoupon needs promotionCouponYN to be exactly "Y", matched case-sensitively,
        // unlike whoFee. costUnit is the only field trimmed, so " % " becomes "%".
        val item = this
        // The coupon type and cart flag are passed without names, so they must stay in the slots
        // MoveCouponData declares for them. isExpired is true only for non-cart coupons whose
        // remainCnt and appCnt are both 0.
        return MoveCouponData(
            sellerShopName = item.sellerShopName ?: "",
            connectUrl = item.connectUrl ?: "",
            fontColor = item.fontColor ?: "",
            downloadColor = item.downloadColor ?: "",
            sellerId = item.sellerId ?: "",
            sellerCustNo = item.sellerCustNo ?: "",
            // Prefer the encoded id variants over the plain one
            eid = when {
                // TextUtils.isEmpty treats null and "" alike, so eidEnc wins when it has text,
                // then encEid, then eid. For example, an empty eidEnc with encEid "x" yields "x".
                !TextUtils.isEmpty(item.eidEnc) -> item.eidEnc ?: ""
                !TextUtils.isEmpty(item.encEid) -> item.encEid ?: ""
                else -> item.eid ?: ""
            },
            gEid = item.gEid,
            eventNm = item.eventNm ?: "",
            eventGroupNm = item.eventGroupNm ?: "",
            eStartDt = item.eStartDt ?: "",
            eEndDt = item.eEndDt ?: "",
            sellerCustNoEnc = item.sellerCustNoEnc ?: "",
            couponInfoTxt = item.couponInfoTxt ?: "",
            winNumPerDay = item.winNumPerDay,
            dcMasterSeqno = item.dcMasterSeqno,
            couponNm = item.couponNm ?: "",
            couponDiscountTitle = if (!TextUtils.isEmpty(item.couponDiscountTitle)) {
                // A null or empty discount title falls back to couponNm, and then to an empty
                // string.
                item.couponDiscountTitle ?: ""
            } else {
                item.couponNm ?: ""
            },
            couponTitle = item.couponTitle ?: "",
            couponSubTitle = item.couponSubTitle ?: "",
            costUnit = item.costUnit?.trim() ?: "",
            costPrice = item.costPrice,
            costRate = item.costRate,
            resolveCouponType(item),
            availableYn = item.availableYn ?: "",
            couponCnt = item.couponCnt,
            isCouponPack = item.couponCnt > 1,
            isCartCoupon(item),
            isDownloaded = item.appCnt > 0,
            isExpired = (!isCartCoupon(item) && item.remainCnt == 0 && item.appCnt == 0),
            possiblePrice = item.possiblePrice ?: 0.0,
            purpose = item.purpose ?: "",
            limitMaxPrice = item.limitMaxPrice ?: 0.0,
            usablePeriodType = item.usablePeriodType ?: "",
            costbasisStartDate = item.costbasisStartDate ?: "",
            costbasisEndDate = item.costbasisEndDate ?: "",
            usablePeriodStartDate = item.usablePeriodStartDate ?: "",
            usablePeriodEndDate = item.usablePeriodEndDate ?: "",
            usablePeriodActivate = item.usablePeriodActivate ?: 0,
            usablePeriodDays = item.usablePeriodDays ?: 0,
            periodTimezone = item.periodTimezone ?: "",
            isPromotionCoupon = (item.promotionCouponYN == "Y"),
            couponPackList = emptyList(),
            shopImg = item.shopImg ?: "",
            couponAllDown = item.couponAllDown ?: "",
            couponAllDownComplete = item.couponAllDownComplete ?: ""
        )
    }
}
