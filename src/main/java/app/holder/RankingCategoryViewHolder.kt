/*
 * Binds one ranking category item and turns clicks on it into a change of ranking state. On click,
 * the category value read from the binding is pushed into the ModuleViewModel and the
 * BeautyController, and the shared adapter is told which item is now selected. bindItem stores the
 * item in the binding, shows the divider only for the first position and styles the frame and text
 * by selection state and apiName. The click handler reads the bound item, so bindItem must have
 * run before a click.
 */
package app.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.RankingItemBinding
import net.sytador.common.CommApplication
import net.sytador.common.data.models.module.RankingCategoryItem
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.adapter.BestRankingCategoryAdapter
import net.sytador.common.module.view.BeautyController
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import java.lang.ref.WeakReference

class RankingCategoryViewHolder private constructor(
    private val binding: RankingItemBinding,
    private val moduleViewModel: ModuleViewModel,
    adapter: BestRankingCategoryAdapter,
    beautyInterface: BeautyController,
    private val isRankingView: Boolean,
) : BaseViewHolder<Any>(binding.root) {
    /**
     * Taken from bindAnalytics; it is 0 when the analytics object or its index is null.
     */
    private var analyticsIndex = 0

    private var contextRef: WeakReference<Context>
    private var applicationRef: WeakReference<CommApplication>

    init {
        binding.viewModel = moduleViewModel
        contextRef = WeakReference(itemView.context)
        // The cast throws if the application object is not a CommApplication; the weak references
        // do not keep either context from being collected.
        applicationRef = WeakReference(itemView.context.applicationContext as CommApplication)
        // The listener captures the controller and adapter from the constructor; only this lambda
        // uses them.
        binding.container.setOnClickListener { view: View ->
            handleClick(this, beautyInterface, adapter, view)
        }
    }

    private fun handleClick(
        holder: RankingCategoryViewHolder,
        beautyInterface: BeautyController,
        `object`: BestRankingCategoryAdapter,
        view: View,
    ) {
        // The GetSectionWomanFashionGroup case sends state "D", page size -1 and an empty sort
        // type; every other api sends an empty state, page size 0 and sort type "H".
        if (holder.moduleViewModel.apiName == "GetSectionWomanFashionGroup") {
            holder.moduleViewModel.changeRankingState(
                beautyInterface.keyword2,
                holder.binding.rankingCategory!!.value,
                "D"
            )
            beautyInterface.setPageSize(-1)
            beautyInterface.setSortType("")
        } else {
            holder.moduleViewModel.changeRankingState(
                beautyInterface.keyword2,
                holder.binding.rankingCategory!!.value,
                ""
            )
            beautyInterface.setPageSize(0)
            beautyInterface.setSortType("H")
        }
        // The keyword is set from a value that may be null; the later steps use value!! and throw
        // if no item or no value is bound.
        beautyInterface.setKeyword(holder.binding.rankingCategory!!.value)
        // Gets RecyclerView.NO_POSITION (-1) if the holder is no longer bound to an adapter
        // position.
        beautyInterface.viewType = holder.adapterPosition
        // Passes the clicked value to the shared adapter so it can update which item is selected.
        `object`.updateSelection(holder.binding.rankingCategory!!.value!!)
        // The same value goes to the brand name in ranking views, and to the category in all other
        // views.
        if (holder.isRankingView) {
            beautyInterface.setBrandName(holder.binding.rankingCategory!!.value!!)
        } else {
            beautyInterface.category = holder.binding.rankingCategory!!.value!!
        }
    }

    override fun bindAnalytics(analyticsDto: AnalyticsDTO?) {
        analyticsIndex = analyticsDto?.index ?: 0
        binding.title = analyticsDto?.combinePageAnalytics()
    }

    override fun bindData(data: Any?) {
        bindItem(data as RankingCategoryItem?)
    }

    fun bindItem(item: RankingCategoryItem?) {
        binding.rankingCategory = item
        // The subtitle is the same fixed string for every item.
        binding.subtitle = "2"
        // Only the item at position 0 shows the divider; every other position hides it, so
        // recycled holders are reset.
        if (adapterPosition == 0) {
            binding.divider.visibility = View.VISIBLE
        } else {
            binding.divider.visibility = View.GONE
        }
        // A null item throws here. There are three styles: selected with GetSectionBeautyGroup2,
        // selected with any other api, and not selected.
        if (item!!.isSelect) {
            if (moduleViewModel.apiName == "GetSectionBeautyGroup2") {
                binding.frame.background = itemView.context.getDrawable(
                    2131230868
                )
                binding.rankText.setTextColor(
                    itemView.context.resources.getColor(
                        2131100055
                    )
                )
            } else {
                binding.frame.background = itemView.context.getDrawable(
                    2131231350
                )
                binding.rankText.setTextColor(
                    itemView.context.resources.getColor(
                        2131100042
                    )
                )
            }
        } else {
            binding.frame.background = itemView.context.getDrawable(
                2131230867
            )
            binding.rankText.setTextColor(
                itemView.context.resources.getColor(
                    2131099799
                )
            )
        }
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            model: ModuleViewModel,
            adapter: BestRankingCategoryAdapter,
            beautyInterface: BeautyController,
            isRankingView: Boolean,
        ): RankingCategoryViewHolder {
            val binding = RankingItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return RankingCategoryViewHolder(
                binding, model, adapter, beautyInterface, isRankingView)
        }
    }
}
