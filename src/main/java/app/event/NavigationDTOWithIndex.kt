/*
 * Pairs a url with an index; EMPTY uses null and -1.
 */
package app.event

data class NavigationDTOWithIndex(
    val url: String?,
    val index: Int
) {
    companion object {
        val EMPTY = NavigationDTOWithIndex(null, -1)
    }
}
