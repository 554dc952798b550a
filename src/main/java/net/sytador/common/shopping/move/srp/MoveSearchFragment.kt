/*
 * Shows paginated product search or category results in a six-column grid, driven by a
 * MoveSearchViewModel shared with the host activity. onViewCreated copies the arguments into the
 * view model and builds the first MoveSearchInfo through initSearchInfo. It then calls init to
 * wire the grid, adapter and endless-scroll listener, and registers the LiveData observers in
 * setObserve. init has to run before setObserve, because the observers use adapter and
 * endlessScrollListener. Each result list replaces the adapter's items, and reaching the end of
 * the list asks for the next page through requestSearch or loadSearchResults, chosen by
 * isFilterAvailable. A new search from onActivityResult, or a promotion toggle, resets filter,
 * promotion and scroll state before requesting again.
 */
package net.sytador.common.shopping.move.srp

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsLogger
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MainListBinding
import app.context.ContextUtils
import app.move.adapter.MoveRecyclerAdapter
import app.event.NavigationDTOWithAnim
import net.sytador.common.R
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.move.domain.models.srp.MoveSearchInfo
import net.sytador.common.main.GridSpacingDecoration
import net.sytador.common.shopping.move.common.MoveGridItemDecoration
import net.sytador.common.shopping.move.srp.view.MoveSearchFilterView
import app.util2.AppUtils
import app.util2.EventHolder
import app.move.holder.SearchListViewHolder

@AndroidEntryPoint
class MoveSearchFragment : Hilt_MoveSearchFragment<MainListBinding, MoveSearchViewModel>(R.layout.main_list) {

    lateinit var searchInfo: MoveSearchInfo
    private lateinit var endlessScrollListener: MoveSearchScrollListener
    private lateinit var adapter: MoveRecyclerAdapter
    private lateinit var filterView: MoveSearchFilterView

    lateinit var mLayoutManager: GridLayoutManager
    private var spacingDecoration: GridSpacingDecoration? = null

    private var searchKeyword: String = ""
    private var category: String? = ""

    /**
     * Scoped to the host activity, so the same instance and its query state outlive this
     * fragment's view and are shared with the activity's other users of it.
     */
    override val viewModel: MoveSearchViewModel by activityViewModels()

    /**
     * Mirrors the latest result list so the span lookup in init can read each position's view
     * type.
     */
    var items: List<RecyclerItems<*>> = listOf()

    /**
     * Category precedence is midCategoryCode, then selectedCategory, then largeCategoryCode. For
     * example, a blank mid code with selectedCategory "A1" gives category "A1". If all three are
     * null or empty, category keeps MoveSearchInfo's default. Finally, the stored filter
     * preference is overwritten with an empty string.
     */
    private fun initSearchInfo() {
        searchInfo = MoveSearchInfo()
        searchInfo.searchKeyword = viewModel.keyword
        if (viewModel.midCategoryCode.isNullOrEmpty().not()) {
            searchInfo.category = viewModel.midCategoryCode!!
        } else {
            if (viewModel.selectedCategory.isNullOrEmpty().not()) {
                searchInfo.category = viewModel.selectedCategory!!
            } else {
                if (viewModel.largeCategoryCode.isNullOrEmpty().not()) {
                    searchInfo.category = viewModel.largeCategoryCode!!
                }
            }
        }
        // A null keywordType is stored as an empty string rather than null.
        searchInfo.keywordType = viewModel.keywordType ?: ""
        searchInfo.gartaVelType = viewModel.sortType
        searchInfo.sort = viewModel.filterIndex

        viewModel.currentSearchInfo = searchInfo

        // 필터 정보 초기화
        AppPreferences.getInstance(context).putStringNow("move_srp_filter_data", "")
    }

    /**
     * The first onResume only sets page names; every later resume also sends a screen view through
     * trackScreenView.
     */
    private var firstResume = true

    /**
     * Flipped by each click on containerView in onPromotionToggled and cleared whenever the
     * promotion container is reset or re-shown.
     */
    private var promotionSelected = false

