/*
 * Bundles an Android context with an optional name and an optional untyped map.
 */
package analytics2

import android.content.Context

data class AppsFlyerDTO(
    val context: Context,
    val name: String?,
    val map: Map<*, *>?,
)
