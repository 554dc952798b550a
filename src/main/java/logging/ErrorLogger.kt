package logging

import android.content.Context

/**
 * Records caught errors at error level through [Logger], whose planted trees hand them to the crash
 * reporter.
 */
object ErrorLogger {

    @Volatile
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun log(throwable: Throwable?) = Logger.e(throwable)

    @JvmStatic
    fun capture(throwable: Throwable?) = Logger.e(throwable)

    @JvmStatic
    fun logException(throwable: Throwable?) = Logger.e(throwable)

    /** A failure while reading [data]; the data itself is not logged, only its size. */
    @JvmStatic
    fun log(data: String?, message: String?) = Logger.e("%s (data: %d chars)", message, data?.length ?: 0)
}