    /**
     * Set true after the first filter load. Once it is true, every later result list triggers
     * viewModel.resetFlags; nothing in this class sets it back to false.
     */
    var loadingMore = false

    lateinit var clickViewModel: ClickViewModel

    /**
     * An event is marked handled only when its URL is non-empty, so an event with an empty URL
     * stays unhandled. It routes with a shared-element transition when both view and imageUrl are
     * present, and otherwise routes by URL with the header map as extras.
     */
    private fun onClickEventWithHeader(eventWithHeader: EventHolder<*>) {
        if (!eventWithHeader.isHandled) {
            val navigationDTO = eventWithHeader.event as NavigationDTOWithAnim
            if (navigationDTO.url.isNullOrEmpty() == false) {
                eventWithHeader.isHandled = true
                if (null != navigationDTO.view && null != navigationDTO.imageUrl) {
                    AppUtils.routeUrlWithTransition(requireActivity(), navigationDTO.headerMap, navigationDTO)
                } else {
                    AppUtils.routeUrlWithExtras(requireContext(), navigationDTO.url, navigationDTO.headerMap)
                }
            }
        }
    }

    private fun setObserve() {
        // Each emission stops a running pull-to-refresh spinner and swaps the whole list into the
        // adapter; the list must be non-null.
        viewModel.searchResultLiveData.observe(viewLifecycleOwner) { list ->

            items = list!!

            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.isRefreshing = false
            }

            if (loadingMore) {
                viewModel.resetFlags()
            }

            if (binding.listView.adapter is MoveRecyclerAdapter) {
                (binding.listView.adapter as MoveRecyclerAdapter).replaceItems(list)
            }

        }

        // Passes the last-page flag on so the scroll listener stops asking for more pages.
        viewModel.lastPage.observe(viewLifecycleOwner) {
            endlessScrollListener.setLastPage(it)
        }

        // Any emission clears the listener's paging state so the next scroll starts counting from
        // scratch.
        viewModel.initPage.observe(viewLifecycleOwner) {
            resetEndlessScroll()
        }

        viewModel.searchLoadingLiveData.observe(viewLifecycleOwner) {
            (ContextUtils.hostContext(this) as MoveModuleBaseActivity).setLoadingVisible(it!!)
        }

        // Scrolls to the top unless the category changed and a row of view type 26 exists. If
        // findPositionByViewType returns 4, the list scrolls to 4; if it returns -1, the target
        // stays 0. scrollToPosition also clears isCategoryChanged.
        viewModel.filterLoadingLiveData.observe(viewLifecycleOwner) {
            var to = 0
            if (viewModel.isCategoryChanged) {
                val pos = adapter.findPositionByViewType(26)
                if (pos >= 0) {
                    to = pos
                }
            }
            scrollToPosition(to)
            loadingMore = true
        }

        clickViewModel.clickEventDataWithHeader.observe(viewLifecycleOwner) {
            onClickEventWithHeader(it)
        }

        // Showing the container also resets promotionSelected and the content/header layouts, so
        // the next click on it always selects the promotion.
        viewModel.filterToggleLiveData.observe(viewLifecycleOwner) {
            if (it!!) {
                promotionSelected = false
                binding.containerView.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.VISIBLE
                binding.headerLayout.visibility = View.GONE
                binding.titleView.text = viewModel.filterToggle!!.filterText
                binding.countView.text = viewModel.filterToggle!!.filterText
            } else {
                promotionSelected = false
                binding.containerView.visibility = View.GONE
            }
        }

