/*
 * Boolean callback that ignores its argument and does nothing when invoked.
 */
package net.sytador.common.shopping.move.innerwear

internal object NoOpBooleanConsumer : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // no-op
    }
}
