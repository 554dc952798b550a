/*
 * A singleton no-argument function that always returns null, typed as Void?.
 */
package net.sytador.qlibrary.web

internal object NullProvider : () -> Void? {
    override fun invoke() = null
}
