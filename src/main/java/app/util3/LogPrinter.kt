package app.util3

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
}
