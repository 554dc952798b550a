/*
 * Turns a list position into mapper(items[index]); index must be in range.
 */
package net.sytador.common.newweb.delivery

class ListItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
): (Int) -> Any? {
    override fun invoke(index: Int) = mapper(items[index])
}
