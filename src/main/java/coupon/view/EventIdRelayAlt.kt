/*
 * Forwards eventId and index to target unchanged; the third argument is always replaced with null.
 */
package coupon.view

internal class EventIdRelayAlt(
    private val target: (String, Int, String?) -> Unit
) : (String, Int, String?) -> Unit {
    fun forwardEvent(eventId: String, index: Int, s: String?) {
        target.invoke(eventId, index, null)
    }

    override fun invoke(eventId: String, index: Int, s: String?) {
        forwardEvent(eventId, index, s)
    }
}
