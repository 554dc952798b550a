package net.sytador.common.newweb.delivery

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * 처음 측정된 높이 저장
 */
class ListHeightCapture(
    private val state: MutableIntState
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        // Only the first non-zero height is stored. A height of 0 leaves the state open for the
        // next layout pass.
        if (state.intValue == 0 && coordinates.size.height != state.intValue) {
            state.intValue = coordinates.size.height
        }
    }
}
