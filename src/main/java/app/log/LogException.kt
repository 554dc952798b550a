/*
 * Declares LogException, an AppException subclass built from a message alone.
 */
package app.log

class LogException(message: String) : AppException(message)
