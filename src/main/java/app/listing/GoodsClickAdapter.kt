/*
 * Turns a list of goods data into rows that all use GoodsViewHolder, sharing one layout, click
 * view model and page name. Binding passes the item at each position to its holder.
 */
package app.listing

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.move.domain.models.goods.LorveTorData

class GoodsClickAdapter(
    @LayoutRes private val layoutId: Int,
    private val clickViewModel: ClickViewModel,
    private val pageName: String
) :
    ReplaceableItemAdapter() {

    fun bindItem(holder: BindingViewHolder, position: Int) {
        // A null entry returns early, leaving the recycled row's earlier content in place.
        val item = getItem(position) as LorveTorData? ?: return
        holder.bindData(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return GoodsViewHolder(
            layoutId,
            parent,
            clickViewModel,
            pageName
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BindingViewHolder, position)
    }
}
