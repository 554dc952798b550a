/*
 * Shows a section's products through a SectionProductAdapter and turns a click on the list
 * container into navigation chosen by the view model's apiName. The search page routes with the
 * current keyword. The category page builds a query from the selected category path or from
 * fallback params, and the women's fashion group opens a configured category URL. bindData
 * forwards the non-null items and then clears the view model's dateLoading flag, so only the first
 * bind after a load sees it set.
 */
package app.holder

import app.module.adapter.SectionProductAdapter
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ModuleListBinding7
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.move.srp.MoveModuleBaseActivity
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.qlibrary.utils.UriHelper
import app.util2.AppUtils
import app.util2.ConfigManager
import app.util2.UrlBuilder

class SearchSectionViewHolder private constructor(
    private val binding: ModuleListBinding7,
    private val moduleViewModel: ModuleViewModel,
    wishViewModel: WishViewModel,
) : BaseViewHolder<Any>(binding.root) {
    /**
     * Passed to the adapter on every bind; it is only assigned here.
     */
    private var isInitialLoad = false

    /**
     * Holds the root view's context, which is the context used for routing below.
     */
    private val appContext: Context = binding.root.context

    private val adapter: SectionProductAdapter =
        SectionProductAdapter(moduleViewModel, wishViewModel)

    init {
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
        binding.moduleViewModel = moduleViewModel
        binding.title = "shopapp://GetSectionPageTimeSale"
        binding.listContainer.setOnClickListener { view: View ->
            handleClick(view)
        }
    }

    private fun handleClick(view: View) {
        if (moduleViewModel.apiName == "GetSectionSearchPage") {
            val intent = Intent(appContext, MoveModuleBaseActivity::class.java)
            val list = listOf(
                "keyword" to moduleViewModel.keywordField.get(),
                "gartaVelType" to "move_search_default")
            intent.putExtra("url", UrlBuilder.buildUrl(
                    "shopapp://GetMoveSearchData", list))
            // The keyword is read from keywordField at click time, so it reflects the current
            // search.
            AppUtils.routeUrlSimple(appContext, UrlBuilder.buildUrl(
                    "shopapp://GetMoveSearchData", list))
        } else if (moduleViewModel.apiName == "GetSectionCategory") {
            // Large, medium and small category of the current selection.
            val (categoryParent, category, categorySmall) = moduleViewModel.buildCategoryParams(null)
            // The unchecked cast succeeds for any list; elements are only used as SectionItem
            // inside the loop below.
            @Suppress("UNCHECKED_CAST")
            val childs: MutableList<SectionItem>? = moduleViewModel.currentCategories as MutableList<SectionItem>?
            // Query string built from the selected category path, or from the fallback params
            var beautyCategoryApi = ""
            // Index 0 is skipped; indexes 1, 2 and 3 supply gdlc, gdmc and gdsc, and deeper
            // entries are ignored. For three entries, A and B give "?categoryParent=A&category=B".
            if (childs != null && childs.isNotEmpty()) {
                var i = 1
                val size = childs.size
                while (i < size) {
                    when (i) {
                        1 -> beautyCategoryApi += "?categoryParent=" +
                                UriHelper(childs[i].connectUrl)
                                    .getParamterValue("gdlc", "")
                        2 -> beautyCategoryApi += "&category=" +
                                UriHelper(childs[i].connectUrl)
                                    .getParamterValue("gdmc", "")
                        3 -> beautyCategoryApi += "&categorySmall=" +
                                UriHelper(childs[i].connectUrl)
                                    .getParamterValue("gdsc", "")
                        else -> Unit
                    }
                    i++
                }
                // With only two entries, the category is repeated from the same gdlc value: A
                // gives "?categoryParent=A&category=A".
                if (size == 2) {
                    beautyCategoryApi += "&category=" +
                            UriHelper(childs[1].connectUrl)
                                .getParamterValue("gdlc", "")
                }
            } else {
                // Without a path, categoryParent is required; category falls back to
                // categoryParent, and categorySmall is added only under category. For example,
                // parent 10 alone gives "?categoryParent=10&category=10".
                if (!categoryParent.isNullOrEmpty()) {
                    beautyCategoryApi =
                        "?categoryParent=" + categoryParent
                    if (!category.isNullOrEmpty()) {
                        beautyCategoryApi += "&category=" + category
                        if (!categorySmall.isNullOrEmpty()
                        ) beautyCategoryApi += "&categorySmall=" + categorySmall
                    } else {
                        beautyCategoryApi += "&category=" + categoryParent
                    }
                }
            }
            // If neither source yields a parent, nothing is routed.
            if (beautyCategoryApi.isNotEmpty()) {
                AppUtils.routeUrlSimple(
                    appContext,
                    "shopapp://GetMoveSectionCategory" + beautyCategoryApi
                )
            }
        } else if (moduleViewModel.apiName == "GetSectionWomanFashionGroup") {
            AppUtils.routeUrlSimple(
                appContext, ConfigManager.getInstance().categoryUrl())
        }
    }

    /**
     * Analytics go to the base holder and to the adapter, so product items can use them.
     */
    override fun bindAnalytics(analyticsDto: AnalyticsDTO) {
        super.bindAnalytics(analyticsDto)
        adapter.setAnalytics(analyticsDto)
    }

    override fun bindData(data: Any?) {
        // A null or non-list value throws here.
        bindData(data as List<*>)
    }

    fun bindData(items: List<*>) {
        // The adapter decides whether to run the scroll-to-top callback, based on the loading flag
        // and initial-load state it receives.
        adapter.setItems(
            items.filterNotNull(),
            this,
            moduleViewModel.dateLoading,
            isInitialLoad) { binding.recyclerView.scrollToPosition(0) }
        // Cleared after each bind, so later binds pass false until dateLoading is set to true
        // again.
        moduleViewModel.dateLoading = false
    }

    companion object Factory {
        @JvmStatic
        fun create(
            parent: ViewGroup,
            moduleModel: ModuleViewModel,
            wishModel: WishViewModel,
        ): SearchSectionViewHolder {
            val binding = ModuleListBinding7.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return SearchSectionViewHolder(binding, moduleModel, wishModel)
        }
    }
}
