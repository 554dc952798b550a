/*
 * Supplies a RecyclerView with GoodsViewHolder rows for LorveTorData items. Every row is inflated
 * from the single layout given at construction, whatever the view type.
 */
package app.move.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter
import net.sytador.common.move.domain.models.goods.LorveTorData

class GoodsAdapter(private val layoutId: Int) : ReplaceableItemAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return GoodsViewHolder(layoutId, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as BindingViewHolder, position)
    }

    fun bindHolder(holder: BindingViewHolder, position: Int) {
        // A null item returns without binding, so a recycled row keeps its old contents. An item
        // of any other type throws here.
        val item = getItem(position) as LorveTorData? ?: return
        holder.bindData(item)
    }
}
