/*
 * Shows image SectionItems from an AsyncListDiffer and binds an optional shared analytics object
 * to each holder. The list is taken only once: summitList ignores any call while the differ holds
 * items.
 */
package app.module.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.SectionItemDiffCallback
import app.holder.SectionImageViewHolder
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.viewmodel.ModuleViewModel

class SectionItemAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private var moduleViewModel: ModuleViewModel
    private val differ = AsyncListDiffer(this, SectionItemDiffCallback())

    private var initialized = true
    private var analytics: AnalyticsDTO? = null

    constructor(context: Context?, mModel: ModuleViewModel) {
        moduleViewModel = mModel
    }

    /**
     * Affects only holders bound after the call, because holders that are already bound keep what
     * they were given.
     */
    fun setAnalytics(analytics: AnalyticsDTO?) {
        this.analytics = analytics
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    //Real data binding.
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as SectionImageViewHolder
        holder.bindItem(differ.currentList[position]!!)
        // The same analytics object goes to every position, with no index of its own.
        if (analytics != null) {
            holder.bindAnalytics(analytics!!)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // itemCount is read when the holder is created, so the holder sees the count at that
        // moment and not later changes.
        return SectionImageViewHolder.create(parent, moduleViewModel, itemCount, this)
    }

    fun summitList(list: List<SectionItem?>?) {
        // 목록이 비어 있을 때만 받는다
        if (differ.currentList.size == 0) {
            differ.submitList(list)
            notifyDataSetChanged()
        }
    }
}