        // Routes to a non-empty URL once and then calls clearUrl; an empty string does nothing.
        wishViewModel.urlLiveData.observe(viewLifecycleOwner) {
            if (it!!.isNotEmpty()) {
                AppUtils.routeUrlSimple(requireContext(), it)
                wishViewModel.clearUrl()
            }
        }
    }

    private fun scrollRecyclerTo(i: Int) {
        binding.listView.scrollToPosition(i)
    }

    /**
     * The spinner is stopped here only when toggleLoading's callback reports false; otherwise the
     * result observer stops it when a list arrives.
     */
    private fun onRefreshRequested() {
        viewModel.toggleLoading {
            if (it == false) {
                binding.refreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * Flips promotionYn between "Y" and "N" and swaps the plain content for a coloured header. It
     * then restarts from page 1 at the top, using the same branch on isFilterAvailable as
     * onLoadMore.
     */
    private fun onPromotionToggled(view: View) {

        if (promotionSelected) {
            promotionSelected = false
            viewModel.currentSearchInfo.promotionYn = "N"
            binding.contentLayout.visibility = View.VISIBLE
            binding.headerLayout.visibility = View.GONE
        } else {
            promotionSelected = true
            viewModel.currentSearchInfo.promotionYn = "Y"
            binding.contentLayout.visibility = View.GONE
            binding.headerLayout.visibility = View.VISIBLE
            // The header background is cast to GradientDrawable and restyled in place with a 20dp
            // corner radius and the toggle's background colour.
            val d: GradientDrawable = binding.headerLayout.background as GradientDrawable
            d.cornerRadius = AppUtils.dpToPxContext(context, 20f).toFloat()
            d.setColor(Color.parseColor(viewModel.filterToggle!!.filterBackgroundColor))
            binding.headerLayout.background = d
        }

        viewModel.currentSearchInfo.pageNo = 1
        binding.listView.scrollToPosition(0)
        if (viewModel.isFilterAvailable()) {
            viewModel.requestSearch(searchInfo = viewModel.currentSearchInfo)
        } else {
            viewModel.loadSearchResults(searchInfo = viewModel.currentSearchInfo)
        }
    }

    private fun onScrollTopClicked(view: View) {
        scrollToPosition()
    }

    /**
     * stopScroll keeps an ongoing fling from overriding the jump, and posting the scroll delays it
     * until after pending layout work such as a just-replaced list. It also hides the
     * scroll-to-top button and clears isCategoryChanged, so the next filter load goes back to the
     * top.
     */
    fun scrollToPosition(toPosition: Int = 0) {
        binding.listView.stopScroll()
        binding.listView.post {
            scrollRecyclerTo(toPosition)
        }
        binding.fab.visibility = View.INVISIBLE
        viewModel.isCategoryChanged = false
    }

    fun resetPromotion() {
        binding.containerView.visibility = View.GONE
        promotionSelected = false
    }

    fun resetEndlessScroll() {
        endlessScrollListener.resetState()
    }

    /**
     * Resets filter, promotion and scroll state first, then overwrites the view model's keyword,
     * colour, title and sort index, and only then issues the new requests.
     */
    fun onSearchRequested(keyword: String?, relatedBgColor: String?, gartaVelType: String) {
        // 필터 초기화
        viewModel.clearFilterState()

        // 프로모션 상태도 초기화

        resetPromotion()

        // The holder for view type 18 may be off-screen, giving null, or the position may be -1;
        // the cast then throws, and the catch skips resetting its inner list.
        try {
            val recyclerView: RecyclerView = binding.listView
            val vo = recyclerView.findViewHolderForAdapterPosition(
                adapter.findPositionByViewType(
                    18
                )
            )

            vo as SearchListViewHolder

            vo.binding.recyclerView.scrollToPosition(0)

        } catch (ignored: Exception) {
        }
        // 스크롤 위치 초기화
        scrollToPosition()

        endlessScrollListener.resetState()

        // 이전의 정렬, 필터 상태 초기 초기화
        viewModel.keyword = keyword!!
        viewModel.relatedBgColor = relatedBgColor!!
        viewModel.filterActive = false
        viewModel.title = resources.getString(R.string.string_move_search_product_list)
        viewModel.filterIndex = 0

        // A fresh MoveSearchInfo drops the previous category, sort and promotion values; only
        // keyword, colour and gartaVelType are set.
        searchInfo = MoveSearchInfo()

        searchInfo.searchKeyword = keyword
        searchInfo.related_bg_color = relatedBgColor
        searchInfo.gartaVelType = gartaVelType

        viewModel.sortType = gartaVelType

        viewModel.requestSearch(searchInfo)
        viewModel.startSearch(searchInfo)

        viewModel.setSearchable(true)
        viewModel.setSearchResetNeeded(true)
    }


    fun onTotalXChanged(totalX: Int) {
    }

    /**
     * Page name and tracked screen depend only on isFilterAvailable. The same two names are used
     * for the adapter and in onResume.
     */
    fun trackScreenView() {
        if (viewModel.isFilterAvailable()) {
            analyticsManager.setPageName("move_search_default")
            analyticsManager.trackScreenLowercase(requireActivity() as AppCompatActivity, "move_search_default")
            wishViewModel.updatePageName("move_search_default")
        } else {
            analyticsManager.setPageName("move_category_default")
            analyticsManager.trackScreenLowercase(requireActivity() as AppCompatActivity, "move_category_default")
            wishViewModel.updatePageName("move_category_default")
        }
    }

    lateinit var analyticsManager: AnalyticsLogger

    /**
     * Order matters: the endless-scroll listener needs the layout manager, adapter and filter
     * view, so it is built after all three.
     */
    fun init() {
        viewModel.searchKeyword2 = ""
        viewModel.context = context
        displayCurrentPage = true
        resetPromotion()
        spacingDecoration = GridSpacingDecoration(
                binding.root.context.resources.getDimensionPixelOffset(
                        R.dimen.item_move_search_radius
                )
        )

        filterView = (ContextUtils.hostContext(this) as MoveModuleBaseActivity).getFilterView()!!

        // Six spans per row. View type 20 takes 3 spans, so two fit per row; type 21 takes 2, so
        // three fit per row. Every other type takes the full row. So does any position past the
        // end of items, because getOrNull returns null there.
        mLayoutManager = GridLayoutManager(binding.root.context, 6)

        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item: RecyclerItems<*>? = items.getOrNull(position)
                return when (item?.itemViewType) {
                    20 -> 3
                    21 -> 2
                    else -> 6
                }
            }
        }

        binding.listView.setHasFixedSize(true)
        binding.listView.addItemDecoration(MoveGridItemDecoration())
        binding.listView.layoutManager = mLayoutManager
        adapter = MoveRecyclerAdapter(
            viewModel,
            wishViewModel,
            clickViewModel,
            if (viewModel.isFilterAvailable()) "move_search_default" else "move_category_default"
        ).also {
            binding.listView.adapter = it
        }

        binding.listView.setHasFixedSize(true)
        endlessScrollListener = object : MoveSearchScrollListener(
                binding.root.context,
                mLayoutManager,
                adapter,
                filterView,
                viewModel) {
            // i is the page number to load and is written into the shared currentSearchInfo.
            // Category mode also carries the view model's lastSection forward.
            override fun onLoadMore(i: Int, i1: Int, view: RecyclerView) {
                viewModel.currentSearchInfo.pageNo = i
                if (viewModel.isFilterAvailable()) {
                    viewModel.requestSearch(searchInfo = viewModel.currentSearchInfo)
                } else {
                    viewModel.currentSearchInfo.lastSection = viewModel.lastSection
                    viewModel.loadSearchResults(searchInfo = viewModel.currentSearchInfo)
                }
            }

            // The scroll-to-top button appears only after scrolling more than one list height. For
            // example, a list 1600px tall shows it at an offset of 1700 and hides it again at
            // 1500.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (binding.listView.computeVerticalScrollOffset() > binding.listView.height) {
                    binding.fab.visibility = View.VISIBLE
                } else {
                    binding.fab.visibility = View.INVISIBLE
                }
            }
        }
        binding.listView.addOnScrollListener(endlessScrollListener)

        binding.fab.setOnClickListener { view: View -> onScrollTopClicked(view) }

        binding.refreshLayout.setOnRefreshListener { onRefreshRequested() }
        binding.containerView.setOnClickListener { view: View ->
            onPromotionToggled(
                view
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful result for request 999 starts a whole new search with the returned keyword,
        // background colour and gartaVelType.
        super.onActivityResult(requestCode, resultCode, data)
        // Request 999 needs both `data` and its extras, and `gartaVelType` must be present, or
        // this throws.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            val keyword = data!!.extras!!.getString("keyword")
            val relatedBgColor = data.extras!!.getString("relatedBgColor")
            val gartaVelType = data.extras!!.getString("gartaVelType")!!
            onSearchRequested(keyword, relatedBgColor, gartaVelType)
        }
    }

    override fun onDestroyView() {
        // init stores the context in the activity-scoped view model, which outlives this view;
        // clearing it here drops that reference.
        viewModel.context = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // Paused holders are resumed again in onResume, as long as the adapter is still a
        // MoveRecyclerAdapter.
        if (binding.listView.adapter is MoveRecyclerAdapter) {
            (binding.listView.adapter as MoveRecyclerAdapter).pauseHolders()
        }
    }

    override fun onResume() {
        super.onResume()

        if (firstResume) {
            firstResume = false
            if (viewModel.isFilterAvailable()) {
                analyticsManager.setPageName("move_search_default")
                wishViewModel.updatePageName("move_search_default")
            } else {
                analyticsManager.setPageName("move_category_default")
                wishViewModel.updatePageName("move_category_default")
            }
        } else {
            trackScreenView()
        }


        // switchViewType is called on every resume, the first one included.
        viewModel.switchViewType()

        if (binding.listView.adapter is MoveRecyclerAdapter) {
            (binding.listView.adapter as MoveRecyclerAdapter).resumeHolders()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getString with a default returns "" when a key is missing or was stored as null. Without
        // arguments, none of the setup in this block runs.
        arguments?.let {
            viewModel.apply {
                keyword = it.getString("keyword", "")
                selectedCategory = it.getString("category", "")
                largeCategoryCode = it.getString("categoryParent", "")
                midCategoryCode = it.getString("categorySmall", "")
                keywordType = it.getString("keywordType", "")
                sortType = it.getString("gartaVelType", "")
            }
            viewModel.filterIndex = it.getInt("sort")
            initSearchInfo()

            // 상품 검색인지 카테고리 검색인지 구분한다.
            if (viewModel.keyword != "" && viewModel.selectedCategory == "") {
                viewModel.searchMode = "search"
            } else {
                viewModel.searchMode = "category"
            }

            init()

            // In category mode the category tree is also loaded, and each emission fills the host
            // activity's menu at largeCategoryIndex.
            if (viewModel.isFilterAvailable()) {
                viewModel.requestSearch(searchInfo = searchInfo)
            } else {
                viewModel.categoryLiveData.observe(viewLifecycleOwner) { list ->
                    (ContextUtils.hostContext(this) as MoveModuleBaseActivity).setMenuData(list!!, viewModel.largeCategoryIndex)
                }
                viewModel.loadMoveCategory()
            }

            viewModel.startSearch(searchInfo = searchInfo)
        }

        setObserve()

    }

    companion object {

        /**
         * Nullable values are stored as null, which onViewCreated reads back as "" because of the
         * getString defaults.
         */
        fun newInstance(keyword: String, category: String?, categoryParent: String?, categorySmall: String?, keywordType: String?, gartaVelType: String?, sort: Int): MoveSearchFragment {
            val args = Bundle()
            args.putString("keyword", keyword)
            args.putString("category", category)
            args.putString("categoryParent", categoryParent)
            args.putString("categorySmall", categorySmall)
            args.putString("keywordType", keywordType)
            args.putString("gartaVelType", gartaVelType)
            args.putInt("sort", sort)
            val fragment = MoveSearchFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
