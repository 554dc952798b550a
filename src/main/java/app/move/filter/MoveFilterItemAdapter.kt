package app.move.filter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.SectionItemDiffCallback
import app.move.filter2.BindingViewHolder
import app.move.filter2.CategoryViewHolder
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupInterface
import net.sytador.common.shopping.move.filterpopup.model.MoveFilterPopupViewModel

class MoveFilterItemAdapter(context: Context?, private val popupInterface: MoveFilterPopupInterface?, private val viewModel: MoveFilterPopupViewModel, private val adapter: MoveFilterAdapter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val MAX_POOL_SIZE = 8
    }

    /**
     * Diffed with SectionItemDiffCallback, so all "more" rows match one another as the same
     * unchanged item.
     */
    private val differ = AsyncListDiffer(this, SectionItemDiffCallback())

    private var selectedIndex = 0
    private var selectedId: String? = null

    /**
     * The view model refills one list in place, and the differ ignores a list it already holds, so
     * it gets a copy to diff against the last one.
     */
    fun setData(items: List<SectionItem>?, selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        differ.submitList(items?.toList())
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    // View type 1 is the "more" row, 0 a regular category row.
    override fun getItemViewType(position: Int): Int {
        // A null entry falls through to type 0.
        differ.currentList[position]?.run {
            return if (this.isMore) 1 else 0
        }
        return 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Type 1 rows only flush their pending bindings and take nothing from the list.
        if (viewHolder is BindingViewHolder) {
            viewHolder.applyPendingBindings()
        } else if (viewHolder is CategoryViewHolder) {
            viewHolder.bind(differ.currentList, selectedIndex, position)
            selectedId?.run {
                viewHolder.bindAnalytics(this, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            // Must stay in step with getItemViewType, where 1 is the "more" row and anything else
            // is a category row.
            1 -> BindingViewHolder.create(parent)
            else -> CategoryViewHolder.create(parent, popupInterface, viewModel, adapter)
        }
    }

}
