/*
 * Exposes GA4_DATA to page JavaScript and passes each raw string to logWebECommerce.
 */
package app.analytics2

import analytics2.AnalyticsLogger
import android.webkit.JavascriptInterface

class GaJsBridge(private val analyticsManager: AnalyticsLogger) {
    @JavascriptInterface
    fun GA4_DATA(data: String?) {
        analyticsManager.logWebECommerce(data)
    }

}
