/*
 * Mutable list of PelraDorData that delegates to a backing list while keeping a cursor, so
 * nextItem can cycle through the items.
 */
package net.sytador.common.shopping.move.pick.style

import net.sytador.common.move.domain.models.PelraDorData

class NorviRelStyleItemList(
    private val list: MutableList<PelraDorData> = ArrayList()
) : MutableList<PelraDorData> by list {

    private var currentIndex = 0

    /**
     * Reports the cursor as one-based.
     */
    fun getCurrentIndex(): Int = currentIndex + 1

    val nextItem: PelraDorData
        get() {
            return try {
                if (isEmpty()) PelraDorData()
                else {
                    // Advances with wraparound, so with size 3 index 2 becomes 0; an empty list
                    // yields a fresh PelraDorData instead.
                    currentIndex = (currentIndex + 1) % size
                    if (currentIndex in 0 until size)
                        get(currentIndex)
                    else
                        last()
                }
            } catch (e: Exception) {
                PelraDorData()
            }
        }

    override val size: Int
        get() = list.size

    fun allClear() {
        currentIndex = 0
        clear()
    }

}
