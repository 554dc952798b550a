package app.util2

import logging.Logger

/** Developer traces: a message, or a tag and a message, logged at debug level. */
object DebugLog {

    private const val TAG = "DebugLog"

    @JvmStatic
    fun log(message: String?) = Logger.tag(TAG).debug(message)

    @JvmStatic
    fun log(tag: String?, message: String?) = Logger.tag(tag ?: TAG).debug(message)

    @JvmStatic
    fun write(tag: String?, message: String?) = log(tag, message)

    @JvmStatic
    fun print(message: String?) = log(message)
}
