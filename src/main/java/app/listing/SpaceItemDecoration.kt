package app.listing

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the given dimension between neighbouring items of a list: every item but the first is
 * offset by it on its leading side (top in a vertical list, left otherwise), so the list edges
 * keep no extra space.
 */
class SpaceItemDecoration(@DimenRes private val spaceRes: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) <= 0) return
        val space = view.resources.getDimensionPixelSize(spaceRes)
        val vertical = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.VERTICAL
        if (vertical) outRect.top = space else outRect.left = space
    }
}
