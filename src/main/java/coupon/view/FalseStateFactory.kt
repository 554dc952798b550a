/*
 * Stored lambda that creates a new boolean state, initialised to false, on each call.
 */
package coupon.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private val falseStateFactory: () -> MutableState<Boolean> = { mutableStateOf(false) }
