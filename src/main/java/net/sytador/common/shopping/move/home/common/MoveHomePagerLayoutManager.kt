/*
 * A single-row horizontal grid layout manager whose scrolling can be switched off;
 * canScrollHorizontally allows scrolling only while the flag is true and the base class also
 * allows it.
 */
package net.sytador.common.shopping.move.home.common

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MoveHomePagerLayoutManager(context: Context) : GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false) {
    private var horizontalScrollEnabled: Boolean = true

    fun setHorizontalScrollEnabled(enabled: Boolean){
        horizontalScrollEnabled = enabled
    }

    override fun canScrollHorizontally(): Boolean {
        return horizontalScrollEnabled && super.canScrollHorizontally()
    }

}
