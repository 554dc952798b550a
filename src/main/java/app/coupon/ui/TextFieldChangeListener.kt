/*
 * Text change callback that stores the new value in the state and copies its plain text into the
 * shared reference.
 */
package app.coupon.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Ref

// kotlin.jvm.functions.Function1<androidx.compose.ui.text.input.TextFieldValue, kotlin.Unit>
internal class TextFieldChangeListener(
    private val state: MutableState<TextFieldValue>,
    private val textRef: Ref.ObjectRef<String>,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        state.value = value
        // Keeps the reference in step with the state so holders of the reference see the latest
        // text.
        textRef.element = value.text
    }
}
