/*
 * A shared (Boolean) -> Unit callback that ignores its argument.
 */
package net.sytador.common.shopping.move.home

internal object NoOpBooleanCallback : (Boolean) -> Unit {

    override fun invoke(isTemp: Boolean) {

    }
}
