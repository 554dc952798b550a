/*
 * Turns a list of goods data into LorveTorViewHolder rows that share one layout and a wish view
 * model. Binding passes the item at each position to its holder.
 */
package app.listing

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.move.ui2.LorveTorViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.goods.LorveTorData

class GoodsWishAdapter(
    @LayoutRes private val layoutId: Int,
    private val wishViewModel: WishViewModel
) :
    ReplaceableItemAdapter() {

    fun bindItem(holder: BindingViewHolder, position: Int) {
        // A null entry returns early, so the row is not rebound.
        val item = getItem(position) as LorveTorData? ?: return
        holder.bindData(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // viewType is ignored, so every row is a LorveTorViewHolder inflated from layoutId.
        return LorveTorViewHolder(layoutId, parent, wishViewModel)
    }

    /**
     * The cast holds because onCreateViewHolder always returns a BindingViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BindingViewHolder, position)
    }
}
