/*
 * Boolean callback that ignores its argument and does nothing at all.
 */
package app.coupon.ui

// kotlin.jvm.functions.Function1<kotlin.Boolean, kotlin.Unit>
internal object BooleanNoOpCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
