package app.log

/** Base of the exceptions the app raises itself, as opposed to those of the platform or libraries. */
open class AppException(message: String) : Exception(message)
