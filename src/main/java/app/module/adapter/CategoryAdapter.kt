/*
 * Shows category cells from a fixed CategorysList and keeps at most one of them checked through
 * setChecked. Each holder receives the adapter itself, and the cell count is padded so that phones
 * always show an even number of cells.
 */
package app.module.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder.CategoryFilterViewHolder
import app.util3.ConfigUtils
import net.sytador.common.data.models.module.CategorysList
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.view.FilterCategoryInterface
import net.sytador.common.module.view.FilterRelationInterface

class CategoryAdapter(
        private val context: Context?,
        private val categories: CategorysList?,
        private val relationInterface: FilterRelationInterface?,
        private val categoryInterface: FilterCategoryInterface?,
        private val isGridLayout: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // Tablets always get 6 cells. Phones get the category count rounded up to even, so 5
        // categories yield 6 cells and 4 yield 4. On phones a null categories throws here.
        return if (ConfigUtils.isTablet(context)) 6 else {
            if (categories!!.lc.size % 2 == 0) {
                categories.lc.size
            } else {
                categories.lc.size + 1
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryFilterViewHolder {
        return CategoryFilterViewHolder.create(parent, this, relationInterface, categoryInterface, isGridLayout)
    }

    /**
     * Checking a cell unchecks every other cell. Unchecking clears only the given cell. The whole
     * list is redrawn because several cells may change at once.
     */
    fun setChecked(position: Int, isChecked: Boolean) {
        if (isChecked) {
            for (it in 0 until categories!!.lc.size) {
                categories.lc[it].isCheck = it == position
            }
        } else {
            categories!!.lc[position].isCheck = false
        }
        notifyDataSetChanged()
    }

    fun bindCategory(holder: CategoryFilterViewHolder, position: Int) {
        categories?.let {
            // Cells past the last category, such as the sixth cell for 5 categories, are bound
            // with null. Only real categories get analytics.
            if (it.lc.size > position) {
                holder.bindCategories(categories, position)
                holder.bindAnalytics(AnalyticsDTO("app_beauty", "brand", position))
            } else {
                holder.bindCategories(null, position)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CategoryFilterViewHolder
        bindCategory(holder, position)
    }
}
