/*
 * Exception carrying either a cause or a message, thrown by QuietHours parsing.
 */
package app.notification

class ConfigException : Exception {
    constructor(t: Throwable) : super(t) {}
    constructor(message: String) : super(message) {}
}
