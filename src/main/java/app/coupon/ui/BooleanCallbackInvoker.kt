/*
 * Runs both wrapped actions in order, first then second, only when called with true; false does
 * nothing.
 */
package app.coupon.ui

// kotlin.jvm.functions.Function1<kotlin.Boolean, kotlin.Unit>
internal class BooleanCallbackInvoker(
    private val first: () -> Unit,
    private val second: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            first()
            second()
        }
    }
}
