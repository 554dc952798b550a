/*
 * Returns a lambda that flips the given boolean state on each call.
 */
package coupon.view

import androidx.compose.runtime.MutableState

private fun toggleFlagAction(flag: MutableState<Boolean>): () -> Unit = {
    flag.value = !flag.value
}
