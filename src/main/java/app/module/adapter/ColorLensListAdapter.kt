package app.module.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.SectionItemDiffCallback as SectionDiffCallback
import app.holder.SectionItemHolder
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.module.view.FilterPopupInterface

class ColorLensListAdapter(context: Context?, private val listener: FilterPopupInterface?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val differ = AsyncListDiffer(this, SectionDiffCallback())
    private var selectedPosition: Int = 0
    private var showAll: Boolean = false
    private var currentQuery: String? = null

    fun updateItems(itemList: List<SectionItem>?, position: Int, showAll: Boolean) {
        this.selectedPosition = position
        this.showAll = showAll
        // submitList ignores a list reference it already holds, so this full redraw is what
        // applies a new selectedPosition or showAll. It runs once the new list is committed,
        // so every row is bound against the current list.
        differ.submitList(itemList) { notifyDataSetChanged() }
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as SectionItemHolder
        // Each holder receives the whole list together with the selected index and showAll.
        holder.bindSection(differ.currentList, selectedPosition, showAll)

        currentQuery?.let { holder.setAnalyticsCode(it, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SectionItemHolder.create(parent, listener)
    }
}
