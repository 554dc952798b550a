/*
 * Exposes keyed float sizes as Dp, while implementers supply the backing map.
 */
package app.point

import androidx.compose.ui.unit.Dp

interface SizeStore {
    val sizes: MutableMap<String, Float>
    fun getDp(key: String): Dp? =
        sizes[key]?.let { Dp(it) }

    fun putDp(key: String, px: Float) {
        // Zero or negative values are dropped, which leaves any earlier entry unchanged.
        if (px > 0f) sizes[key] = px
    }

    fun clear() {
        sizes.clear()
    }
}
