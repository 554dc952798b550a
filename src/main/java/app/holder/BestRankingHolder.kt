/*
 * Shows a horizontal, scrollable list of ranking categories as one row of a recycler list, and
 * keeps its position in step with the shared BeautyController. The init block sets up the layout
 * manager and BestRankingCategoryAdapter, restores an earlier scroll position from pageIndex, and
 * reports horizontal scrolls back to the controller. bindData then hands the items to the adapter,
 * applies a pending selection read from BeautyFragment1, and scrolls by the controller's viewType.
 * pageIndex is read when the holder is built and set to zero on bind, so only holders built before
 * the first bind restore a position.
 */
package app.holder

import net.sytador.common.data.models.module.RankingCategoryItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerListBinding5
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.main.beauty.BeautyFragment1
import net.sytador.common.module.adapter.BestRankingCategoryAdapter
import net.sytador.common.module.view.BeautyController
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.views.SpeedyLinearLayoutManager

class BestRankingHolder private constructor(
        val binding: RecyclerListBinding5,
        viewModel: ModuleViewModel,
        val beautyInterface: BeautyController) : BaseViewHolder<Any>(binding.root) {

    var adapter: BestRankingCategoryAdapter?
        private set

    init {
        binding.list.layoutManager = SpeedyLinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        adapter = BestRankingCategoryAdapter(itemView.context, viewModel, beautyInterface, this)
        binding.list.adapter = adapter

        // For pageIndex 5 this scrolls to position 3 with offset 0, so item 5 sits two places in
        // from the leading edge; for pageIndex 0 to 3 the list starts at position 0.
        if(beautyInterface.pageIndex != 0 && beautyInterface.pageIndex > 3) {
            (binding.list.layoutManager as SpeedyLinearLayoutManager?)!!.scrollToPositionWithOffset(beautyInterface.pageIndex - 2, 0)
        }

        var offset = 0;
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
            // Each scroll adds dx to offset; dx goes to setItemChecked only when tab mode is off,
            // and tab mode is then cleared, so only one scroll callback is skipped per tab switch.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                offset += dx;

                if (!BeautyFragment1.isTabMode()) {
                    beautyInterface.setItemChecked(dx, false)
                }
                BeautyFragment1.setTabMode(false)
            }
        })
    }

    override fun bindAnalytics(dto: AnalyticsDTO?) {
        adapter!!.setAnalyticsDTO(dto)
    }

    /**
     * A null or non-list argument makes this cast throw.
     */
    override fun bindData(data: Any?) {
        bindData(data as List<*>)
    }

    fun bindData(sectionItems: List<*>) {
        // Each element is cast to RankingCategoryItem?, so nulls pass through but any other type
        // throws; the mapped copy is what the adapter receives.
        adapter!!.summitList(sectionItems.map { it as RankingCategoryItem? }.toMutableList())

        // The pending value is read only when the controller is a BeautyFragment1; otherwise it
        // counts as empty and the selection is left alone.
        if (((beautyInterface as? BeautyFragment1)?.getPendingValue() ?: "") != "") {
            val type = ((beautyInterface as? BeautyFragment1)?.getPendingValue() ?: "")
            adapter!!.updateSelection(type)
            beautyInterface.setStartDate("")
        }
        // A non-zero viewType is used as a horizontal scroll distance in pixels.
        if(beautyInterface.viewType != 0) {
            binding.list.scrollBy(beautyInterface.viewType,0);
            beautyInterface.pageIndex = 0
        }
    }

    companion object {
        fun create(parent: ViewGroup, model: ModuleViewModel, beautyInterface: BeautyController): BestRankingHolder {
            val binding = RecyclerListBinding5.inflate(LayoutInflater.from(parent.context), parent, false)
            return BestRankingHolder(binding, model, beautyInterface)
        }
    }
}
