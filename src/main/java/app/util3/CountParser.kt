package app.util3

/**
 * Reads counts, page numbers and sizes that the servers send as text. Surrounding spaces and
 * thousands separators are ignored ("1,500" gives 1500) and a decimal is cut to its whole part
 * ("3.0" gives 3). Null, empty and non-numeric text give 0, so a missing count reads as none.
 */
object CountParser {

    @JvmStatic
    fun parseCount(value: String?): Int = parseLong(value).coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()

    @JvmStatic
    fun parse(value: String?): Int = parseCount(value)

    @JvmStatic
    fun toInt(value: String?): Int = parseCount(value)

    @JvmStatic
    fun parseLong(value: String?): Long {
        val text = value?.trim()?.replace(",", "")
        if (text.isNullOrEmpty()) return 0L
        return text.toLongOrNull() ?: text.toBigDecimalOrNull()?.toLong() ?: 0L
    }
}
