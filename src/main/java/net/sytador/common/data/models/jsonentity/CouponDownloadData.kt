/*
 * Holds one downloadable coupon as parsed from JSON by Gson, whose SerializedName keys map the
 * wire names onto the properties. It derives display values such as count text, visibility flags
 * and rendered HTML dates, and can be passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order, because a
 * Parcel is read back strictly in sequence. Each lazy value is computed once per instance, so a
 * copy made with a new download state recomputes its own values.
 */
package net.sytador.common.data.models.jsonentity

import android.os.Parcel
import android.os.Parcelable
import android.text.Html
import logging.Logger
import com.google.gson.annotations.SerializedName

data class CouponDownloadData(
    @SerializedName("event_id") val eventId: String? = "",
    @SerializedName("coupon_type") val couponType: String? = "",
    @SerializedName("coupon_type_txt") val couponTypeTxt: String? = "",
    @SerializedName("coupon_name") val couponName: String? = "", // 쿠폰 명
    @SerializedName("coupon_rate") val couponRate: String? = "",
    @SerializedName("coupon_text") val couponText: String? = "",
    @SerializedName("coupon_date") val couponDate: String? = "", // 유효기간
    @SerializedName("coupon_remain_days") val couponRemainDays: String? = "", // 유효기간 남은 시간
    @SerializedName("download_yn") val downloadYn: String? = "", // 쿠폰 다운로드 여부 ( "", "Y", "N" )
    @SerializedName("badgeColor") val badgeColor: String? = "", // 쿠폰타입 레이블 폰트 컬러
    @SerializedName("badgeBorderColor") val badgeBorderColor: String? = "", // 쿠폰타입 레이블 테두리 컬러
    @SerializedName("badgeBackgroundColor") val badgeBackgroundColor: String? = "", // 쿠폰타입 레이블 배경 컬러
    @SerializedName("downloadTextColor") val downloadTextColor: String? = "", // 쿠폰 다운로드 버튼 텍스트 컬러
    @SerializedName("downloadBackgroundColor") val downloadBackgroundColor: String? = "", // 쿠폰 다운로드 버튼 배경 컬러
    @SerializedName("downloadImgUrl") val downloadImgUrl: String? = "", // 쿠폰 다운로드 버튼 이미지
    @SerializedName("coupon_cnt") val couponCnt: String? = "", // 쿠폰 갯수
    @SerializedName("coupon_description") val couponDescription: String? = "", // 쿠폰 부연설명
    @SerializedName("coupon_tooltip_title") val couponTooltipTitle: String? = "", // 쿠폰 상세보기 Tooltip
    @SerializedName("coupon_tooltip") val couponTooltip: List<List<String>>? = emptyList(), // 쿠폰 상세보기 Tooltip
    @SerializedName("remain_days_txt") val remainDaysTxt: String? = "",
    @SerializedName("sort_group_no") val sortGroupNo: String? = "", // 정렬용 우선순위 번호
    @SerializedName("sort_no") val sortNo: String? = "", // 정렬용 번호
    @SerializedName("group_title") val groupTitle: String? = "",
    @SerializedName("group_desc") val groupDesc: String? = "",
    @SerializedName("group_tooltip_text") val groupTooltipText: List<String>? = emptyList(),
    @SerializedName("sub_group_desc") val subGroupDesc: String? = "",
    @SerializedName("coupon_description_date") val couponDescriptionDate: String? = "",
    @SerializedName("seller_cust_no") val sellerCustNo: String? = "",
    @SerializedName("password_text") val passwordText: String? = ""
) : Parcelable {

    // True only for a non-null, non-empty count other than "0", so null, "" and "0" all hide the
    // count.
    val isValidCouponCnt: Boolean by lazy {
        !couponCnt.isNullOrEmpty() && "0" != couponCnt
    }

    // Compares with the nullable-receiver equals, so a null count counts as a pack, and so does
    // "0". Only an exact "1" is treated as a single coupon.
    val isCouponPack: Boolean by lazy {
        val resultCond = !couponCnt.equals("1")
        resultCond
    }

    // A getter, not lazy, so the text is rebuilt on every read. It stays empty unless
    // isValidCouponCnt holds, so "3" yields "3" plus the unit suffix and "0" yields "".
    val couponCntStr: String
        get() {
            var couponCountText = ""
            try {
                if (isValidCouponCnt) {
                    // The non-null assertion is safe here because isValidCouponCnt has already
                    // ruled out a null count.
                    val resultBuilder = StringBuilder(couponCnt!!)
                    if (couponCnt == "1") {
                        resultBuilder.append("枚") //single coupon
                    } else {
                        resultBuilder.append("枚") // coupon pack    // 매 ( 매수 단위 )
                    }
                    couponCountText = resultBuilder.toString()
                }
            } catch (e: Exception) {
                // Any exception is only logged, and the getter then returns whatever text was
                // built so far, which is empty.
                Logger.d(e)
            }
            return couponCountText
        }

    val couponCntViewState: Boolean by lazy {
        isValidCouponCnt
    }

    val couponDescriptionViewState: Boolean by lazy {
        !couponDescription.isNullOrEmpty()
    }

    // Renders the validity date as HTML once per instance. Flag 0 selects the legacy mode, and a
    // failure is logged and falls back to an empty string.
    val couponDateStr: CharSequence by lazy {
        try {
            Html.fromHtml(couponDate, 0)
        } catch (e: Exception) {
            Logger.d(e)
            ""
        }
    }

    // The copy keeps every other constructor value. Lazy properties are not constructor fields, so
    // the new instance recomputes them from its own data.
    fun makeCopyWithDownloadYn(download_yn: String?): CouponDownloadData {
        return copy(downloadYn = download_yn)
    }

    // Zero means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(eventId)
        writeString(couponType)
        writeString(couponTypeTxt)
        writeString(couponName)
        writeString(couponRate)
        writeString(couponText)
        writeString(couponDate)
        writeString(couponRemainDays)
        writeString(downloadYn)
        writeString(badgeColor)
        writeString(badgeBorderColor)
        writeString(badgeBackgroundColor)
        writeString(downloadTextColor)
        writeString(downloadBackgroundColor)
        writeString(downloadImgUrl)
        writeString(couponCnt)
        writeString(couponDescription)
        writeString(couponTooltipTitle)
        // The tooltip is a list of lists, which Parcel has no direct writer for. It is written as
        // a presence flag (0 for null, 1 for present), then the outer size, then each inner list
        // in turn.
        if (couponTooltip == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(couponTooltip.size)
            couponTooltip.forEach { writeStringList(it) }
        }
        writeString(remainDaysTxt)
        writeString(sortGroupNo)
        writeString(sortNo)
        writeString(groupTitle)
        writeString(groupDesc)
        // writeStringList records null as its own marker, so createStringArrayList on the read
        // side restores null rather than an empty list.
        writeStringList(groupTooltipText)
        writeString(subGroupDesc)
        writeString(couponDescriptionDate)
        writeString(sellerCustNo)
        writeString(passwordText)
    }

    // Arguments are positional and must follow the exact write order. Inserting or moving one read
    // shifts every later field.
    class Creator : Parcelable.Creator<CouponDownloadData> {
        override fun createFromParcel(parcel: Parcel): CouponDownloadData = with(parcel) {
            return CouponDownloadData(
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                if (parcel.readInt() == 0) null else ArrayList<List<String>?>().apply {
                    // The loop reads the outer size once. For size 2 it reads two inner lists, and
                    // for size 0 the range 1..0 is empty, giving an empty list.
                    for (i in 1..readInt()) {
                        add(createStringArrayList())
                    }
                } as List<List<String>>,
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                createStringArrayList(),
                readString(),
                readString(),
                readString(),
                readString()
            )
        }

        /**
         * Returns an array of nulls for the framework to fill in.
         */
        override fun newArray(size: Int): Array<CouponDownloadData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a real static field, which the Android Parcelable mechanism
         * looks up by that exact name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CouponDownloadData> = Creator()
    }

}
