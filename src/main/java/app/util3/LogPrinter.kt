package app.util3

import android.webkit.ConsoleMessage
import constants.FilterConstants

/**
 * Developer log printer: API calls that the screens answer (often from a cache) are listed in an
 * overlay when the developer option is on.
 */
interface LogPrinter {
    /** Starts showing the overlay; called once the overlay permission is granted. */
    fun initialize()

    /** Hides the overlay and stops listening. */
    fun release()

    /** Records one call: the API name, the key of the call value, the request text and its domain. */
    fun d(apiName: String, callValue: String, log: String, domain: String)

    /** A web page's console message, printed as a call of the page's source line. */
    fun onConsoleMessage(message: ConsoleMessage) =
        d("[Console]", "${message.sourceId()}:${message.lineNumber()}", message.message(), FilterConstants.DOMAIN_LOG_ETC)

    /** A web log line: the action, its label, the page and the error message. */
    fun print(action: String, label: String, webview: String, errormsg: String) =
        d(action, label, "$webview $errormsg", FilterConstants.DOMAIN_LOG_ETC)
}
