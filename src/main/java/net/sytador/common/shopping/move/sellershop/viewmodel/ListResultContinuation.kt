package net.sytador.common.shopping.move.sellershop.viewmodel

/**
 * Calling an instance passes the captured list to callback.
 */
private class ListResultContinuation(
    private val callback: (List<*>) -> Unit,
    private val list: List<*>,
) {
    operator fun invoke() {
        callback(list)
    }
}
