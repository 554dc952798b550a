/*
 * Holds one goods entry's display fields and carries them across Android Parcels, with derived
 * flags that decide which price colour, banner, badge, discount, mileage and point elements apply.
 * writeToParcel and CREATOR.createFromParcel must visit the fields in the same order and with the
 * same encoding. Booleans travel as 0/1 ints, and each nullable list, Int or nested object is
 * preceded by a 0/1 presence int. The derived properties read only constructor fields and are
 * recomputed on each access, so changing description or attributePos affects only what is
 * parcelled afterwards.
 */
package net.sytador.common.move.domain.models.goods

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import constants.FilterConstants
import net.sytador.common.domain.models.common.PointInfoViewObject
import net.sytador.common.domain.models.module.GarraViaVO

/**
 * Every String field defaults to empty except mileagePrice, which defaults to "0", the value
 * showMileage treats as having no mileage.
 */
data class LorveTorData(
    val gdNo: String = "",
    val title: String = "",
    val finalPrice: String = "",
    val finalPriceColor: String = "",
    val isVideo: Boolean = false,
    val connectUrl: String = "",
    val imageUrl: String = "",
    val isAdult: Boolean = false,
    val isSoldOut: Boolean = false,
    val brandCountry: String = "",
    val prStickerImgLink: String = "",
    val prStickerTxtTitle: String = "",
    val prStickerTxtTitleColor: String = "",
    var description: String = "",
    val groupCode: String = "",
    val gdlcCode: String = "",
    val gdmcCode: String = "",
    val gdscCode: String = "",
    val ranking: String = "",
    val rankingColor: Int = 0,
    val isLast: Boolean = false,
    val decorationIndex: Int = 0,
    val isChangeGoodsWidgetSize: Boolean = false,
    val couponInfoText: String = "",
    val itemType: String = "",
    val gaProductList: String = "",
    val tid: String = "",
    val reviewPoint: String = "",
    var attributePos: Int = 0,
    val bgColor: String = "",
    val pickYn: String = "",
    val garraVia: List<GarraViaVO>? = ArrayList(),
    val reviewCount: Int? = 0,
    val prPointIconImage: String? = "",
    val prPointTextColor: String = "",
    val prSuperPoint: Int = 0,
    val mileagePrice: String = "0",
    val prPromotionType: String? = "",
    val gdmcNm: String = "",
    val discountInfoText: String = "",
    val topLabel: String = "",
    val goodsSvcType: String? = "",
    val strReviewCount: String = "",
    val pointInfoViewObject: PointInfoViewObject? = null,
    val isExtra: Boolean = false,
    val extraCnt: Int = 0,
    val isNDayDelivery: Boolean = false,
) : Parcelable {

    // Falls back to "#ffffff" only when finalPriceColor is exactly empty; a non-empty value such
    // as " " is returned unchanged.
    val priceColor: String
        get() = if (finalPriceColor == "") {
            "#ffffff"
        } else {
            finalPriceColor
        }
    // TextUtils.equals compares case-sensitively, so only an itemType of exactly "B" counts, and
    // "b" does not.
    val isBanner: Boolean
        get() = TextUtils.equals("B", itemType)
    // A null prPromotionType yields false; any other value is compared with FilterConstants.B,
    // ignoring case.
    val isPromotionBadge: Boolean
        get() = prPromotionType?.equals(FilterConstants.B, ignoreCase = true) ?: false
    // Needs both an itemType of exactly "G" and a non-empty discountInfoText, so "G" with "" gives
    // false.
    val isShowDiscount: Boolean
        get() = TextUtils.equals("G", itemType) && !TextUtils.isEmpty(discountInfoText)

    fun showMileage(): Boolean {
        // With mileagePrice "500" and an empty prPointIconImage this gives true, but the same
        // price with an icon set gives false, because the icon wins. The check is on text, so "00"
        // counts as a price.
        return (!TextUtils.isEmpty(mileagePrice) && mileagePrice != "0" && TextUtils.isEmpty(prPointIconImage))
    }

    val isShowPoint: Boolean
        get() {
            // True when either mileage or a point icon should be shown. Because showMileage
            // already excludes the icon case, at most one of the two sources is behind a true
            // result.
            return (showMileage() || !TextUtils.isEmpty(prPointIconImage))
        }

    fun hasTopLabel(): Boolean {
        return topLabel.isNotEmpty()
    }

    fun getLogEventValue(logEventValue: String, index: Int): String {
        // logEventValue is joined with index before formatting, so ("list_", 3) gives "list_3".
        return String.format(logEventValue + index)
    }

    override fun describeContents(): Int {
        // Returns 0, as this object puts no file descriptors into the parcel.
        return 0
    }

    // The order of these writes is the wire format. Adding, removing or reordering a write needs
    // the same change in createFromParcel, or every later field is read from the wrong position.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(gdNo)
        out.writeString(title)
        out.writeString(finalPrice)
        out.writeString(finalPriceColor)
        // Booleans are written as 1 for true and 0 for false; the reader treats any non-zero int
        // as true.
        out.writeInt(if (isVideo) 1 else 0)
        out.writeString(connectUrl)
        out.writeString(imageUrl)
        out.writeInt(if (isAdult) 1 else 0)
        out.writeInt(if (isSoldOut) 1 else 0)
        out.writeString(brandCountry)
        out.writeString(prStickerImgLink)
        out.writeString(prStickerTxtTitle)
        out.writeString(prStickerTxtTitleColor)
        out.writeString(description)
        out.writeString(groupCode)
        out.writeString(gdlcCode)
        out.writeString(gdmcCode)
        out.writeString(gdscCode)
        out.writeString(ranking)
        out.writeInt(rankingColor)
        out.writeInt(if (isLast) 1 else 0)
        out.writeInt(decorationIndex)
        out.writeInt(if (isChangeGoodsWidgetSize) 1 else 0)
        out.writeString(couponInfoText)
        out.writeString(itemType)
        out.writeString(gaProductList)
        out.writeString(tid)
        out.writeString(reviewPoint)
        out.writeInt(attributePos)
        out.writeString(bgColor)
        out.writeString(pickYn)

        // Writing 0 marks a null list, which stays distinct from an empty list (1 followed by size
        // 0). Each element is then written by its own writeToParcel.
        if (garraVia == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(garraVia.size)
            garraVia.forEach { it.writeToParcel(out, flags) }
        }

        // The presence flag and value pair keep null and 0 apart when read back.
        if (reviewCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(reviewCount)
        }

        // prPointIconImage, prPromotionType and goodsSvcType are nullable and are written
        // directly; createFromParcel reads these three without !!.
        out.writeString(prPointIconImage)
        out.writeString(prPointTextColor)
        out.writeInt(prSuperPoint)
        out.writeString(mileagePrice)
        out.writeString(prPromotionType)
        out.writeString(gdmcNm)
        out.writeString(discountInfoText)
        out.writeString(topLabel)
        out.writeString(goodsSvcType)
        out.writeString(strReviewCount)

        // Uses the same presence-flag convention for the nested object, whose bytes follow only
        // when the flag is 1.
        if (pointInfoViewObject == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            pointInfoViewObject.writeToParcel(out, flags)
        }
        out.writeInt(if (isExtra) 1 else 0)
        out.writeInt(extraCnt)
        out.writeInt(if (isNDayDelivery) 1 else 0)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LorveTorData> = object : Parcelable.Creator<LorveTorData> {
            override fun createFromParcel(parcel: Parcel): LorveTorData {
                // Kotlin evaluates named arguments in the order they are written, so this list
                // must follow the write order exactly. A !! throws if the parcel holds null where
                // a non-null String field is expected.
                return LorveTorData(
                    gdNo = parcel.readString()!!,
                    title = parcel.readString()!!,
                    finalPrice = parcel.readString()!!,
                    finalPriceColor = parcel.readString()!!,
                    isVideo = parcel.readInt() != 0,
                    connectUrl = parcel.readString()!!,
                    imageUrl = parcel.readString()!!,
                    isAdult = parcel.readInt() != 0,
                    isSoldOut = parcel.readInt() != 0,
                    brandCountry = parcel.readString()!!,
                    prStickerImgLink = parcel.readString()!!,
                    prStickerTxtTitle = parcel.readString()!!,
                    prStickerTxtTitleColor = parcel.readString()!!,
                    description = parcel.readString()!!,
                    groupCode = parcel.readString()!!,
                    gdlcCode = parcel.readString()!!,
                    gdmcCode = parcel.readString()!!,
                    gdscCode = parcel.readString()!!,
                    ranking = parcel.readString()!!,
                    rankingColor = parcel.readInt(),
                    isLast = parcel.readInt() != 0,
                    decorationIndex = parcel.readInt(),
                    isChangeGoodsWidgetSize = parcel.readInt() != 0,
                    couponInfoText = parcel.readString()!!,
                    itemType = parcel.readString()!!,
                    gaProductList = parcel.readString()!!,
                    tid = parcel.readString()!!,
                    reviewPoint = parcel.readString()!!,
                    attributePos = parcel.readInt(),
                    bgColor = parcel.readString()!!,
                    pickYn = parcel.readString()!!,
                    garraVia = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The list is sized to the written count and filled by calling
                        // GarraViaVO.CREATOR once per element, and each call consumes that
                        // element's bytes in turn.
                        val count = parcel.readInt()
                        ArrayList<GarraViaVO>(count).apply {
                            repeat(count) {
                                add(GarraViaVO.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    reviewCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    prPointIconImage = parcel.readString(),
                    prPointTextColor = parcel.readString()!!,
                    prSuperPoint = parcel.readInt(),
                    mileagePrice = parcel.readString()!!,
                    prPromotionType = parcel.readString(),
                    gdmcNm = parcel.readString()!!,
                    discountInfoText = parcel.readString()!!,
                    topLabel = parcel.readString()!!,
                    goodsSvcType = parcel.readString(),
                    strReviewCount = parcel.readString()!!,
                    pointInfoViewObject = if (parcel.readInt() == 0) null else PointInfoViewObject.CREATOR.createFromParcel(parcel),
                    isExtra = parcel.readInt() != 0,
                    extraCnt = parcel.readInt(),
                    isNDayDelivery = parcel.readInt() != 0,
                )
            }

            // Returns an all-null array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<LorveTorData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
