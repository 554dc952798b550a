/*
 * Holds lists of video items keyed by page index, with a page cursor. getNextItems moves the
 * cursor forward and wraps around, and getCurrentItems reads the page at the cursor.
 */
package net.sytador.common.move.domain.models.video

class MoveVideoMapItems(private val map: MutableMap<Int, List<MoveVideoData>> = mutableMapOf()) :
    MutableMap<Int, List<MoveVideoData>> by map {

    private var currentIndex: Int = 0

    fun allClear() {
        currentIndex = 0
        clear()
    }

    fun getCurrentItems(): List<MoveVideoData> {
        if (isEmpty())
            return emptyList()

        val mapSize = size
        return if (currentIndex >= 0 && currentIndex < mapSize) {
            get(currentIndex) ?: emptyList()
        } else {
            get(0) ?: emptyList()
        }
    }

    fun getCurrentPage() = currentIndex

    fun getNextItems(): List<MoveVideoData> {
        return try {
            // With three pages and the cursor at 2, this gives (2 + 1) % 3 = 0, so paging wraps
            // back to the first page.
            currentIndex = (currentIndex + 1) % size
            get(currentIndex) ?: emptyList()
        } catch (e: Exception) {
            // an empty map makes the modulo throw; fall back to the first page
            get(0) ?: emptyList()
        }
    }
}
