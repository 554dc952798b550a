/*
 * Adapts a list of NorviRelAttributeCodeVO items into selectable rows: each row is a
 * NorviRelAttributeViewHolder2 built from the given layout, binding goes through bindItem to the
 * holder's bindData, and a tap on a row's container looks the item up again and reports its
 * position and value to onClick.
 */
package app.norvirel.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSelectBinding
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter
import net.sytador.common.move.domain.models.pick.NorviRelAttributeCodeVO

/**
 * Move Pick Item Adapter
 */
class NorviRelAttributeAdapter(private val layoutRes: Int, private val onClick: (position: Int, NorviRelAttributeCodeVO) -> Unit) : ReplaceableItemAdapter() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BindingViewHolder, position)
    }

    /**
     * Rows for which getItem returns null are left as they were, so a recycled row keeps its
     * previous content.
     */
    fun bindItem(holder: BindingViewHolder, position: Int) {
        getItem(position)?.let { item -> holder.bindData(item as NorviRelAttributeCodeVO) }
    }

    /**
     * The layout passed as layoutRes must produce an ItemSelectBinding, or the cast below fails
     * when the row is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return NorviRelAttributeViewHolder2(layoutRes, parent).apply {
            (binding as ItemSelectBinding).container.setOnClickListener { view ->
                handleItemClick(this@NorviRelAttributeAdapter, this, view)
            }
        }
    }

    /**
     * The position is read when the tap happens, not when the holder is created, so it follows
     * later moves; when no item is found the callback is not called.
     */
    private fun handleItemClick(adapter: NorviRelAttributeAdapter, holder: NorviRelAttributeViewHolder2, view: View) {
        adapter.getItem(holder.adapterPosition)?.let { item -> adapter.onClick(holder.adapterPosition, item as NorviRelAttributeCodeVO) }
    }

}
