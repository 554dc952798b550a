/*
 * Draws a title row that switches between an expanded and a collapsed label and reports taps to
 * one optional listener. The owner registers a ClickListener through setListener. bindTitle writes
 * the expanded flag into the binding, picks the label and sends root clicks to that listener.
 */
package app.weltenor.holder

import android.view.View
import app.databinding.OverlayItemBinding
import net.sytador.common.weltenor.domain.models.WelteNorShortCutViewObject
import net.sytador.common.shopping.search.BaseViewHolder

class ExpandableTitleViewHolder(private val binding: OverlayItemBinding)
    : BaseViewHolder<Any>(binding.root) {
    /**
     * Stays null until setListener is called; taps before then do nothing.
     */
    private var listener: ClickListener? = null

    fun setListener(listener: ClickListener) {
        this.listener = listener
    }

    /**
     * Unchecked cast: data must be a WelteNorShortCutViewObject or null.
     */
    override fun bindData(data: Any?) {
        bindTitle(data as WelteNorShortCutViewObject?)
    }

    fun bindTitle(data: WelteNorShortCutViewObject?) {
        // Null data leaves the row as it was last bound.
        if (data == null) return

        binding.isSelected = data.expanded
        // Expanded rows show a fixed string resource instead of the item's title; collapsed rows
        // show data.title.
        binding.label.text = if (data.expanded) itemView.context.getString(2131886340) else data.title
        binding.root.setOnClickListener { notifyListener(it) }
    }

    private fun notifyListener(view: View) {
        listener?.onClick()
    }

    fun interface ClickListener {
        fun onClick()
    }

}
