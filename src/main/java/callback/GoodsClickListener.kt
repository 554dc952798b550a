package callback

import android.view.View

/**
 * The click listener that binding classes set on their views: each one carries the id it was built
 * with and hands every click to its owner's [ClickListener.onClick] with that id.
 */
class GoodsClickListener(private val listener: ClickListener, private val sourceId: Int) : View.OnClickListener {

    fun interface ClickListener {
        fun onClick(sourceId: Int, view: View)
    }

    override fun onClick(view: View) {
        listener.onClick(sourceId, view)
    }
}
