/*
 * Returns its argument unchanged, for places that require a String mapper.
 */
package app.coupon.ui

/**
 * invoke(String) → String identity.
 */
internal object IdentityStringMapper : Function1<String, String> {
    override fun invoke(value: String): String = value
}
