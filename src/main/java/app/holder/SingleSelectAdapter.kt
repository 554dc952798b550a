/*
 * Single-choice list adapter whose rows are checkboxes. selectedPosition marks one row as checked
 * and bold. A tap moves the mark to the tapped row, calls onClick with that position and its item,
 * and redraws every row.
 */
package app.holder

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import app.R
import app.databinding.CheckBoxRowBinding
import net.sytador.common.module.base.BaseListAdapter
import net.sytador.common.module.base.BaseViewHolder2

class SingleSelectAdapter(private val layoutResId: Int = R.layout.check_box_row, private val onClick: (Int, Any?)->Unit):
    BaseListAdapter(layoutResId) {
    /**
     * Starts at 0, so the first row shows as selected until setSelectedPosition or a tap changes
     * it. setSelectedPosition does not redraw rows by itself.
     */
    private var selectedPosition: Int = 0

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        // Both branches set the checked state and the typeface because reused holders may still
        // show another row's state.
        if (selectedPosition == position) {
             (holder.binding as CheckBoxRowBinding).checkBox.isChecked= true
            (holder.binding as CheckBoxRowBinding).checkBox.setTypeface(null, Typeface.BOLD)
        } else {
            (holder.binding as CheckBoxRowBinding).checkBox.setChecked(false)
            (holder.binding as CheckBoxRowBinding).checkBox.setTypeface(null, Typeface.NORMAL)
        }
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val holder = ReviewCategoryViewHolder(parent, layoutResId)
        (holder.binding as CheckBoxRowBinding).checkBox.setOnClickListener { v: View? -> onItemClick(holder, v) }
        return holder
    }

    private fun onItemClick(holder: ReviewCategoryViewHolder, v: View?) {
        val position = holder.adapterPosition
        // A negative position means the holder is not bound to a row, so the tap is ignored.
        if (position < 0) return
        selectedPosition = position
        onClick(position, getItem(position))
        // Redrawing every row clears the old check, since only the row equal to selectedPosition
        // is bound as checked.
        notifyDataSetChanged()
    }
}
