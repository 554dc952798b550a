/*
 * Shared rounded-corner shapes, each rounding all four corners by the dp in its name. The object
 * builds each shape once, so callers reuse the same instances. Alt entries repeat their twin's
 * radius.
 */
package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object CornerShapes {
    val shape10 = RoundedCornerShape(10.dp)
    val shape2 = RoundedCornerShape(2.dp)
    val shape20 = RoundedCornerShape(20.dp)
    val shape3 = RoundedCornerShape(3.dp)
    val shape4 = RoundedCornerShape(4.dp)
    val shape6 = RoundedCornerShape(6.dp)
    val shape6Alt = RoundedCornerShape(6.dp)
    val shape8 = RoundedCornerShape(8.dp)
    val shape8Alt = RoundedCornerShape(8.dp)
    private val shape10Alt = RoundedCornerShape(10.dp)
    val shape12 = RoundedCornerShape(12.dp)
    val shape15 = RoundedCornerShape(15.dp)
    val shape16 = RoundedCornerShape(16.dp)
}
