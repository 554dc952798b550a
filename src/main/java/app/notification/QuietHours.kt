package app.notification

import org.json.JSONException
import org.json.JSONObject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Represent quiet hour periods. It supports one time within a day which may span two days though.
 */
class QuietHours(
    private val startTime: Int,
    private val endTime: Int
) {
    /**
     * @param epochTime epoch time at which you want to test if quiet hour is active or not.
     */
    fun isActiveAt(epochTime: Long): Boolean {

        // Only the time of day matters: compare it as an HHmmss number in UTC.
        val date = Date(epochTime)
        val simpleDateFormat: DateFormat = SimpleDateFormat("HHmmss", Locale.ENGLISH)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        // A time of 13:05:09 UTC becomes 130509, which is directly comparable with the parsed
        // start and end values.
        val timeNumber = simpleDateFormat.format(date).toInt()
        // When start is after end, the period spans midnight. For example, 220000..060000 is
        // active from 22:00 through 06:00:00. End is inclusive only at second 00, so 06:00:01 is
        // outside. When start equals end, the period is active only during that exact second.
        return if (startTime > endTime) {
            timeNumber >= startTime || timeNumber <= endTime
        } else {
            timeNumber >= startTime && timeNumber <= endTime
        }
    }

    companion object {
        @Throws(ConfigException::class)
        private fun parseTime(datetime: String): Int {
            return try {
                // Exactly four characters in "HHmm" form are required. For example, "2230" parses
                // to 223000.
                if (datetime.length != 4) {
                    throw ConfigException("Unexpected length: " + datetime.length)
                }
                val hour = datetime.toInt() / 100
                val minute = datetime.toInt() % 100
                // A negative value such as "-130" passes the length check but fails here with hour
                // -1.
                if (hour < 0 || hour >= 24) {
                    throw ConfigException("Out of range: hour=$hour")
                }
                if (minute < 0 || minute >= 60) {
                    throw ConfigException("Out of range: minute=$minute")
                }
                hour * 10000 + minute * 100
            } catch (e: NumberFormatException) {
                // Non-numeric input is reported as a ConfigException, like the range errors.
                throw ConfigException(e)
            }
        }

        @JvmStatic
        @Throws(ConfigException::class)
        fun fromJson(json: JSONObject): QuietHours {
            try {
                return QuietHours(
                    startTime = parseTime(json.getString("start")),
                    endTime = parseTime(json.getString("end")))
            } catch (e: JSONException) {
                // A missing "start" or "end" key also surfaces as a ConfigException.
                throw ConfigException(e)
            }
        }
    }
}
