/*
 * Delegates every map call to a backing map of item lists and adds a cursor that treats the keys
 * as positions 0 until size.
 */
package net.sytador.common.shopping.move.pick.attributebest

import net.sytador.common.move.domain.models.goods.LorveTorData

class NorviRelAttributeItemList(
    private val map: MutableMap<Int, List<LorveTorData>> = mutableMapOf(),
) : MutableMap<Int, List<LorveTorData>> by map {
    var currentIndex = 0
        private set

    val currentItems: List<LorveTorData>
        get() {
            if (isEmpty()) return emptyList()

            return if (currentIndex in 0 until size) get(currentIndex) ?: emptyList()
            else get(0) ?: emptyList()
        }

    val nextItem: List<LorveTorData>
        get() {
            return try {
                // Reading nextItem moves the cursor: with 3 entries, index 2 wraps to 0. On an
                // empty map the modulo by zero throws, and the catch returns an empty list with
                // the cursor unchanged.
                currentIndex = (currentIndex + 1) % size
                get(currentIndex) ?: emptyList()
            } catch (e: Exception) {
                get(0) ?: emptyList()
            }
        }

    fun allClear() {
        currentIndex = 0
        clear()
    }
}
