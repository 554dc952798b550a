/*
 * Stores each TextFieldValue from the first input field in state, keeping its text and selection
 * together.
 */
package app.coupon.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * 입력된 TextFieldValue 를 [state] 에 저장.
 */
internal class FirstFieldValueHandler(
    private val state: MutableState<TextFieldValue>,
) : Function1<TextFieldValue, Unit> {
    override fun invoke(value: TextFieldValue) {
        state.value = value
    }
}
