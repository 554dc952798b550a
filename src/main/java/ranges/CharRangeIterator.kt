/*
 * Walks chars from start toward end by a signed step and returns the end char as the last element.
 */
package ranges

import java.util.NoSuchElementException
import kotlin.collections.CharIterator

internal class CharRangeIterator(start: Char, end: Char, private val step: Int) : CharIterator() {
    /**
     * An empty range starts with hasMore false and next set to last, so the first nextChar call
     * throws.
     */
    private var hasMore = if (step > 0) start.compareTo(end) <= 0 else start.compareTo(end) >= 0

    private val last = end.toInt()
    private var next = if (hasMore) start.toInt() else last

    override fun hasNext(): Boolean = hasMore

    override fun nextChar(): Char {
        val value = next
        // Reaching last is the only stop condition: the end char is returned once, and any later
        // call throws.
        if (value == last) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            next = value + step
        }
        return value.toChar()
    }
}
