/*
 * Turns layout coordinates into screen coordinates and writes them into a shared rect state that
 * other code can read.
 */
package app.goods.card2

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

class ScreenBoundsListener(private val view: View, private val rectState: MutableState<Rect?>): Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        val array = IntArray(2)
        view.getLocationOnScreen(array)
        // For example, root bounds at left 10, top 20 with the view at (100, 300) on screen give a
        // rect starting at (110, 320).
        val r = coordinates.boundsInRoot()
        // shift the root-relative bounds by the view's position on screen
        rectState.value = Rect(r.left + array[0], r.top + array[1], r.right + array[0], r.bottom + array[1])
    }
}
