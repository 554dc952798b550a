/*
 * Suspend block for scope.launch that waits 100 ms inside the launched coroutine, then asks
 * focusRequester for focus; the scope argument is unused.
 */
package app.coupon.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** 100ms 후 두번째 필드에 포커스 요청. */
internal class DelayedFocusRequestCoroutine(
    private val focusRequester: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(100)
        focusRequester.requestFocus()
    }
}
