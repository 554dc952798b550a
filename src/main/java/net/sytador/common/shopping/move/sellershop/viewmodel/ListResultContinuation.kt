package net.sytador.common.shopping.move.sellershop.viewmodel

/**
 * Calling an instance passes the captured list d to callback c.
 */
private class ListResultContinuation(
    private val c: (List<*>) -> Unit,
    private val d: List<*>,
) {
    operator fun invoke() {
        c(d)
    }
}
