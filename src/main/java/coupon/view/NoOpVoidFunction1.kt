package coupon.view

/**
 * Ignores its argument and always returns null.
 */
internal object NoOpVoidFunction1 : (Any?) -> Void? {
    override fun invoke(value: Any?): Void? = null
}
