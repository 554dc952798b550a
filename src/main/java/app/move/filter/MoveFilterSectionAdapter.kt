/*
 * Shows filter sections from an AsyncListDiffer compared by SectionItemDiffCallback, where rows
 * match by title and every "more" row matches any other. setData submits the list and records the
 * selected index. selectItem instead rewrites the isSelect flags in place on the current items.
 * Every SectionViewHolder is bound with the whole current list and the selected index, and tracks
 * analytics only when selectedId is set.
 */
package app.move.filter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.SectionItemDiffCallback
import app.move.filter2.SectionViewHolder
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupInterface
import net.sytador.common.shopping.move.filterpopup.model.MoveFilterPopupViewModel

class MoveFilterSectionAdapter(context: Context?, private val popupInterface: MoveFilterPopupInterface?, private val viewModel: MoveFilterPopupViewModel) : ListAdapter<SectionItem, RecyclerView.ViewHolder>(ItemDiffCallback) {

    private val differ = AsyncListDiffer(this, SectionItemDiffCallback())

    private var selectedId: String? = null
    private var selectedIndex = 0

    // Only the item at the given position stays selected.
    fun selectItem(position: Int) {
        // Every item's flag is overwritten, so a position outside the list clears all of them; for
        // example, position 5 in a 3-item list leaves none selected.
        for (i in 0 until differ.currentList.size) {
            differ.currentList[i].isSelect = i == position
        }

        // The flags change on objects the differ already holds, and no new list is submitted, so
        // no diff runs. A full refresh rebinds every row with the new flags.
        notifyDataSetChanged()
    }

    /**
     * When the old list is non-empty, the diff runs in the background, but selectedIndex is stored
     * at once. Rows bound before the diff lands therefore see the new index with the old list.
     */
    fun setData(items: List<SectionItem>?, selectedIndex: Int) {
        differ.submitList(items)
        this.selectedIndex = selectedIndex
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    /**
     * Each holder gets the whole list rather than its own item, plus the selected index. The
     * position is passed on only for analytics.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as SectionViewHolder).apply {
            bindData(differ.currentList, selectedIndex)
            selectedId?.run {
                trackAnalytics(this, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SectionViewHolder.create(parent, popupInterface, this, viewModel)
    }

    /**
     * Compares by equals for both identity and contents.
     */
    object ItemDiffCallback : DiffUtil.ItemCallback<SectionItem>() {

        override fun areItemsTheSame(oldItem: SectionItem, newItem: SectionItem): Boolean {
            return isSameItem(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: SectionItem, newItem: SectionItem): Boolean {
            return isSameContent(oldItem, newItem)
        }

        private fun isSameItem(oldSubItem: SectionItem, newSubItem: SectionItem): Boolean {
            return oldSubItem == newSubItem
        }

        private fun isSameContent(oldSubItem: SectionItem, newSubItem: SectionItem): Boolean {
            return oldSubItem == newSubItem
        }
    }

}
