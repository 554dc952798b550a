package net.sytador.common.shopping.move.sellershop.viewmodel

/**
 * Calling an instance passes the captured list d to callback.
 */
private class ListResultContinuation(
    private val callback: (List<*>) -> Unit,
    private val d: List<*>,
) {
    operator fun invoke() {
        callback(d)
    }
}
