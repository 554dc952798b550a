/*
 * Carries a navigation request: a target url plus optional context, new-task flag, headers and
 * transition data; EMPTY leaves everything null or false.
 */
package app.event

import android.content.Context

data class NavigationDTO(
    val context: Context? = null,
    val url: String?,
    val isNewTask: Boolean = false,
    val headerMap: Map<String, String>? = null,
    val animationComponent: AnimationComponent? = null
) {
    companion object {
        val EMPTY = NavigationDTO(null, null, false, null, null)
    }
}
