package ranges

/**
 * Both bounds are inclusive; when start exceeds endInclusive, contains is false for every value.
 */
interface ClosedRange<T : Comparable<T>> {
    /** Lower bound of this range. */
    val start: T

    /** Inclusive upper bound of this range. */
    val endInclusive: T

    /** Returns `true` if this range contains the specified [value]. */
    operator fun contains(value: T): Boolean = value >= start && value <= endInclusive

    /** Returns `true` if this range is empty. */
    fun isEmpty(): Boolean = start > endInclusive
}
