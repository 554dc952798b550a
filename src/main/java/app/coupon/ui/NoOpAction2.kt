/*
 * Action with no arguments that does nothing when it is invoked.
 */
package app.coupon.ui

// kotlin.jvm.functions.Function0<kotlin.Unit>
internal object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
