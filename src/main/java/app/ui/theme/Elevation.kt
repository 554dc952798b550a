/*
 * A single shared holder whose restingElevation getter returns 3 dp.
 */
package app.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Elevation {
    val restingElevation: Dp get() = 3.dp
}
