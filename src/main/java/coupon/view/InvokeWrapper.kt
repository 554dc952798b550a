/*
 * Wraps a function in a new lambda that simply calls it.
 */
package coupon.view

private fun invokeFn(fn: () -> Unit): () -> Unit {
    return { fn() }
}
