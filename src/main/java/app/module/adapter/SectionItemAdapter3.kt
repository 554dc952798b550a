/*
 * Lists SectionItem rows through FilterSectionViewHolder, giving each holder the whole list and
 * the adapter itself. selectItem keeps a single item flagged. Rows come from the private differ
 * that summitList feeds. getItemCount and binding read that differ's list, not the list
 * ListAdapter keeps.
 */
package app.module.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.SectionItemDiffCallback
import app.holder.FilterSectionViewHolder
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.module.view.FilterBrandInterface
import net.sytador.common.module.view.FilterRelationInterface

internal class SectionItemAdapter3(
        context: Context?,
        private val brandInterface: FilterBrandInterface?,
        private val relationInterface: FilterRelationInterface?) :
        ListAdapter<SectionItem, RecyclerView.ViewHolder>(DiffCallback) {

    private var text: String? = null

    /**
     * Source of the rows: the count, binding and selection all read its currentList.
     */
    private val differ = AsyncListDiffer(this, SectionItemDiffCallback())

    /**
     * Flags only the item at the given position as selected, and a position outside the list, such
     * as -1, clears every flag. The flags change in place, which a diff cannot detect, so the
     * whole list is redrawn.
     */
    fun selectItem(position: Int) {
        for (it in 0 until differ.currentList.size) {
            differ.currentList[it].isSelect = it == position
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FilterSectionViewHolder.create(parent, brandInterface, this, relationInterface)
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        viewHolder as FilterSectionViewHolder
        // Each holder gets the full list, and the position goes only to analytics.
        viewHolder.bindData(differ.currentList)
        text?.let {
            viewHolder.bindAnalytics(it, position)
        }
    }


    fun summitList(list: List<SectionItem>) {
        // There is no completion callback, so rows the diff keeps are not rebound with the new
        // list.
        differ.submitList(list)
    }

    /**
     * Items count as the same only when they are equal. An edited item is therefore treated as
     * removed and reinserted rather than changed.
     */
    object DiffCallback : DiffUtil.ItemCallback<SectionItem>() {
        override fun areItemsTheSame(oldSubItem: SectionItem, newSubItem: SectionItem): Boolean {
            return oldSubItem == newSubItem
        }

        override fun areContentsTheSame(oldSubItem: SectionItem, newSubItem: SectionItem): Boolean {
            return oldSubItem == newSubItem
        }
    }
}
