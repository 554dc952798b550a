/*
 * Lists SectionItem rows with a single holder type, fed through summitList into an
 * AsyncListDiffer. Each holder receives the whole current list rather than one item.
 */
package app.module.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.SectionItemDiffCallback
import app.holder.CategoryViewHolder2
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.module.view.FilterCategoryInterface

class CategoryFilterAdapter(context: Context?, private val categoryInterface: FilterCategoryInterface) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val differ = AsyncListDiffer(this, SectionItemDiffCallback())
    private var selectedKey: String? = null

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        // Returns the default value, so every row shares one view type.
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryViewHolder2.create(parent, categoryInterface)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        viewHolder as CategoryViewHolder2
        // The holder gets the full list, and the position is used only for analytics.
        viewHolder.bindData(differ.currentList)
        selectedKey?.let {
            viewHolder.setAnalytics(it, position)
        }
    }

    fun summitList(list: List<SectionItem>) {
        // After the diff is committed, a full refresh also rebinds the rows the diff left in
        // place. Each row binds the whole list and would otherwise keep the old one.
        differ.submitList(list) {
            notifyDataSetChanged()
        }
    }
}
