/*
 * Pairs an untyped item list with a timestamp; EMPTY holds no items and timestamp zero.
 */
package app.binding.adapter

data class ModuleItems(
    val items: List<Any>,
    val currentTimeStamp: Long
) {

    companion object {

        @JvmField
        val EMPTY = ModuleItems(emptyList(), 0L)

        const val PAGE_SIZE = 8
    }

}
