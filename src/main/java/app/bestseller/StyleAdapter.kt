/*
 * Turns a list of style view objects into rows. Every row is a StyleViewHolder built from the
 * given layout and click callback, and binding hands the item at each position to its holder.
 */
package app.bestseller

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter
import net.sytador.common.move.domain.models.bestseller.MoveSectionBestSellerStyleViewObject

class StyleAdapter(
    @LayoutRes private val layoutId: Int,
    private val onClick: (MoveSectionBestSellerStyleViewObject) -> Unit
) : ReplaceableItemAdapter() {

    fun bindItem(holder: BindingViewHolder, position: Int) {
        // A null entry returns early, so the row is not rebound.
        val item = getItem(position) as MoveSectionBestSellerStyleViewObject? ?: return
        holder.bindData(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return StyleViewHolder(layoutId, parent, onClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BindingViewHolder, position)
    }

    /**
     * Each row's id is its position; for example, the third style has id 2. These are the ids
     * reported once StyleSectionViewHolder enables stable ids.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
