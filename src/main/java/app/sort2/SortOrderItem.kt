/*
 * Orders items by sortKey and breaks ties so a primary item comes before a non-primary one; with
 * equal keys and only this item primary, compareEntries returns -1.
 */
package app.sort2

abstract class SortOrderItem : Comparable<SortOrderItem> {
    open fun compareEntries(other: SortOrderItem): Int {
        val result: Int =
            sortKey.compareTo(other.sortKey)
        return if (result == 0 && isPrimary.not() && other.isPrimary) 1
        else if (result == 0 && isPrimary && other.isPrimary.not()) -1 else result
    }

    public override fun compareTo(other: SortOrderItem): Int {
        return compareEntries(other)
    }

    abstract val sortKey: SortKey

    abstract val isPrimary: Boolean
}
