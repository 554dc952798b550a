/*
 * Adds vertical spacing around rows of a HomeDetailAdapter based on their view type; rows of any
 * other adapter keep the offsets set by super.
 */
package net.sytador.common.main.home

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class HomeItemDecoration(context: Context) : RecyclerView.ItemDecoration() {


    private val dividerPaint = Paint()

    init {
        dividerPaint.isAntiAlias = true
        dividerPaint.style = Paint.Style.FILL
        dividerPaint.color = ContextCompat.getColor(context, 2131099787)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // super clears outRect to zero first, so view types other than 105 and 106 get no spacing.
        super.getItemOffsets(outRect, view, parent, state)
        // Any exception is caught and dropped. For example, a view that is no longer bound gives
        // position -1, getItemViewType(-1) throws, and the row keeps zero offsets.
        runCatching {
            if (parent.adapter is HomeDetailAdapter) {
                val adapter = parent.adapter as HomeDetailAdapter
                val position = parent.getChildAdapterPosition(view)
                val viewType = adapter.getItemViewType(position)
                val lastPosition = adapter.itemCount - 1

                when (viewType) {
                    105 -> {
                        outRect.bottom = view.resources.getDimensionPixelOffset(2131165761)
                    }
                    106 -> {
                        outRect.top = view.resources.getDimensionPixelOffset(2131165790)
                        // The last row gets a different bottom offset. With 4 rows lastPosition is
                        // 3, so only position 3 takes this branch.
                        if (position == lastPosition) {
                            outRect.bottom = view.resources.getDimensionPixelOffset(2131165759)
                        } else {
                            outRect.bottom = view.resources.getDimensionPixelOffset(2131165790)
                        }
                    }
                }
            }
        }
    }
}
