/*
 * Shows tabbed sections, one SectionItem per holder, from an AsyncListDiffer. summitList passes
 * every new list to the differ, which diffs it in the background against the shown one and
 * dispatches only the changes. Analytics are optional, and each row gets its own index.
 */
package app.module.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.SectionItemDiffCallback
import app.holder.TabbedSectionViewHolder
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.viewmodel.ModuleViewModel

class SingleItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private var moduleViewModel: ModuleViewModel
    private var spanCount = 1
    private var analytics: AnalyticsDTO? = null
    private val differ = AsyncListDiffer(this, SectionItemDiffCallback())

    constructor(context: Context?, mModel: ModuleViewModel) {
        moduleViewModel = mModel
    }

    fun bindItem(holder: TabbedSectionViewHolder, position: Int) {
        val items = differ.currentList
        // Entries must be non-null here, because the !! throws on a null item.
        holder.bindSection(items[position]!!)

        if (analytics != null) {
            // copy gives each row its own index; for example, row 3 gets a copy with index 3,
            // while the stored object stays unchanged.
            holder.bindAnalytics(analytics!!.copy(index = position))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TabbedSectionViewHolder {
        return TabbedSectionViewHolder.create(parent, moduleViewModel)
    }

    /**
     * Affects only rows bound after the call, because no rebind is triggered.
     */
    fun setAnalytics(analytics: AnalyticsDTO?) {
        this.analytics = analytics
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val _holder = holder as TabbedSectionViewHolder
        bindItem(_holder, position)
    }

    fun summitList(items: MutableList<SectionItem?>?) {
        differ.submitList(items)
    }
}
