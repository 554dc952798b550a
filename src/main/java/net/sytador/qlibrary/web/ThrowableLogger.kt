/*
 * A singleton callback that passes every Throwable to Logger.d and does not rethrow it.
 */
package net.sytador.qlibrary.web

import logging.Logger

internal object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger.d(e)
    }
}
