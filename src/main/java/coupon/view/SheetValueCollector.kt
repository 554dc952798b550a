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
            // Half expansion neither sets the flag nor dismisses.
            ModalBottomSheetValue.HalfExpanded -> {

            }

            ModalBottomSheetValue.Hidden -> {
                // Hidden dismisses only after the sheet has been Expanded once; an initial Hidden
                // is ignored.
                if (secondFlag.value) {
                    dismissAction.value()
                }
            }

            ModalBottomSheetValue.Expanded -> {
                // Never reset here, so every later Hidden dismisses.
                secondFlag.value = true
            }
        }
    }
}
