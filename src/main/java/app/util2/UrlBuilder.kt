/*
 * Companion helpers that add query parameters to a URL, trim a prefix and keep a shared timestamp
 * from the monotonic clock.
 */
package app.util2

import android.net.Uri
import android.os.SystemClock

abstract class UrlBuilder {
    companion object {
        const val VERSION_CODE = "A002"

        /**
         * Marked volatile so a write from one thread is seen by the others. It stays -1 until set.
         */
        @Volatile
        private var cachedTime: Long = -1L

        @JvmStatic
        fun buildUrl(
            baseUrl: String,
            params: List<Pair<String?, String?>?>?
        ): String {
            // Null or empty params return baseUrl unchanged. Null pairs, and pairs with a null key
            // or value, are skipped. For example, (q, a b), null and (k, null) append only
            // q=a%20b, encoded by Uri.Builder.
            if (params.isNullOrEmpty()) return baseUrl
            val b = Uri.parse(baseUrl).buildUpon()
            for (pair in params) {
                val k = pair?.first
                val v = pair?.second
                if (k != null && v != null) b.appendQueryParameter(k, v)
            }
            return b.toString()
        }

        /**
         * Returns empty if either argument is null or empty. Otherwise a loses b only when it
         * starts with it, so (abc, ab) gives c and (abc, x) gives abc.
         */
        fun stripPrefix(a: String?, b: String?): String {
            if (a.isNullOrEmpty() || b.isNullOrEmpty()) return ""
            return a.removePrefix(b)
        }

        /**
         * Uses elapsedRealtime, which counts milliseconds since boot including sleep, so
         * wall-clock changes do not affect it.
         */
        fun resetCachedTime() {
            setCachedTime(SystemClock.elapsedRealtime())
        }

        fun setCachedTime(time: Long) {
            cachedTime = time
        }
    }
}
