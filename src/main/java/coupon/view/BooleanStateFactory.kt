/*
 * Supplies a lambda that creates a fresh Compose boolean state starting at false.
 */
package coupon.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private fun booleanStateFactory(): () -> MutableState<Boolean> = { mutableStateOf(false) }
