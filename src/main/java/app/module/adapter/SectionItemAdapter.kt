/*
 * Shows SectionItem entries through SectionViewHolder2, with list updates diffed in the background
 * by an AsyncListDiffer using SectionItemDiffCallback. applySpanLookup installs a span rule on the
 * caller's GridLayoutManager: each cell takes one span on tablets and two on phones. How many
 * cells share a row then depends on the manager's span count, which this adapter does not set.
 */
package app.module.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.holder.SectionViewHolder2
import app.binding.adapter.SectionItemDiffCallback
import app.util3.ConfigUtils
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.viewmodel.ModuleViewModel

class SectionItemAdapter(
        private val moduleViewModel: ModuleViewModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val differ = AsyncListDiffer(this, SectionItemDiffCallback())

    fun bindItem(holder: SectionViewHolder2, position: Int) {
        holder.bindSection(differ.currentList[position])
        holder.bindAnalytics(AnalyticsDTO(pageName = "app_beauty",
                analytics = "brand",
                index = position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder2 {
        return SectionViewHolder2.create(parent, moduleViewModel)
    }

    /**
     * Pass the GridLayoutManager that lays out this adapter. The tablet check is made once here
     * and fixed inside the lookup.
     */
    fun applySpanLookup(layoutManager: GridLayoutManager, context: Context?) {
        layoutManager.spanSizeLookup = ItemSpanLookup(ConfigUtils.isTablet(context))
    }

    class ItemSpanLookup(private val isTablet: Boolean) : GridLayoutManager.SpanSizeLookup() {

        /**
         * Every position gets the same size. For example, with a span count of 2, phones show one
         * item per row and tablets show two.
         */
        override fun getSpanSize(position: Int): Int {
            return if (isTablet) {
                1
            } else {
                2
            }
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as SectionViewHolder2, position)
    }

    /**
     * Passing null empties the list, and rows change only once the diff finishes.
     */
    fun setList(sectionItems: List<SectionItem>?) {
        differ.submitList(sectionItems)
    }
}
