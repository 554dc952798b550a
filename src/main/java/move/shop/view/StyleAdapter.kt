/*
 * Feeds the row of style chips. Each chip is a StyleViewHolder whose checkbox tap becomes a
 * callback carrying that chip's MoveStyleData.
 */
package move.shop.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductCheckBinding
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter
import net.sytador.common.move.domain.models.MoveStyleData

class StyleAdapter(
    private val layoutId: Int,
    private val onClick: (MoveStyleData) -> Unit
) : ReplaceableItemAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val viewHolder = StyleViewHolder(layoutId, parent)
        val checkBinding = viewHolder.binding as ProductCheckBinding
        // The listener is set once when the holder is created, and the item is looked up at tap
        // time, so a reused holder reports the style it currently shows.
        checkBinding.checkBox.setOnClickListener {
            onItemClick(this, viewHolder, it)
        }
        return viewHolder
    }

    fun bindItem(viewHolder: BindingViewHolder, currentPosition: Int) {
        getItem(currentPosition)?.let { styleData ->
            viewHolder.bindData(styleData)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BindingViewHolder, position)
    }

    companion object {
        private fun onItemClick(adapter: StyleAdapter, holder: StyleViewHolder, view: View) {
            (adapter.getItem(holder.adapterPosition) as? MoveStyleData)?.let {
                adapter.onClick(it)
            }
        }
    }
}
