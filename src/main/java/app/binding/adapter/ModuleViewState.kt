/*
 * Wraps an Analytics value; DEFAULT builds one from null and zero.
 */
package app.binding.adapter

data class ModuleViewState(
    val analytics: Analytics
) {
    companion object {

        @JvmField
        val DEFAULT = ModuleViewState(Analytics(null, 0))
    }
}
