package ticket.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

/**
 * Keeps the stored sheet height at the largest height measured so far.
 */
private class SheetHeightUpdater(
    private val density: Density,
    private val state: MutableState<Dp>
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        size.height.let {
            val sheetHeight = with(density) { it.toDp() }
            // Only raises the stored value; a smaller or equal measurement is ignored, so it holds
            // the largest seen.
            if (sheetHeight > state.value) {
                state.value = sheetHeight
            }
        }
    }
}
