/*
 * Waits 100 ms, shows the software keyboard if a service exists, then requests focus; cancelling
 * during the delay skips both steps.
 */
package app.coupon.ui

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextInputService
import kotlinx.coroutines.delay

@Suppress("FunctionName")
internal suspend fun __showKeyboardAfterDelay(textInputService: TextInputService?, focusRequester: FocusRequester) {
    delay(100L)
    textInputService?.showSoftwareKeyboard()
    focusRequester.requestFocus()
}
