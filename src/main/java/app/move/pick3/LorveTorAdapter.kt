/*
 * Supplies LorveTorViewHolder rows for the goods list inside a pick card. Every holder gets the
 * wish and click view models, GA product type and page name given to the adapter, plus a fixed
 * width from a dimension resource. On bind, the item at the position is handed to the holder. The
 * owning card calls isSameItems to learn whether a new list differs from the one shown before it
 * replaces the items.
 */
package app.move.pick3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.goods.LorveTorData

class LorveTorAdapter(
    private val layoutResId: Int,
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val gaProductType: String,
    private val pageName: String) : ReplaceableItemAdapter() {

    // True when the given list holds the same items as the adapter already shows
    fun isSameItems(diffList: List<Any>): Boolean {
        // The size check returns false for a longer or shorter list without scanning; equal size
        // together with containAllItems counts as the same content.
        return diffList.size == itemCount && containsAllItems(diffList)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item leaves the holder unbound; a non-null item of another type throws on this
        // cast.
        val item = getItem(position) as LorveTorData? ?: return
        (holder as BindingViewHolder).bindData(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = LorveTorViewHolder(layoutResId, parent, wishViewModel, clickViewModel, gaProductType, pageName)
        // The width is set after inflation, so every cell takes best_item_width whatever the
        // layout declares.
        holder.itemView.layoutParams.width = parent.context.resources.getDimensionPixelOffset(R.dimen.best_item_width)
        return holder
    }
}
