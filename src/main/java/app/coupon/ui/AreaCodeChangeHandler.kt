/*
 * Forwards each new area-code string to areaCodeState through setAreaCode.
 */
package app.coupon.ui

import androidx.compose.runtime.MutableState

internal class AreaCodeChangeHandler(
    private val areaCodeState: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        areaCodeState.setAreaCode(value)
    }
}
