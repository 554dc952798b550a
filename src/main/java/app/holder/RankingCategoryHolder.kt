/*
 * Shows one category's subcategories in an inner RecyclerView through a BeautyFilterAdapter that
 * is created once per holder. bindData picks one entry of the bound list and submits a copy of its
 * subcategories together with this holder. The entry is chosen by the holder's position field when
 * the view model's apiName is "GetSectionBeautyGroup2", and by the controller's page index
 * otherwise.
 */
package app.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.RecyclerListBinding6
import app.module.adapter.BeautyFilterAdapter
import net.sytador.common.data.models.module.RankingCategoryItem
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.adapter.BestRankingCategoryAdapter
import net.sytador.common.module.view.BeautyController
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class RankingCategoryHolder private constructor(
    private val binding: RecyclerListBinding6,
    private val viewModel: ModuleViewModel,
    private val beautyInterface: BeautyController,
) : BaseViewHolder<Any>(binding.root) {
    private val NO_POSITION = -1
    private var adapter: BestRankingCategoryAdapter? = null
    private var position: Int = 0

    private var subAdapter: BeautyFilterAdapter? = null

    init {
        val recyclerView = binding.recyclerView
        subAdapter = BeautyFilterAdapter(itemView.context, viewModel, beautyInterface)
        recyclerView.adapter = subAdapter
    }


    override fun bindAnalytics(analyticsDTO: AnalyticsDTO?) {
        adapter?.setAnalyticsDTO(analyticsDTO)
    }

    override fun bindData(data: Any?) {
        // This is an unchecked cast, and null data throws here because the target type is
        // non-null.
        val sectionItems: List<RankingCategoryItem?> = data as List<RankingCategoryItem?>
        bindData(sectionItems)
    }

    fun clearItems() {
        subAdapter?.refreshSelection()
    }

    fun scrollToPosition(position: Int) {
        binding.recyclerView.smoothScrollToPosition(position)
    }

    fun bindData(
        sectionItems: List<RankingCategoryItem?>,
    ) {
        // When the controller is checked, the adapter's selection is refreshed before the new
        // items are submitted.
        if (beautyInterface.isChecked)
            clearItems()

        // An index past the end of the list throws, while a null entry or a null subCategory
        // submits null.
        if (viewModel.apiName == "GetSectionBeautyGroup2"){
            subAdapter!!.submitItems(sectionItems.get(position)?.subCategory?.toMutableList<SectionItem?>(), this)
        } else {
            // For a page index of 2, the subcategories of sectionItems[2] are copied into a new
            // mutable list.
            subAdapter!!.submitItems(sectionItems.get(beautyInterface.getPageIndex())?.subCategory?.toMutableList<SectionItem?>(), this)
        }
    }

    companion object RankingCategoryHolderFactory {
        fun create(parent: ViewGroup, model: ModuleViewModel, beautyInterface: BeautyController): RankingCategoryHolder {
            // The view is inflated without attaching it, because RecyclerView adds the row to its
            // parent itself.
            val binding = RecyclerListBinding6.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return RankingCategoryHolder(binding, model, beautyInterface)
        }
    }
}
