/*
 * Holds optional page name and number, with a shared empty default.
 */
package app.binding.adapter

data class Analytics(
    val pageName: String?,
    val pageNum: Int?
) {
    companion object {
        @JvmField
        val EMPTY = ModuleViewState(Analytics(null, 0))
    }
}
