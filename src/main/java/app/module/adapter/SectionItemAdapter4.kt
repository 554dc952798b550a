/*
 * Lists section items and binds each row with the whole list, so a holder can render its row
 * relative to the others. Although the class extends ListAdapter, both the rows and the count come
 * from a separate AsyncListDiffer filled through summitList. setSelectedPosition flips the
 * selection flags on that differ's current items and redraws.
 */
package app.module.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.SectionItemDiffCallback as SectionDiffCallback
import app.holder.FilterSectionViewHolder2
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.module.view.FilterPopupInterface

class SectionItemAdapter4(context: Context?, private val listener: FilterPopupInterface?) : ListAdapter<SectionItem, RecyclerView.ViewHolder>(SectionItemDiffCallback) {
    private val differ = AsyncListDiffer(this, SectionDiffCallback())
    private var currentQuery: String? = null

    /**
     * Changes the items in place, so a diff would see no change; the full redraw is what shows the
     * new selection. For a three-item list and position 1, isSelect becomes false, true, false. A
     * position outside the list clears every flag.
     */
    fun setSelectedPosition(position: Int) {
        differ.currentList.forEachIndexed { index, filterItemData ->
            filterItemData.isSelect = index == position
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int {

        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as FilterSectionViewHolder2
        // The holder receives the full list, not the item at its position.
        holder.bindData(differ.currentList)

        currentQuery?.let { holder.bindAnalytics(it, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = FilterSectionViewHolder2.create(parent, listener, this)
        return holder
    }


    fun summitList(list: List<SectionItem>?) {
       // Diffing runs off the main thread and reaches this adapter afterwards; passing null
       // empties the list.
       differ.submitList(list)
    }

    /**
     * Passed only to the ListAdapter constructor; the differ above uses a different callback
     * class.
     */
    object SectionItemDiffCallback : DiffUtil.ItemCallback<SectionItem>() {
        /**
         * Identity and contents use the same equality check, so an item whose equals result
         * changes is reported as removed and inserted, never as changed.
         */
        override fun areItemsTheSame(oldItem: SectionItem, newItem: SectionItem): Boolean = areItemsEqual(oldItem, newItem)

        override fun areContentsTheSame(oldItem: SectionItem, newItem: SectionItem): Boolean = areContentsEqual(oldItem, newItem)

        fun areItemsEqual(oldSubItem: SectionItem, newSubItem: SectionItem): Boolean {
            return oldSubItem == newSubItem
        }

        fun areContentsEqual(oldSubItem: SectionItem, newSubItem: SectionItem): Boolean {
            return oldSubItem == newSubItem
        }
    }



}
