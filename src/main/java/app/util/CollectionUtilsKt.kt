/*
 * Provides small collection helpers: shrinking a list to a compact form, adding only non-null
 * elements, creating hash containers presized for an expected count, and mapping elements to their
 * positions.
 */
package app.util

fun ArrayList<Any>.compactList(): List<Any> {
    // Empty and single-element receivers are replaced by new immutable lists. Larger receivers are
    // trimmed in place and returned as the same object.
    return when (size) {
        0 -> emptyList()
        1 -> listOf(single())
        else -> {
            trimToSize()
            this
        }
    }
}

fun MutableCollection<Any>.addIfNotNull(element: Any?) {
    if (null != element) add(element)
}

/**
 * The capacity is at least 3, and otherwise about four thirds of the size plus one. For example, 9
 * gives 13, which keeps 9 entries under the default 0.75 load factor.
 */
private fun computeHashCapacity(expectedSize: Int) = if (expectedSize < 3) 3 else (expectedSize + expectedSize / 3 + 1)

fun newHashMap(expectedSize: Int): HashMap<Any?, Any?> = HashMap(computeHashCapacity(expectedSize))

fun newHashSet(expectedSize: Int): HashSet<Any> = HashSet(computeHashCapacity(expectedSize))

fun newLinkedHashSet(expectedSize: Int): LinkedHashSet<Any> =
    LinkedHashSet(computeHashCapacity(expectedSize))

fun Iterable<Any>.associateWithIndex(): Map<Any, Int> {
    val map = mutableMapOf<Any, Int>()
    // A duplicate element keeps the index of its last occurrence.
    forEachIndexed { index, any -> map[any] = index }
    return map
}
