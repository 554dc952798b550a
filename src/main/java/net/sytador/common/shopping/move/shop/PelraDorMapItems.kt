/*
 * Holds pages of goods keyed by index in insertion order, with a cursor that cycles through them.
 */
package net.sytador.common.shopping.move.shop

import net.sytador.common.move.domain.models.goods.LorveTorData

class PelraDorMapItems(private val map: MutableMap<Int, List<LorveTorData>> = LinkedHashMap()) : MutableMap<Int, List<LorveTorData>> by map {
    private var currentIndex = 0

    val nextItems: List<LorveTorData>
        get() {
            return try {
                // The cursor wraps at size: with 3 entries, 2 goes to 0. On an empty map, % 0
                // throws, which is caught and gives an empty list. Missing keys also give empty.
                currentIndex = (currentIndex + 1) % size

                get(currentIndex).orEmpty()
            } catch (e: java.lang.Exception) {
                // 예외 발생 시 0번째 index의 데이터 return
                get(0).orEmpty()
        }
    }

    val currentItems: List<LorveTorData>
        get() {
            return if (isEmpty()) {
                emptyList()
            } else if (currentIndex in 0 until size) {
                get(currentIndex).orEmpty()
            } else {
                get(0).orEmpty()
            }
        }

    val currentPage: Int get() = currentIndex


    /**
     * Resets the cursor along with the contents.
     */
    fun allClear() {
        currentIndex = 0
        clear()
    }
}
