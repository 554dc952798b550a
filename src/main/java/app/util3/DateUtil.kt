package app.util3

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formats use Locale.US by default, and parsing in UTC unless a zoneOffset is given.
 */
object DateUtil {

    /**
     * Parses [date] string and returns epoch millis.
     * If parsing fails, returns current time in millis.
     * @param date The date string to parse
     * @param format The format of the date string
     * @param zoneOffset The timezone offset to use for parsing since its default is UTC+0
     * @param locale The locale to parse
     */
    @JvmStatic
    fun parseToEpochMillis(
            date: String?,
            format: String,
            zoneOffset: ZoneOffset = ZoneOffset.UTC,
            locale: Locale = Locale.US,
    ): Long {
        // Null or empty input is not an error. It yields the current time, which callers cannot
        // tell apart from a real "now".
        if (date.isNullOrEmpty())
            return System.currentTimeMillis()

        // Normalization must run before the formatter is built, because it may drop the trailing
        // 'Z' literal from the pattern as well as the offset from the string.
        val (dateStr, adjustedFormat) = normalizeDateInput(date, format, zoneOffset)

        // Fallback chain: the custom pattern first, then ISO local date-time on the normalized
        // string, then Instant.parse on the raw input, and finally the current time.
        return runCatching {
            LocalDateTime.parse(
                    dateStr,
                    DateTimeFormatter.ofPattern(adjustedFormat, locale)
            )
                .atZone(zoneOffset.normalized())
                .toInstant()
                .toEpochMilli()
        }.onFailure {
            logging.Logger.forTag("QDateUtil").debug(
                    "Failed LocalDateTime to parse date string with custom formats: $adjustedFormat, dateStr: $dateStr, zoneOffset: $zoneOffset - ${it.message}"
            )
        }.recover {
            runCatching {
                logging.Logger.forTag("QDateUtil").debug(
                        "Parsing LocalDateTime with format: $adjustedFormat, dateStr: $dateStr"
                )
                // ISO local date-time ignores the pattern, so strings that only mismatch the
                // custom pattern still parse, read at zoneOffset.
                LocalDateTime.parse(dateStr).toInstant(zoneOffset).toEpochMilli()
            }.getOrElse {
                runCatching {
                    logging.Logger.forTag("QDateUtil").debug(
                            "Parsing Instant with format: $adjustedFormat, dateStr: $dateStr"
                    )
                    // Uses the raw input rather than the normalized one, so a trailing Z stripped
                    // earlier is still present for Instant.
                    Instant.parse(date).toEpochMilli()
                }.getOrElse {
                    logging.Logger.forTag("QDateUtil").debug(
                            "Failed to parse dateStr: $date with format: $format"
                    )
                    System.currentTimeMillis()
                }
            }
        }.getOrElse { System.currentTimeMillis() }
    }

    /**
     * An Instant carries no calendar fields, so the zone is required; without withZone, formatting
     * a date pattern throws.
     */
    private fun createFormatter(
            format: String,
            locale: Locale,
            zoneOffset: ZoneOffset
    ): DateTimeFormatter =
            DateTimeFormatter.ofPattern(format, locale).withZone(zoneOffset)

    /**
     * Formats [date] into given [format] applying [zoneOffset] if provided.
     * By default formated with UTC+0 timezone
     * @param date The date to format in Date
     * @param format The format to apply
     * @param zoneOffset The timezone offset to use for formatting
     * @param locale The locale to format
     */
    @JvmStatic
    fun formatDate(
            date: Date,
            format: String,
            zoneOffset: ZoneOffset = ZoneOffset.UTC,
            locale: Locale = Locale.US,
    ): String =
            createFormatter(format, locale, zoneOffset).format(date.toInstant())

    @JvmStatic
    fun formatCurrentDateTime() = formatDateTime(Date())
    @JvmStatic
    fun formatCurrentDateTimeGmt9() = formatDateTimeGmt9(Date())

    /**
     * Returns the UTC+9 date shifted by dayOffset days as yyyy-MM-dd, for example -1 for the
     * previous day. Any exception yields an empty string.
     */
    @JvmStatic
    fun formatDateWithDayOffset(dayOffset: Int): String = try {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
            // Etc zone IDs invert the sign: Etc/GMT-9 is UTC+9, with no daylight saving.
            timeZone = (TimeZone.getTimeZone("Etc/GMT-9"))
        }

