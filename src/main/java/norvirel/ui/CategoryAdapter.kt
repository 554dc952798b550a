package norvirel.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductCheckBinding
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter
import net.sytador.common.move.domain.models.pick.NorviRelCategoryCode

/**
 * Adapter for the category chips. It reports the adapter position and item on a click and never
 * changes selection state itself.
 */
internal class CategoryAdapter(
    private val layoutResId: Int,
    private val onItemClick: (
        position: Int,
        item: NorviRelCategoryCode,
    ) -> Unit,
) : ReplaceableItemAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val vh = CategoryViewHolder(layoutResId, parent)
        (vh.binding as ProductCheckBinding)
            .checkBox
            .setOnClickListener { onItemViewClick(vh, it) }

        return vh
    }

    private fun onItemViewClick(vh: CategoryViewHolder, view: View) {
        // A holder being removed or not yet bound may map to no item. In that case the click is
        // dropped.
        val item = getItem(vh.adapterPosition) as? NorviRelCategoryCode ?: return
        onItemClick(vh.adapterPosition, item)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        (holder as BindingViewHolder).bindData(item)
    }
}
