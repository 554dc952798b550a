/*
 * Holds price and discount values read from JSON by Gson and turns them into display strings. The
 * raw fields are private and are reached only through computed getters, which format again on
 * every read rather than caching. Prices go through PriceFormatter with the Japanese locale, and
 * rates are wrapped in parentheses. The two visibility flags depend only on whether their message
 * is null or empty. Parcelable lets an instance travel in a Bundle or Intent.
 */
package net.sytador.common.data.models.jsonentity

import android.os.Parcelable
import android.text.TextUtils
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
import app.util3.PriceFormatter
import java.util.Locale

@Parcelize
data class WebviewPriceInfoData(
    @field:SerializedName("coupon_message") val couponMessage: String? = "",
    @field:SerializedName("cashless_message") val cashlessMessage: String? = "",
    @field:SerializedName("price") private val _price: String? = "",
    @field:SerializedName("coupon_rate") private val _couponRate: String? = "",
    @field:SerializedName("coupon_price") private val _couponPrice: String? = "",
    @field:SerializedName("cashless_rate") private val _cashlessRate: String? = "",
    @field:SerializedName("cashless_price") private val _cashlessPrice: String? = "",
    @field:SerializedName("max_discount_price") private val _maxDiscountPrice: String? = "",
) : Parcelable {

    /**
     * Each read formats the private field again, so nothing about the result is stored.
     */
    val price: String
        get() = formatPrice(_price)

    val couponRate: String
        get() = formatRate(_couponRate)

    val couponPrice: String
        get() = formatPrice(_couponPrice)

    val cashlessRate: String
        get() = formatRate(_cashlessRate)

    val cashlessPrice: String
        get() = formatPrice(_cashlessPrice)

    val maxDiscountPrice: String
        get() = formatPrice(_maxDiscountPrice)

    /**
     * A null message and an empty message both count as absent, so either one hides the cashless
     * part.
     */
    val isCashlessVisible: Boolean
        get() = !TextUtils.isEmpty(cashlessMessage)

    val isCouponVisible: Boolean
        get() = !TextUtils.isEmpty(couponMessage)

    private fun formatPrice(price: String?): String {
        return PriceFormatter.getFormattedPriceOnly(Locale.JAPAN, price)
    }

    private fun formatRate(rate: String?): String {
        // A rate of "5" becomes "(5)", while null or "" gives "", so no empty parentheses appear.
        return if (TextUtils.isEmpty(rate)) "" else "($rate)"
    }
}
