/*
 * Binds setPasswordText to one passwordState so it can serve as a (String) -> Unit callback.
 */
package coupon.view

import androidx.compose.runtime.MutableState

internal class TextUpdateAction(
    private val passwordState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        setPasswordText(passwordState, text)
    }
}
