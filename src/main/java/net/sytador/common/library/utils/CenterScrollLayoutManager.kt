/*
 * Extends a default vertical LinearLayoutManager and replaces both jump and animated scrolling
 * with the RecyclerViewUtils and CenterSmoothScroller helpers.
 */
package net.sytador.common.library.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import input.RecyclerViewUtils
import app.util3.CenterSmoothScroller

class CenterScrollLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun scrollToPosition(position: Int) {
        // Super is not called, so the helper alone handles the jump.
        RecyclerViewUtils.scrollToCenter(this, position)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // Builds a new scroller on each call; the state argument is not used.
        val centerSmoothScroller: RecyclerView.SmoothScroller = CenterSmoothScroller(recyclerView, recyclerView.context)
        // The target has to be set before startSmoothScroll begins the run.
        centerSmoothScroller.targetPosition = position
        startSmoothScroll(centerSmoothScroller)
    }

}
