/*
 * Stores video lists keyed by Int and steps through them in a cycle, with currentIndex marking the
 * current list; every other map operation goes to the wrapped map.
 */
package net.sytador.common.shopping.move.pick.video

import net.sytador.common.move.domain.models.video.MoveVideoData

class NorviRelVideoItemList(private val map: MutableMap<Int, List<MoveVideoData>> = mutableMapOf()) : MutableMap<Int, List<MoveVideoData>> by map {

    var currentIndex: Int = 0
        private set

    fun allClear() {
        currentIndex = 0
        map.clear()
    }

    fun getCurrentItems(): List<MoveVideoData> {
        if (isEmpty()) return listOf()

        val size = size
        val currentIndex = currentIndex
        // If currentIndex falls outside 0 until size, the list at key 0 is returned instead.
        return if (currentIndex in 0 until size) {
            get(currentIndex)
        } else {
            get(0)
        } ?: listOf()
    }

    fun getNextItem(): List<MoveVideoData> {
        return try {
            // With 3 entries, index 2 wraps to 0. On an empty map the modulo throws, and the catch
            // returns an empty list.
            currentIndex = (currentIndex + 1) % size
            get(currentIndex) ?: listOf()
        } catch (e: Exception) {
            get(0) ?: listOf()
        }
    }
}
