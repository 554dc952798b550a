/*
 * Collects bottom sheet values and runs a callback held in a State when the sheet becomes Hidden,
 * guarded by a boolean flag. In the lambda form the flag is set on Expanded, so the callback fires
 * only after the sheet has been fully expanded once; HalfExpanded changes nothing. The class form
 * routes emit through onSheetValueChanged, which does the same dispatch through helper calls on
 * its flag and callback state.
 */
package coupon.view

import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

private fun sheetValueCollector(
    secondFlag: MutableState<Boolean>,
    dismissAction: State<() -> Unit>,
): FlowCollector<ModalBottomSheetValue> {
    return FlowCollector { value ->
        when (value) {
            ModalBottomSheetValue.HalfExpanded -> {

            }

            ModalBottomSheetValue.Hidden -> {
                if (secondFlag.value) {
                    dismissAction.value()
                }
            }

            ModalBottomSheetValue.Expanded -> {
                // The flag is never reset here, so each later Hidden value also runs the callback.
                secondFlag.value = true
            }
        }
    }
}

internal class SheetValueCollector(
    private val visibleFlag: MutableState<Boolean>,
    private val clickState: State<() -> Unit>
) : FlowCollector<ModalBottomSheetValue> {
    suspend fun onSheetValueChanged(value: ModalBottomSheetValue) {
        when (value) {
            ModalBottomSheetValue.Expanded -> {
                setSnackbarVisible(visibleFlag, true)
            }
            ModalBottomSheetValue.Hidden -> {
                // Only fire the callback once the sheet had been opened before
                if (isCheckDialogShown(visibleFlag)) {
                    getOnCouponClick(clickState)()
                }
            }
            else -> {
            }
        }
    }

    override suspend fun emit(value: ModalBottomSheetValue) {
        onSheetValueChanged(value)
    }
}
