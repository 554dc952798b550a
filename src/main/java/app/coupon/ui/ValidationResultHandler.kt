package app.coupon.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 검증 결과가 false 면 첫번째 에러 플래그를, true 면 두번째 에러 플래그를 켜고 포커스를 요청. */
internal class ValidationResultHandler(
    private val scope: CoroutineScope,
    private val firstError: MutableState<Boolean>,
    private val secondError: MutableState<Boolean>,
    private val focusRequester: FocusRequester,
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // Neither error flag is ever cleared here. False sets only the first flag.
        if (!value) {
            firstError.setFirstFieldError(true)
        } else {
            secondError.setSecondFieldError(true)
            // Focus moves after the 100 ms delay, run in the given scope.
            scope.launch(block = DelayedFocusRequestCoroutine(focusRequester))
        }
    }
}
