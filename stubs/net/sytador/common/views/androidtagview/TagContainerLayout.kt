// Stand-in for the tag container view of an outside tag-view library that the registry does not
// serve: a wrapping row container of tag views, as the layouts that name it place them.
package net.sytador.common.views.androidtagview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

class TagContainerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    init {
        flexWrap = FlexWrap.WRAP
    }

    private var tagClickListener: AndroidTagViews.TagClickListener? = null

    /** Taps and long presses on the tag views in this row are reported with their index and text. */
    fun setOnTagClickListener(listener: AndroidTagViews.TagClickListener?) {
        tagClickListener = listener
        for (i in 0 until childCount) bindTagClicks(getChildAt(i))
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        bindTagClicks(child)
    }

    private fun bindTagClicks(child: View) {
        child.setOnClickListener { tag ->
            tagClickListener?.onTagClick(indexOfChild(tag), (tag as? TextView)?.text?.toString() ?: "")
        }
        child.setOnLongClickListener { tag ->
            val listener = tagClickListener ?: return@setOnLongClickListener false
            listener.onTagLongClick(indexOfChild(tag), (tag as? TextView)?.text?.toString() ?: "")
            true
        }
    }
}
