/*
 * Horizontal RecyclerView that installs its own LinearLayoutManager at construction and tracks
 * nextMovePosition. Setting itemCount resets that value from the count, while reading the private
 * nextPosition overwrites it with the item after the first visible one. itemWidth reads that
 * item's start edge through a lazily created horizontal OrientationHelper.
 */
package net.sytador.common.shopping.move.pick.shopbest

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class NorviRelRotationRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var nextMovePosition = 0
        private set

    var itemCount = 0
        set(value) {
            field = value
            // For example, itemCount 5 sets nextMovePosition to 5000.
            nextMovePosition = value * 1000
        }

    val linearLayoutManager =
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    private var orientationHelper: OrientationHelper? = null

    init {
        layoutManager = linearLayoutManager
    }

    private fun getOrientationHelper(layoutManager: LayoutManager): OrientationHelper {
        // Created on first use and reused by every later call.
        if (orientationHelper == null)
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager)

        return requireNotNull(orientationHelper)
    }

    private val itemWidth: Int
        get() {
            val view = linearLayoutManager.findViewByPosition(nextPosition)
            if (view != null) {
                val orientationHelper = getOrientationHelper(linearLayoutManager)
                return orientationHelper.getDecoratedStart(view)
            }
            // Returned when the next item's view is not currently laid out.
            return 0
        }

    // 다음에 이동 할 포지션 값
    private val nextPosition: Int
        get() {
            // Reading this getter overwrites nextMovePosition as a side effect.
            nextMovePosition = linearLayoutManager.findFirstVisibleItemPosition() + 1
            return nextMovePosition
        }

    override fun onTouchEvent(e: MotionEvent): Boolean {

        return super.onTouchEvent(e)
    }

}
