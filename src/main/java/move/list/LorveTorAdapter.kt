/*
 * Feeds a RecyclerView with LorveTorData items, at most three of them, each shown by a
 * LorveTorViewHolder built from the adapter's column count, wish and click view models,
 * product-list label and page name. Items are stored and replaced through ReplaceableItemAdapter,
 * and every holder's width is set from a dimension resource when it is created.
 */
package move.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.goods.LorveTorData

class LorveTorAdapter(
        private val columnCount: Int, private val wishViewModel: WishViewModel,
        private val clickViewModel: ClickViewModel, private val gaProductList: String,
        private val pageName: String
) : ReplaceableItemAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val viewHolder = LorveTorViewHolder(columnCount, parent, wishViewModel, clickViewModel, gaProductList, pageName)
        // Replaces whatever width the holder's layout params already carry, so every cell gets the
        // same pick-item image width.
        viewHolder.itemView.layoutParams.width = parent.context.resources.getDimensionPixelOffset(R.dimen.move_pick_item_image_width)
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BindingViewHolder, position)
    }

    override fun getItemCount(): Int {
        // Caps the count at three: with five stored items only positions 0 to 2 are bound, and
        // with two items both are.
        return if (super.getItemCount() < 3) super.getItemCount() else 3
    }

    private fun bindItem(holder: BindingViewHolder, position: Int) {
        (getItem(position) as LorveTorData?)?.also { holder.bindData(it) }
    }
}
