/*
 * Gives two ways to read a bottom sheet's current value on demand: a private lambda factory and an
 * equivalent function class.
 */
package coupon.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

private fun currentSheetValueGetter(sheetState: ModalBottomSheetState): () -> ModalBottomSheetValue {
    return { sheetState.currentValue }
}

internal class CurrentSheetValueGetter(
    private val sheetState: ModalBottomSheetState
) : () -> ModalBottomSheetValue {
    /**
     * Each call reads sheetState.currentValue anew instead of caching it when the object is built.
     */
    override fun invoke(): ModalBottomSheetValue = sheetState.currentValue
}
