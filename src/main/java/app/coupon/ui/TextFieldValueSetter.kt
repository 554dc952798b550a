/*
 * Text change callback that only writes the new value into the state, replacing its text and
 * selection together.
 */
package app.coupon.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

// kotlin.jvm.functions.Function1<androidx.compose.ui.text.input.TextFieldValue, kotlin.Unit>
internal class TextFieldValueSetter(private val state: MutableState<TextFieldValue>) :
    (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        state.value = value
    }
}
