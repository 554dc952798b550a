/*
 * Binds title rows from an AsyncListDiffer. Each holder gets the whole current list, plus its
 * position for analytics when a subtitle is set. summitList accepts a list only while nothing is
 * held, so later lists are dropped.
 */
package app.module.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.SectionItemDiffCallback
import app.holder.SectionItemViewHolder3
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.module.viewmodel.ModuleViewModel

class SectionTitleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private var moduleViewModel: ModuleViewModel
    private var subtitle  : String? = null
    private val differ = AsyncListDiffer(this, SectionItemDiffCallback())

    constructor(context: Context?, mModel: ModuleViewModel) {
        moduleViewModel = mModel
    }
    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SectionItemViewHolder3
        // Every holder receives the full list rather than the item at its own position.
        viewHolder.bindData(differ.currentList)
        // Without a subtitle no analytics are set. setSubtitle does not rebind, so a later call
        // takes effect only on the next bind.
        subtitle?.let { viewHolder.setAnalytics(it, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SectionItemViewHolder3.create(parent, moduleViewModel)
    }

    fun summitList(list: List<SectionItem?>?) {
        if (differ.currentList == null || differ.currentList.size == 0) {
            differ.submitList(list)
            notifyDataSetChanged()
        }
    }

}
