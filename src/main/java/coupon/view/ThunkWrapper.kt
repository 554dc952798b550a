/*
 * Wraps an action in a new lambda that just invokes it.
 */
package coupon.view

private fun thunkWrapper(action: () -> Unit): () -> Unit = {
    action()
}
