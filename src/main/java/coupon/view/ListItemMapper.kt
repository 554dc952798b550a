/*
 * Looks up an item by position and maps it; for example, invoke(2L) becomes index 2 and returns
 * mapper(items[2]).
 */
package coupon.view

internal class ListItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : (Any?) -> Any? {
    fun invoke(index: Int): Any? {
        return mapper(items[index])
    }

    /**
     * Throws if index is not a Number.
     */
    override fun invoke(index: Any?): Any? {
        return invoke((index as Number).toInt())
    }
}
