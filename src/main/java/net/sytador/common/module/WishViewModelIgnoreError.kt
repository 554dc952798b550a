/*
 * Error handler that discards every Throwable without taking any action.
 */
package net.sytador.common.module

class WishViewModelIgnoreError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // ignore
    }
}
