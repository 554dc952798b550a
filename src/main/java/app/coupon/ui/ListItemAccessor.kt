package app.coupon.ui

/**
 * invoke(index) → list[index] 를 읽고 null 을 반환 (content type 없음).
 */
class ListItemAccessor(
    private val list: List<Any?>,
) : Function1<Int, Any?> {
    /**
     * Always returns null, so every index gets the same content type. The read itself still fails
     * on an out-of-range index.
     */
    override fun invoke(index: Int): Any? {
        list[index]
        return null
    }
}
