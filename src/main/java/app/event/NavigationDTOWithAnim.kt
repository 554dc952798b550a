/*
 * Holds a navigation request with two views, an image url, an adult flag and an index; EMPTY
 * leaves all null or false, index -1.
 */
package app.event

import android.content.Context
import android.view.View

data class NavigationDTOWithAnim(
    val context: Context?,
    val url: String?,
    val isNewTask: Boolean,
    val headerMap: Map<String, String>?,
    val view: View?,
    val imageUrl: String?,
    val badgeView: View?,
    val isAdult: Boolean,
    val index: Int
) {
    companion object {
        val EMPTY = NavigationDTOWithAnim(null, null, false, null, null, null, null, false, -1)
    }
}
