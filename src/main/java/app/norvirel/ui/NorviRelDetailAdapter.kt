/*
 * Lists one attribute's detail choices in NorviRelDetailViewHolder rows and reports taps through
 * onClick with the row position and detail. The listener is attached once per created holder and
 * looks up the item at tap time, so a recycled row reports its current item.
 */
package app.norvirel.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SimpleRowBinding
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter
import net.sytador.common.move.domain.models.pick.NorviRelAttributeCodeDetailVO

class NorviRelDetailAdapter(
    private val layoutResId: Int,
    private val onClick: (Int, NorviRelAttributeCodeDetailVO) -> Unit
) : ReplaceableItemAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val viewHolder = NorviRelDetailViewHolder(layoutResId, parent)
        (viewHolder.binding as SimpleRowBinding).container.setOnClickListener { handleItemClick(viewHolder, it) }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BindingViewHolder
        val item = getItem(position) as NorviRelAttributeCodeDetailVO?
        item?.let { viewHolder.bindData(it) }
    }

    private fun handleItemClick(viewHolder: NorviRelDetailViewHolder, view: View) {
        // adapterPosition is read at tap time; when no detail is found for it, no callback is
        // made.
        val codeDetailVO = getItem(viewHolder.adapterPosition) as NorviRelAttributeCodeDetailVO?
        if (codeDetailVO != null) {
            onClick.invoke(viewHolder.adapterPosition, codeDetailVO)
        }
    }
}
