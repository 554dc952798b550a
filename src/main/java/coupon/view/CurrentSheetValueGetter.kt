package coupon.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

private fun currentSheetValueGetter(sheetState: ModalBottomSheetState): () -> ModalBottomSheetValue {
    // Reads currentValue on each call, not when the getter is created.
    return { sheetState.currentValue }
}
