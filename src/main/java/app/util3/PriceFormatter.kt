package app.util3

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/**
 * Formats prices for display: digits grouped by thousands ("1234" gives "1,234") and, except in
 * getFormattedPriceOnly, the yen unit appended ("1,234円"). Prices arrive as text from the
 * servers; a value that is not a number throws NumberFormatException, which the callers catch to
 * show the raw text.
 */
object PriceFormatter {

    const val CURRENCY_UNIT = "円"

    /** Null gives null; anything else must be a number. */
    @JvmStatic
    fun format(price: String?): String? {
        if (price == null) return null
        return groupDigits(Locale.JAPAN, price) + CURRENCY_UNIT
    }

    @JvmStatic
    fun format(price: Int): String = format(price.toLong())

    @JvmStatic
    fun format(price: Long): String = groupDigits(Locale.JAPAN, price.toString()) + CURRENCY_UNIT

    /** Like format, but a null price gives "" so it can be shown or extended directly. */
    @JvmStatic
    fun formatPrice(price: String?): String = format(price) ?: ""

    @JvmStatic
    fun formatPriceString(price: String?): String = formatPrice(price)

    @JvmStatic
    fun getCurrencyPrice(price: Int): String = format(price.toLong())

    @JvmStatic
    fun getCurrencyPrice(price: Long): String = format(price)

    @JvmStatic
    fun getCurrencyPrice(price: String?): String = formatPrice(price)

    /** The grouped number alone, without the unit; null or empty gives "". */
    @JvmStatic
    fun getFormattedPriceOnly(locale: Locale, price: String?): String {
        if (price.isNullOrEmpty()) return ""
        return groupDigits(locale, price)
    }

    /** Fractions are kept up to two places ("1234.5" gives "1,234.5"); yen prices have none. */
    private fun groupDigits(locale: Locale, price: String): String {
        val value = BigDecimal(price.trim().replace(",", "")).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros()
        val format = NumberFormat.getNumberInstance(locale)
        format.isGroupingUsed = true
        format.maximumFractionDigits = 2
        return format.format(value)
    }
}

/** Kotlin form of PriceFormatter.format for a price held as text. */
fun String?.format(): String? = PriceFormatter.format(this)
