/*
 * Reads passwordState through getPasswordText on each call, not when constructed, and hands the
 * result to onChange.
 */
package coupon.view

import androidx.compose.runtime.MutableState

internal class TextRefreshAction(
    private val onChange: (String) -> Unit,
    private val passwordState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        onChange(getPasswordText(passwordState))
    }
}