        if(dayOffset != 0) {
            val calendar = Calendar.getInstance().apply {
                time = Date()
                add(Calendar.DAY_OF_MONTH, dayOffset)
            }
            sdf.format(calendar.time)
        } else {
            sdf.format(Date())
        }
    } catch (e: Exception) {
        // log the exception
        logging.Logger.error(e)
        ""
    }

    /**
     * Creates a `SimpleDateFormat` configured for GMT time zone.
     * @return A `SimpleDateFormat` instance in GMT.
     */
    fun createGmtFormat(dateFormat: String, locale: Locale = Locale.US) = SimpleDateFormat(
            dateFormat,
            locale
    ).apply { timeZone = (TimeZone.getTimeZone("GMT")) }

    /**
     * Creates a `SimpleDateFormat` configured for GMT+9 time zone.
     * @return A `SimpleDateFormat` instance in GMT+9.
     */
    private fun createGmt9Format(dateFormat: String) = SimpleDateFormat(
            dateFormat,
            Locale.US
    ).apply {
        timeZone = (TimeZone.getTimeZone("Etc/GMT-9"))
    }

    /**
     * Fixed +9 offset, the same as Etc/GMT-9 used by the SimpleDateFormat helpers.
     */
    private fun getGmt9Offset(): ZoneOffset = ZoneOffset.ofHours(9)

    /**
     * Formats [millis] into given [dateFormat].
     * @param millis The time in milliseconds to format
     * @param dateFormat The format pattern
     * @return Formatted date-time string.
     */
    @JvmStatic
    fun formatEpochMillis(millis: Long, dateFormat: String): String {
        val date = Date(millis)
        // No time zone is set, so output follows the JVM default zone, unlike the GMT and GMT+9
        // helpers.
        return SimpleDateFormat(dateFormat, Locale.US).format(date)
    }

    /**
     * Returns the time-of-day bucket for the current time in GMT+9.
     * 0 -> 00:00 - 09:59
     * 1 -> 10:00 - 16:59
     * 2 -> 17:00 - 23:59
     * -1 if the current hour could not be determined.
     */
    @JvmStatic
    fun getTimeOfDayBucket(): Int {
        // HH yields 00 to 23 here, so a -1 result comes from the catch.
        val currentHour = try {
            val sdf = SimpleDateFormat("HH", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("Etc/GMT-9")
            }
            sdf.format(Date()).toInt()
        } catch (e: Exception) {
            logging.Logger.error(e)
            return -1
        }
        return when (currentHour) {
            in 0..9 -> 0
            in 10..16 -> 1
            in 17..23 -> 2
            else -> -1
        }
    }

    /**
     * Returns epoch millis for the timestamp while assuming UTC timezone.
     * If parsing fails, returns current time in millis.
     */
    @JvmStatic
    fun parseTimestamp(date: String?): Long =
            parseMillisOrNow("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'", date)

    /**
     * Returns epoch millis for [dateStr] while assuming UTC timezone.
     * If parsing fails, returns current time in millis.
     */
    @JvmStatic
    fun parseMillisOrNow(format: String, dateStr: String?) = runOrNow {
        // parseToEpochMillis already falls back to now; runOrNow also logs and falls back for
        // anything that escapes it.
        parseToEpochMillis(dateStr, format)
    }

    @JvmStatic
    fun parseMillisOrNowGmt9(format: String, dateStr: String?) = runOrNow {
        parseToEpochMillis(dateStr, format, getGmt9Offset())
    }

    private fun runOrNow(function: () -> Long): Long = try {
        function()
    } catch (e: Exception) {
        // log the exception
        logging.Logger.error(e)
        System.currentTimeMillis()
    }

    /**
     * Normalize incoming date strings so they work with the provided [zoneOffset].
     */
    private fun normalizeDateInput(
            dateStr: String,
            format: String,
            zoneOffset: ZoneOffset
    ): Pair<String, String> {
        // In UTC both values are returned unchanged, unless the string ends in Z and the pattern
        // has no 'Z' literal; then that one character is dropped.
        var adjustedDate = dateStr
        var adjustedFormat = format

        // With a non-UTC zoneOffset the string's own offset is discarded so that zoneOffset
        // applies: "…T10:00:00+09:00" becomes "…T10:00:00".
        if (zoneOffset != ZoneOffset.UTC) {
            // Strip explicit offsets or Z markers when parsing in a non-UTC timezone.
            adjustedDate = adjustedDate.replace(Regex("([+-][0-9]{2}:[0-9]{2}|Z)$"), "")
            // Matches a 'Z' or 'z' literal; dropLast(3) removes both quotes and the letter.
            if (adjustedFormat.endsWith("'Z'", ignoreCase = true)) {
                adjustedFormat = adjustedFormat.dropLast(3)
            }
        } else if (!adjustedFormat.endsWith("'Z'", ignoreCase = true)
            && adjustedDate.endsWith("Z", ignoreCase = true)
        ) {
            // Drop the dangling Z so LocalDateTime can parse UTC+0 strings.
            adjustedDate = adjustedDate.dropLast(1)
        }

        return adjustedDate to adjustedFormat
    }

    /**
     * Parses [dateStr] into [Date] using [format] and applying [zoneOffset].
     * @param dateStr The date string to parse
     * @param format The format of the date string
     * @param zoneOffset The timezone offset to use for parsing since its default is UTC+0
     * @param locale The locale to parse
     * @return Date
     */
    @JvmStatic
    fun parseDate(
            dateStr: String,
            format: String,
            zoneOffset: ZoneOffset = ZoneOffset.UTC,
            locale: Locale = Locale.US,
    ): Date {
        // Inherits the current-time fallback, so an unparseable string yields the current Date
        // rather than an error.
        val epochMillis = parseToEpochMillis(dateStr, format, zoneOffset, locale)
        return Date(epochMillis)
    }

    /**
     * Checks if [dateStr] has expired based on current time.
     * @return `true` if current time is before or equal to the date-time.
     */
    fun isNotExpired(dateStr: String?): Boolean {
        val currentTime = System.currentTimeMillis()
        // Null or empty means expired. An unparseable string falls back to a time read after
        // currentTime, so it counts as not expired.
        return !dateStr.isNullOrEmpty() && currentTime <= parseMillisOrNow(
                "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'",
                dateStr
        )
    }

    /**
     * Both bounds are inclusive and parsed in UTC; if start is after end the range is empty and
     * the result is false.
     */
    fun isWithinRange(
            startDt: String,
            endDt: String,
            format: String = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'"
    ): Boolean = runCatching {
        val currentTime = System.currentTimeMillis()
        val startTime = parseToEpochMillis(startDt, format)
        val endTime = parseToEpochMillis(endDt, format)
        currentTime in startTime..endTime
    }.getOrDefault(false)

    /**
     * Formats [date] into [yyyy-MM-dd HH:mm:ssZ] pattern in GMT.
     */
    fun formatDateTime(date: Date): String =
            createGmtFormat("yyyy-MM-dd HH:mm:ssZ").format(date)

    /**
     * Formats [date] into [yyyy-MM-dd HH:mm:ss] pattern in GMT+9.
     */
    fun formatDateTimeGmt9(date: Date): String =
            createGmt9Format("yyyy-MM-dd HH:mm:ss").format(date)

    /**
     * Formats duration in milliseconds to hh:mm:ss.
     */
    fun formatDuration(millis: Long): String {
        // Hours wrap at 24: 90,061,000 ms is 25 h 1 min 1 s and prints "01 : 01 : 01".
        val seconds = (millis / 1000).toInt() % 60
        val minutes = ((millis / (1000 * 60)) % 60).toInt()
        val hours = ((millis / (1000 * 60 * 60)) % 24).toInt()
        return String.format(Locale.US, "%02d : %02d : %02d", hours, minutes, seconds)
    }

    /**
     * Returns [startMillis] minus [activityMillis], or 0 if [activityMillis] is greater.
     */
    fun elapsedMillis(startMillis: Long, activityMillis: Long): Long =
            if (activityMillis > startMillis) 0 else startMillis - activityMillis
}
