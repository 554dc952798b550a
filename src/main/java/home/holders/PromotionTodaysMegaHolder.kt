/*
 * Shows a promotion's rolling banner items as a grid inside an inflated recycler layout, and the
 * holder is built through Factory.create. On the first bind that has items, the adapter and the
 * spacing decoration are created once. Later binds replace the items only when
 * moduleViewModel.refreshCalled is set, and then clear that flag. A bind without the flag keeps
 * the current list and scroll position.
 */
package home.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.ConstraintRecyclerBinding
import adapter4.AnalyticsGoodsAdapter
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.jsonentity.PromotionTodaysMegaItem
import net.sytador.common.main.GridSpacingDecoration
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class PromotionTodaysMegaHolder private constructor(
        private val binding: ConstraintRecyclerBinding,
        private val clickViewModel: ClickViewModel,
        private val moduleViewModel: ModuleViewModel)
    : BaseViewHolder<Any>(binding.root) {
    private var adapter: AnalyticsGoodsAdapter? = null

    companion object Factory {
        fun create(parent: ViewGroup,
                   model: ClickViewModel,
                   moduleViewModel: ModuleViewModel): PromotionTodaysMegaHolder {
            val binding = ConstraintRecyclerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PromotionTodaysMegaHolder(binding, model, moduleViewModel)
        }
    }

    override fun bindAnalytics(dto: AnalyticsDTO?) {
        super.bindAnalytics(dto)
        // Forwards the analytics to the adapter as well; before the first bind creates the
        // adapter, only the base class receives them.
        adapter?.setAnalytics(dto)
    }

    override fun bindData(data: Any?) {
        bindTodaysMega(data as PromotionTodaysMegaItem?)
    }

    fun bindTodaysMega(promotion: PromotionTodaysMegaItem?) {
        promotion ?: return
        promotion.promotionRollingBannerItems?.let { items ->
            if (adapter == null) {
                adapter = AnalyticsGoodsAdapter(R.layout.search_grid_cell_item, items, clickViewModel)
                binding.contentList.adapter = adapter;
                // Added only on this first branch, so later binds do not stack a second
                // decoration.
                binding.contentList.addItemDecoration(GridSpacingDecoration(binding.root.context))
                adapter?.replaceItems(items)
                binding.executePendingBindings()
            } else if (moduleViewModel.refreshCalled) {
                adapter?.replaceItems(items)
                binding.contentList.scrollToPosition(0)
                binding.executePendingBindings()
                // Cleared here, so one refresh request is used up by the first bind that sees it.
                moduleViewModel.refreshCalled = false
            }
        }
        // Applied on every bind with a non-null promotion, even when its items are null or
        // unchanged.
        binding.contentList.minimumHeight = promotion.promotionBannerHeight.toInt()
    }
}
