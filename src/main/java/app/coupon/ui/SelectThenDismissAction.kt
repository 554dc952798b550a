/*
 * Calls onSelect(item) and then onDismiss(), so the dismissal happens only after the choice has
 * been handed over.
 */
package app.coupon.ui

/**
 * onSelect(item) + onDismiss 를 순차 호출.
 */
internal class SelectThenDismissAction<T>(
    private val onSelect: (T) -> Unit,
    private val item: T,
    private val onDismiss: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onSelect(item)
        onDismiss()
    }
}
