/*
 * Drops the first fromIndex items, returning the list unchanged on failure.
 */
package app.image

fun <T> List<T>.sliceList(fromIndex: Int): List<T> {
    return try {
        val subList = this.drop(fromIndex).toList()
        subList
    } catch (e: Exception) {
        this
    }
}
