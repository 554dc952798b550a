/*
 * Int callback that ignores its argument and does nothing at all.
 */
package app.coupon.ui

// kotlin.jvm.functions.Function1<kotlin.Int, kotlin.Unit>
internal object IntNoOpCallback : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
