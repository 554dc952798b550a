package net.sytador.common.shopping.move.sellershop.viewmodel

private class EmptyResultContinuation(
    private val c: (List<*>?) -> Unit,
) {
    /**
     * Always invokes c with null rather than an empty list.
     */
    operator fun invoke() {
        c(null)
    }
}
