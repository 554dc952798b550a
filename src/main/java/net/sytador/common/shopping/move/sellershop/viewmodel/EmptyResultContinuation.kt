package net.sytador.common.shopping.move.sellershop.viewmodel

private class EmptyResultContinuation(
    private val callback: (List<*>?) -> Unit,
) {
    /**
     * Always invokes callback with null rather than an empty list.
     */
    operator fun invoke() {
        callback(null)
    }
}
