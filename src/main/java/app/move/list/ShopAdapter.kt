package app.move.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter
import net.sytador.common.move.domain.models.PelraDorData

class ShopAdapter(private val layoutId: Int) : ReplaceableItemAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return ShopViewHolder(layoutId, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as BindingViewHolder, position)
    }

    /**
     * Shared by onBindViewHolder. Every item is bound through ShopViewHolder.bindData.
     */
    fun bindHolder(holder: BindingViewHolder, position: Int) {
        // A null item skips binding, so the recycled holder keeps its previous contents. A
        // non-PelraDorData item throws here.
        val item = getItem(position) as PelraDorData? ?: return
        holder.bindData(item)
    }
}
