/*
 * Grid layout manager that passes the horizontal scroll range to a caller-supplied callback after
 * each completed layout pass.
 */
package net.sytador.common.main.home

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomScrollGridLayoutManager(
    context: Context,
    spanCount: Int,
    orientation: Int,
    reverseLayout: Boolean,
    private val block: (scrollRangeX: Int) -> Unit
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        // This runs after super, so the range reflects the finished layout.
        block(computeHorizontalScrollRange(state))
    }

}
