/*
 * Shows brand SectionItems through an AsyncListDiffer. setList hands each new list to the differ,
 * which diffs it off the main thread with SectionItemDiffCallback and notifies the adapter, and
 * binding reads the differ's current list. Each brand cell gets analytics built from fixed ids and
 * its position.
 */
package app.module.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.SectionItemDiffCallback
import app.holder.SectionItemViewHolder
import app.util3.ConfigUtils
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.viewmodel.ModuleViewModel

class BrandAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private var moduleViewModel: ModuleViewModel
    private var appContext: Context

    private val differ = AsyncListDiffer(this, SectionItemDiffCallback())

    constructor(context: Context, moduleModel: ModuleViewModel) {
        this.appContext = context
        this.moduleViewModel = moduleModel
    }

    fun bindBrandItem(holder: SectionItemViewHolder, position: Int) {
        val items = differ.currentList

        // Entries must be non-null here, because the !! throws on a null item.
        holder.bindItem(items[position]!!)

        val analyticsId = "app_beauty"
        holder.bindAnalytics(AnalyticsDTO(analyticsId , "brand", position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SectionItemViewHolder {
        return SectionItemViewHolder.create(parent, moduleViewModel)
    }


    fun applySpanSizeLookup(layoutManager: GridLayoutManager, context: Context?) {
        // The device type is read once, when the lookup is installed, so the lookup must be
        // installed again for a change to take effect.
        val isTablet = ConfigUtils.isTablet(context)

        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Each item takes 3 spans on a tablet and 5 otherwise.
                return if (isTablet) {
                    3
                } else 5
            }
        }
    }

    override fun getItemCount(): Int {
        val items = differ.currentList

        return items.size
    }

    //Real data binding.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        bindBrandItem(holder as SectionItemViewHolder, position )
    }

    /**
     * Every call is diffed against the shown list, and the differ dispatches the item changes
     * itself.
     */
    fun setList(items: List<SectionItem?>?) {
        differ.submitList(items)
    }
}
