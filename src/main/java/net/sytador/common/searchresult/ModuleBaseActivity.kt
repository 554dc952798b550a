/*
 * Shows one list screen, chosen from the host of the launch URL, and keeps the shared header, the
 * filter panels and a stack of relation keywords in step with that screen. onCreateSafe calls
 * initActivityLayout once. That call inflates the binding, uses createFragmentForUrl to turn the
 * URL into an API name and a fragment, builds the matching view model, wires the LiveData
 * observers and the header, and then sets up the filter grid. Most later calls branch on
 * searchViewModel.apiName and cast currentFragment to the fragment type that createFragmentForUrl
 * paired with that name. Panel state is held in five flags. After clearing
 * FilterViewHolder.keywordSuppressed, onBackPressed closes the open panels in a fixed order before
 * it pops relation keywords.
 */
package net.sytador.common.searchresult

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import input.KeyboardUtils

import app.util2.AppUtils
import app.module.adapter.FilterListAdapter
import app.holder.FilterViewHolder
import app.databinding.SearchModuleBinding
import logging.Logger

import net.sytador.common.R
import net.sytador.common.activitys.FloatingWebViewManager
import net.sytador.common.activitys.VideoWebViewCache
import net.sytador.common.data.models.module.SectionInfoItem
import net.sytador.common.data.models.module.FilterData
import net.sytador.common.data.models.module.SubMenu
import net.sytador.common.data.models.searchresult.FilterId
import net.sytador.common.main.velravex.VelraVexFragment
import net.sytador.common.main.velravex.VelraVexViewModel
import net.sytador.common.main.velravex.Qoo10OnlyFragment
import net.sytador.common.module.data.FilterApplyData
import net.sytador.common.module.data.FilterTempData
import net.sytador.common.module.filterpopup.FilterColorLensBottomSheet
import net.sytador.common.module.view.FilterRelationView
import net.sytador.common.module.viewmodel.FilterPopupViewModel
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.searchresult.data.FilterSelectItemData
import net.sytador.common.searchresult.data.RelationKeywordData
import net.sytador.common.views.filter.StickyHeaderGridLayoutManager
import net.sytador.common.views.option.OtherPopup
import net.sytador.qlibrary.utils.UriChecker
import net.sytador.qlibrary.utils.UriHelper

/**
 * Open so that subclasses can override the members marked open, such as the header, panel and
 * routing hooks. onCreateSafe is where the screen gets built.
 */
open class ModuleBaseActivity : Hilt_ModuleBaseActivity() {

    /**
     * Each creator turns an API name into the factory for one view model class, and
     * createViewModel picks one by fragment class. All three must be assigned before
     * initActivityLayout runs, because reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchVMCreator: (String) -> ViewModelProvider.Factory
    lateinit var categoryVMCreator: (String) -> ViewModelProvider.Factory
    lateinit var beautyVMCreator: (String) -> ViewModelProvider.Factory
    lateinit var gson: Gson
    /**
     * Stays null until updateSearchViewModel or bindViewModel assigns it. With a null view model,
     * apiName is null: refreshCurrentFragment, setFragmentFilterMode and setFilterVisible then
     * return early, and hasExpandedSearch returns false.
     */
    protected var searchViewModel: SearchViewModel? = null
    /**
     * Only onActivityResult sets this, to true, and only when request 99 returns a non-empty
     * keyword.
     */
    @JvmField
    var keywordChanged = false
    /**
     * Stack of relation keywords whose top is the last element. It stays null until
     * resetRelationKeywords runs, which happens only for search-page routes. Until then push and
     * pop do nothing, lastRelationKeyword returns null and relationKeywordCount reads 0.
     */
    private var relationKeywordStack: ArrayList<RelationKeywordData?>? = null
    /**
     * Set to this in onCreateSafe. It serves as the Context for group routing, hiding the keyboard
     * and analytics events.
     */
    private var context: Context? = null
    /**
     * Holds the fragment built for the launch URL, or the attached fragment of the same class that
     * findExistingFragment returns. The API-name branches cast it to the type that
     * createFragmentForUrl paired with that name.
     */
    protected var currentFragment: Fragment? = null
    private var gridLayoutManager: StickyHeaderGridLayoutManager? = null
    private var adapter: FilterListAdapter? = null
    /**
     * Holds panel choices that are not yet applied. applyFilterData copies them into searchInfo,
     * and the reset button swaps in a fresh instance before it rebinds the grid.
     */
    protected var tempFilterData: FilterTempData? = null
    private var currentKeyword: String? = null
    private var filterData: FilterData? = null
    private var binding: SearchModuleBinding? = null
    /**
     * isPanelOpen tracks the full-height panel, thumbnailLayout, which togglePanel moves.
     * isPanelExpanded tracks otherPopup, which animatePanel moves. Both the back button and the
     * wish checkbox close whichever of the two is open, checking isPanelOpen first.
     */
    protected var isPanelOpen = false
    /**
     * applyFilterData sets this when no category level is chosen and the search header's tag view
     * is showing. It then picks the full refresh, which also clears prices.
     */
    private var categoryCleared = false
    private var filterApplyData: FilterApplyData? = null
    /**
     * togglePanel updates this from the display size on every call. animatePanel reads the display
     * again itself and never updates this field.
     */
    protected var screenHeight = 0
    protected var panelOffset = 0
    /**
     * The height that showPanel last opened otherPopup to. The close paths animate from it back
     * below the screen.
     */
    protected var panelHeight = 0
        private set
    protected var isPanelExpanded = false
    protected var isFilterOpen = false
    /**
     * updateFilterState also clears this, so after the filter opens or closes, the back button no
     * longer returns to the brand filter first.
     */
    private var isSubPopupOpen = false
    @JvmField
    var isKeywordInputShowing = false
    @JvmField
    var isTabMode = false
    /**
     * Running sum of the vertical scroll deltas that the filter list reports. bindViewModel does
     * not reset it.
     */
    var scrollOffset = 0
    /**
     * Kept so that the next bindViewModel call can remove it before it adds a new one, which stops
     * listeners from this activity piling up on the list.
     */
    private var filterScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * createFragmentForUrl clears this at the start of each call and sets it only when a route
     * case matches.
     */
    open var currentApiName: String = ""
        protected set
    /**
     * Milliseconds, converted to Long for ValueAnimator.duration.
     */
    private val ANIMATION_DURATION = 300
    @JvmField
    var tabState = ""
    @JvmField
    var selectedFilterId = ""
    @JvmField
    var selectedFilterPos = -1
    /**
     * The (first child, offset) that onScrollPositionChanged could not hand to the fragment. The
     * pair (-1, -1) means nothing is pending.
     */
    var lastPositions = Pair(-1, -1)
        protected set
    /**
     * The same kind of pending pair, kept by onScrollPositionUpdated.
     */
    var savedPositions = Pair(-1, -1)
        protected set

    /**
     * Marks every submenu whose title equals the current section title, ignoring case, before it
     * passes the list to the popup. If titles repeat, more than one entry can be marked.
     * moduleViewModel needs the binding to exist.
     */
    fun bindSubMenus(subMenus: List<SubMenu>) {
        otherPopup.setActivity(this)
        for (subMenu in subMenus) {
            if (moduleViewModel.sectionData.title.equals(subMenu.title, ignoreCase = true)) {
                subMenu.isSelect = true
            }
        }
        otherPopup.setCategoryPopupFragment(subMenus)
    }

    /**
     * Opening or closing the filter also drops the sub-popup flag, so the two flags never make
     * onBackPressed restore the brand filter after a filter change.
     */
    open fun updateFilterState(state: Boolean) {
        isFilterOpen = state
        isSubPopupOpen = false
    }

    fun setSubPopupOpenState(state: Boolean) {
        isSubPopupOpen = state
    }

    /**
     * Only searchHeader animates the title. Before the binding exists the call does nothing.
     */
    open fun updateSearchHeader(prevNm: String?, relationNm: String?, nextNm: String?, moveX: Float, keywordX: Int) {
        val header = if (binding == null) null else binding!!.searchHeader
        header?.showTitleWithAnimation(prevNm, relationNm, nextNm, moveX, keywordX)
    }

    val relationKeywordCount: Int
        get() = if (relationKeywordStack == null) 0 else relationKeywordStack!!.size

    /**
     * On the search page this is the relation filter inside searchHeader. Every other API name, a
     * null view model included, gets the relation view inside headerView. Reading it requires the
     * binding.
     */
    open val filterRelationView: FilterRelationView
        get() {
            return if (searchViewModel?.apiName == "GetSectionSearchPage") {
                binding!!.searchHeader.binding.relationFilter
            } else {
                binding!!.headerView.binding.relationView
            }
        }

    /**
     * Returns the view model that initActivityLayout stored in the binding. Both the binding and
     * that variable must be set.
     */
    protected open val moduleViewModel: ModuleViewModel
        get() = binding!!.moduleViewModel!!

    protected open fun setHeaderTitle(title: String?) {
        if (binding == null || binding!!.searchHeader == null) return
        binding!!.searchHeader.setTitle(title)
    }

    /**
     * Showing reveals only the header that fits the current page. Hiding removes the search-page
     * filter, or hides the headerView relation view unless the color-lens filter matched. The
     * headerView selected-item row is hidden in every hide case.
     */
    open fun setFilterVisible(isShow: Boolean) {
        if (null == searchViewModel || null == binding) return

        if (isShow) {
            if (searchViewModel!!.apiName == "GetSectionSearchPage") {
                binding!!.searchHeader.binding.relationFilter.visibility = View.VISIBLE
                binding!!.searchHeader.binding.relationFilter.binding.filterBar.visibility = View.VISIBLE
                // The search-page filter bar is shown with color-lens state 0, which is the same
                // reset that showColorLensBottomSheet applies.
                filterRelationView.setColorLensFilterState(0)
            } else {
                binding!!.headerView.binding.relationView.visibility = View.VISIBLE
            }
        } else {
            if (searchViewModel!!.apiName == "GetSectionSearchPage") {
                binding!!.searchHeader.binding.relationFilter.visibility = View.GONE
            } else if (!searchViewModel!!.isColorLensMatched) {
                binding!!.headerView.binding.relationView.visibility = View.GONE
            }
            binding!!.headerView.binding.relationView.binding.selectedContainer
                    .visibility = View.GONE
        }
    }

    /**
     * Only the search page can report an expanded search. The cast assumes that currentFragment is
     * the SearchFragment built for that API name.
     */
    fun hasExpandedSearch(): Boolean {
        if (searchViewModel?.apiName == "GetSectionSearchPage") {
            return (currentFragment as SearchFragment).isFilterScrolledOut()
        }
        return false
    }

    /**
     * Swapping in an empty list is what turns push, peek and pop from no-ops into real stack
     * operations.
     */
    fun resetRelationKeywords() {
        relationKeywordStack = ArrayList()
    }

    /**
     * Leaves relationKeywordStack unchanged and only cancels the relation view's pending dismiss.
     */
    fun clearRelationKeywords() {
        val relationView = filterRelationView
        relationView.cancelPendingDismiss()
    }

    /**
     * Null entries are accepted. Any exception is logged rather than thrown.
     */
    fun pushRelationKeyword(relationKeyword: RelationKeywordData?) {
        try {
            if (relationKeywordStack != null) relationKeywordStack!!.add(relationKeyword)
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    /**
     * Returns the top of the stack. On an empty stack the index is -1, so the list throws
     * IndexOutOfBoundsException, which is logged and turned into null.
     */
    val lastRelationKeyword: RelationKeywordData?
        get() {
            try {
                return if (relationKeywordStack != null) relationKeywordStack!![relationKeywordStack!!.size - 1] else null
            } catch (e: Exception) {
                Logger.d(e)
            }
            return null
        }

    /**
     * On an empty stack removeAt(-1) throws, and the exception is only logged, so the stack stays
     * empty.
     */
    fun popRelationKeyword() {
        try {
            if (relationKeywordStack != null) relationKeywordStack!!.removeAt(relationKeywordStack!!.size - 1)
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    /**
     * The keyword goes into the URL exactly as given. onActivityResult encodes it first and may
     * add "&category=…" to the same string.
     */
    fun searchTotalItems(keyword: String?) {
        val url = "qoo10://GetSectionTotalSearchItems?keyword=$keyword"
        AppUtils.routeUrlSimple(this, url)
    }

    /**
     * The category fragment is matched by its exact class name and VelraVexFragment by its class
     * name ignoring case. Any other fragment gets the plain SearchViewModel. A ViewModelProvider
     * scoped to this activity returns the existing instance of a class if there is one, so the
     * factory only runs the first time.
     */
    private fun createViewModel(fragmentName: String, apiName: String): SearchViewModel {
        val viewModel: SearchViewModel
        if (fragmentName == CategoryFragment::class.java.getName()) {
            viewModel = ViewModelProvider(this, categoryVMCreator.invoke(apiName)).get(CategoryViewModel::class.java)
        } else if (fragmentName.equals(VelraVexFragment::class.java.getName(), ignoreCase = true)) {
            viewModel = ViewModelProvider(this, beautyVMCreator.invoke(apiName)).get(VelraVexViewModel::class.java)
        } else {
            viewModel = ViewModelProvider(this, searchVMCreator.invoke(apiName)).get(SearchViewModel::class.java)
        }
        return viewModel
    }

    /**
     * Returns the pair (currentApiName, currentFragment). If the scheme is not the app's own, or
     * the host matches no case, the result is ("", null), and initActivityLayout then calls
     * finish.
     */
    protected open fun createFragmentForUrl(url: String?): Pair<String?, Fragment?> {
        val uriChecker = UriChecker(url)
        val uriHelper = UriHelper(url)
        // AppUtils.routeUrl hands every app-scheme spelling on as shop://, other callers start this screen with
        // their own spelling: the cases read shop://.
        val module = (if (uriChecker.isQoo10Scheme) "shop" else uriHelper.protocol) + "://" + uriHelper.host
        currentApiName = ""
        currentFragment = null
        if (uriChecker.isQoo10Scheme) when (module) {
            "shop://GetSectionSearchPage", "shop://GetSectionTotalSearchItems" -> {
                currentApiName = "GetSectionSearchPage"
                // Every search parameter defaults to an empty string when the URL lacks it.
                val keyword = uriHelper.getParamterSearchValue("keyword", "")
                val category = uriHelper.getParamterValue("category", "")
                val gartaVelType = uriHelper.getParamterValue("gartaVelType", "")
                val promotionYn = uriHelper.getParamterSearchValue("promotion_yn", "")
                val weltenorYn = uriHelper.getParamterSearchValue("weltenor_yn", "")
                currentFragment = SearchFragment.newInstance(keyword, category, gartaVelType, promotionYn, weltenorYn)
                // Only search-page routes start a relation-keyword stack. For every other screen
                // it stays null.
                resetRelationKeywords()
            }
            "shop://GetVelraVexQSpecialBannerPage" -> {
                currentApiName = "GetVelraVexQSpecialBannerPage"
                currentFragment = VelraVexFragment.newInstance(currentApiName)
            }
            "shop://GetQoo10OnlyPage" -> {
                currentApiName = "GetQoo10OnlyPage"
                // The ctg parameter defaults to "0" for this page.
                val ctg = uriHelper.getParamterValue("ctg", "0")
                currentFragment = Qoo10OnlyFragment.newInstance(currentApiName, ctg)
            }
            "shop://GetSectionCategory" -> {
                currentApiName = "GetSectionCategory"
                currentFragment = CategoryFragment.newInstance(url, currentApiName, null)
            }
            "shop://GetSectionCategoryPage" -> {
                currentApiName = "GetSectionCategoryPage"
                currentFragment = CategoryFragment.newInstance(url, currentApiName, null)
            }
            "shop://GetSectionCategoryFilter" -> {
                currentApiName = "GetSectionCategoryFilter"
                currentFragment = CategoryFragment.newInstance(url, currentApiName, null)
            }
            "shop://groupcategory", "shop://GetSectionGroup" -> {
                // Both group hosts are stored under the API name GetSectionCategory, so later
                // branches treat them as the category screen.
                currentApiName = "GetSectionCategory"
                var ctg = uriHelper.getParamterValue("ctg", "1")
                // The g parameter is read only if the ctg lookup returns null even though a
                // default was given.
                if (ctg == null) {
                    ctg = uriHelper.getParameterValueNotNull("g", "1")
                }
                // For ctg 1, 2 or 16 (ignoring case), a group URL with that same ctg is routed as
                // well. Other values only build the fragment. For example, ctg=5 routes nothing
                // and passes "5" to CategoryFragment.
                if ("2".equals(ctg, ignoreCase = true)) {
                    AppUtils.routeUrlSimple(context, "qoo10://GetSectionGroup?ctg=2")
                } else if ("1".equals(ctg, ignoreCase = true)) {
                    AppUtils.routeUrlSimple(context, "qoo10://GetSectionGroup?ctg=1")
                } else if ("16".equals(ctg, ignoreCase = true)) {
                    AppUtils.routeUrlSimple(context, "qoo10://GetSectionGroup?ctg=16")
                }
                currentFragment = CategoryFragment.newInstance(url, currentApiName, ctg)
            }
            "shop://GetSectionLowestPriceByElasticSearch" -> {
                currentApiName = "GetSectionLowestPriceByElasticSearch"
                currentFragment = LowPriceFragment.newInstance(url)
            }
        }
        return Pair<String?, Fragment?>(currentApiName, currentFragment)
    }

    /** A category picked in the list: the current list stops scrolling before it is loaded again. */
    fun onCategoryClicked() {
        refreshCurrentFragment()
    }

    /** The lowest-price list shows its refresh spinner while it loads for a new category. */
    fun showProgress() {
        (currentFragment as? LowPriceFragment)?.binding?.swipeLayout?.isRefreshing = true
    }

    /** The lowest-price list loads again with the search info of the view model. */
    fun reloadLowestPrice() {
        (currentFragment as? LowPriceFragment)?.requestSearch(searchViewModel?.searchInfo)
    }

    /**
     * Stops the list scroll on the fragment type that belongs to the current API name. Names that
     * are not checked here, such as GetSectionCategoryPage, leave the list as it is.
     */
    open fun refreshCurrentFragment() {
        val apiName = searchViewModel?.apiName ?: return
        if (apiName == "GetSectionGroup" || apiName == "GetSectionCategory") {
            (currentFragment as CategoryFragment).stopScrolling()
        } else if (apiName == "GetSectionLowestPriceByElasticSearch") {
            (currentFragment as LowPriceFragment).stopListScroll()
        } else if (apiName == "GetSectionSearchPage") {
            (currentFragment as SearchFragment).stopListScroll()
        } else if (apiName.equals("GetQoo10OnlyPage", ignoreCase = true)) {
            (currentFragment as Qoo10OnlyFragment).stopRecyclerScroll()
        }
    }

    /**
     * Matches by class name alone and returns the first attached fragment that matches, such as
     * one the FragmentManager restored when the activity was recreated.
     */
    private fun findExistingFragment(diffFragment: Fragment): Fragment? {
        return supportFragmentManager.fragments.stream().filter { fragment: Fragment -> fragment.javaClass.getName() == diffFragment.javaClass.getName() }.findFirst().orElse(null)
    }

    /**
     * Passing false clears promotion_yn and schedules the relation dismiss with no position.
     */
    fun resetScrollPosition() {
        resetFilterPosition(false)
    }

    /**
     * The search page shows searchHeader. Every other page shows headerView bound to the view
     * model and closes the popup at once: speed 0 moves its top margin from 0 to the screen height
     * plus 100.
     */
    private fun setupSearchHeader(binding: SearchModuleBinding, apiName: String, viewModel: SearchViewModel) {
        binding.headerView.initTracking(analyticsManager, providerFactory)
        binding.searchHeader.setListeners(analyticsManager, providerFactory)
        if (apiName == "GetSectionSearchPage") {
            binding.headerView.visibility = View.GONE
            binding.searchHeader.visibility = View.VISIBLE
        } else {
            binding.headerView.setViewModel(viewModel)
            binding.headerView.visibility = View.VISIBLE
            binding.searchHeader.visibility = View.GONE
            animatePanel(false, 0, 0, 0)
        }
    }

    fun updateSearchViewModel(viewModel: SearchViewModel?) {
        this.searchViewModel = viewModel
    }

    /**
     * Requests focus now, then runs tapAndMoveCursorToEnd 200 ms later through a Handler on the
     * calling thread's looper.
     */
    private fun focusSearchInput() {
        val binding = binding ?: return
        binding.detailLayout.searchInput.requestFocus()
        Handler().postDelayed({ tapAndMoveCursorToEnd(binding) }, 200)
    }

    /**
     * Starts new filter, temp and applied data on every call. The grid has three columns and every
     * item spans 3, so each row holds exactly one item.
     */
    private fun setupRecyclerView(isFirstLoad: Boolean) {
        filterData = FilterData()
        tempFilterData = FilterTempData()
        filterApplyData = FilterApplyData()
        gridLayoutManager = StickyHeaderGridLayoutManager(3).apply {
            setMarginResId(resources.getDimensionPixelSize(R.dimen.item_offset_small))
        }
        gridLayoutManager!!.setSpanSizeLookup(object : StickyHeaderGridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(section: Int, position: Int): Int {
                return 3
            }
        })
        // Removed items finish at once instead of animating out
        binding!!.couponLayout.itemList.setItemAnimator(object : DefaultItemAnimator() {
            override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
                dispatchRemoveFinished(holder)
                return false
            }
        })
        binding!!.couponLayout.itemList.setLayoutManager(gridLayoutManager)
        // On the first load the panel closes with a 1 ms animation, so it starts out below the
        // screen.
        if (isFirstLoad) togglePanel(false, 1)
        // bindViewModel later replaces this listener with onPanelButtonClick, which closes the
        // panels in the same order.
        binding!!.wishCheckBox.setOnClickListener(View.OnClickListener { v: View? ->
            if (isPanelOpen) {
                togglePanel(false, ANIMATION_DURATION)
            } else if (isPanelExpanded) {
                animatePanel(false, ANIMATION_DURATION, panelHeight, 0)
            }
        })
    }

    protected open fun initActivityLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.search_module)
        binding!!.lifecycleOwner = this
        val url = intent.getStringExtra("url")
        if (TextUtils.isEmpty(url)) {
            finish()
        }
        val createFragmentData = this.createFragmentForUrl(url)
        val apiName = createFragmentData.first
        val fragment = createFragmentData.second
        if (apiName != null && fragment != null) {
            val fragmentName = fragment.javaClass.getName()
            // The view model is built from the new fragment's class, even when an existing
            // fragment is reused below.
            val moduleViewModel = createViewModel(fragmentName, apiName)
            moduleViewModel.resetAll()
            val existingFragment = findExistingFragment(fragment)
            // An attached fragment of the same class is reused instead of adding a second list to
            // list_frame. commitAllowingStateLoss lets the add go through even after the state has
            // been saved.
            if (existingFragment == null) {
                supportFragmentManager.beginTransaction().add(R.id.list_frame, fragment, fragment.javaClass.getName())
                        .commitAllowingStateLoss()
            } else currentFragment = existingFragment
            initViewModel(this, binding!!.bottomBar)
            binding!!.moduleViewModel = moduleViewModel
            // createViewModel always returns a SearchViewModel, so the as? cast gives the same
            // object.
            binding!!.setSearchViewModel(moduleViewModel as? SearchViewModel)
            binding!!.bottomBar.setSearchDialogShowCallback(moduleViewModel)
            // analyticsLiveData feeds currentKeyword, which is used in analytics names.
            // keywordLiveData carries a filter id, and a non-empty id opens the color-lens sheet.
            moduleViewModel.analyticsLiveData.observe(this) { analyticsStr ->
                updateCurrentKeyword(this, analyticsStr as String?)
            }
            moduleViewModel.keywordLiveData.observe(this) { filterId ->
                onFilterIdChanged(this, filterId as String?)
            }
            setupSearchHeader(binding!!, apiName, moduleViewModel)
        } else finish()
        // Builds the filter grid and parks the full panel off-screen, because isFirstLoad is true.
        setupRecyclerView(true)
        binding!!.bottomDivider.setOnClickListener(View.OnClickListener { view: View? -> onSearchCancelClick(this, view) })
        // A playing floating web video is dismissed when this screen is built.
        if (VideoWebViewCache.isPlaying()) {
            FloatingWebViewManager.dismiss()
        }
    }

    /**
     * Hands the id to the relation view's removeFilterId.
     */
    fun selectFilterById(id: String) {
        filterRelationView.removeFilterId(id)
    }

    /**
     * Makes the filter row visible before it clicks the filter, so the click lands on a shown
     * view.
     */
    fun callHeaderFilterPopupBtn(view: View?) {
        setFilterVisible(true)
        filterRelationView.performFilterClick()
    }

    open fun onFilterSelected(id: String, pos: Int, isTabState: String, isScrollFilterPos: Boolean) {
        tabState = isTabState
        // Shows the filter row unless the page is the lowest-price page and the id is official
        // shop, free shipping or guarantee. For example, free shipping on the lowest-price page
        // leaves visibility alone, while on the search page it shows the row.
        if (!searchViewModel?.apiName.equals("GetSectionLowestPriceByElasticSearch", ignoreCase = true) || !FilterId.OFFICIAL_SHOP.equalsId(id) && !FilterId.FREE_SHIPPING.equalsId(id) && !FilterId.GUARANTEE.equalsId(id)) {
            setFilterVisible(true)
        }
        // With the "holder" tab state the selection goes to the relation view and is never stored
        // as pending.
        if ("holder" == isTabState) {
            filterRelationView.applyFilterSelection(id, pos, isScrollFilterPos)
        } else {
            selectedFilterId = id
            selectedFilterPos = pos
            // Picks the fragment by API name. The last two branches use hard casts. Any exception
            // skips the reset below, so selectedFilterId and selectedFilterPos keep the pending
            // selection.
            try {
                if (searchViewModel?.apiName == "GetSectionLowestPriceByElasticSearch") {
                    val lowPriceFragment = currentFragment as? LowPriceFragment
                    lowPriceFragment?.setFilterSelection(id, pos)
                } else if (searchViewModel?.apiName == "GetSectionSearchPage") {
                    val searchFragment = currentFragment as? SearchFragment
                    searchFragment?.updateFilterHolder(id, pos)
                } else if (searchViewModel?.apiName.equals("GetQoo10OnlyPage", ignoreCase = true)) {
                    (currentFragment as Qoo10OnlyFragment).updateFilterHolderValue(id, pos)
                } else {
                    (currentFragment as CategoryFragment).bindFilterHolder(id, pos)
                }
                selectedFilterId = ""
                selectedFilterPos = -1
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * True only when the binding and searchHeader exist, searchHeader is VISIBLE and its tagView
     * flag is set.
     */
    protected open fun isTagViewVisible(): Boolean {
        return !(binding == null || binding!!.searchHeader == null ||
                binding!!.searchHeader.visibility != View.VISIBLE ||
                !binding!!.searchHeader.tagView)
    }

    /**
     * A null pair is passed on unchanged. resetFilterPosition passes either (0, 0) or null to the
     * same call.
     */
    fun setRelationPositions(positions: android.util.Pair<Int, Int>?) {
        filterRelationView.scheduleDismiss(positions)
    }

    /**
     * Builds a result intent and delivers it straight to the first attached fragment as request
     * 999. A related background color is sent only when more than one keyword is on the stack,
     * otherwise the color is empty. onBackPressed calls this before it pops, so going back from a
     * stack of 2 still sends the top entry's bg_color.
     */
    fun sendKeywordResult(relationKeywordData: RelationKeywordData, gartaVelType: String?) {
        val intent = Intent()
        intent.putExtra("keyword", relationKeywordData.keyword)
        intent.putExtra("gartaVelType", gartaVelType)
        intent.putExtra("filterData", relationKeywordData.filterData)
        if (relationKeywordStack != null) {
            if (relationKeywordStack!!.size > 1) {
                intent.putExtra("relatedBgColor", relationKeywordData.bg_color)
            } else {
                intent.putExtra("relatedBgColor", "")
            }
        } else {
            intent.putExtra("relatedBgColor", "")
        }
        val fragmentList = supportFragmentManager.fragments
        val currentFragment = fragmentList.getOrNull(0)
        currentFragment?.onActivityResult(999, RESULT_OK, intent)
    }

    fun applySelectItem(itemData: FilterSelectItemData) {
        setFilterVisible(true)
        filterRelationView.addSelectItem(itemData)
    }

    /**
     * Rebinds the grid, with a new adapter, for searchViewModel before the full panel slides in.
     * If binding fails, the error is logged and the panel opens anyway.
     */
    fun reopenFilterPanel() {
        try {
            bindViewModel(searchViewModel)
        } catch (e: Exception) {
            Logger.d(e)
        }
        togglePanel(true, ANIMATION_DURATION)
    }

    protected open val otherPopup: OtherPopup
        get() = binding!!.searchPopup

    fun resetSavedPositions() {
        savedPositions = Pair(-1, -1)
    }

    fun resetLastPositions() {
        lastPositions = Pair(-1, -1)
    }

    /**
     * In tab mode the (first child, offset) pair goes to one of three fragment types. If that
     * throws, the pair is kept in savedPositions. Otherwise, and in non-tab mode, savedPositions
     * is cleared. A fragment of any other type is skipped, and savedPositions is still cleared.
     */
    fun onScrollPositionUpdated(firstChildPos: Int, offset: Int, isTab: Boolean) {
        isTabMode = isTab
        if (isTab) {
            try {
                if (currentFragment is LowPriceFragment) {
                    (currentFragment as LowPriceFragment).updateFilterOffset(firstChildPos, offset)
                } else if (currentFragment is SearchFragment) {
                    (currentFragment as SearchFragment).applyFilterHolderOffset(firstChildPos, offset)
                } else if (currentFragment is CategoryFragment) {
                    (currentFragment as CategoryFragment).updateFilterHolderOffset(firstChildPos, offset)
                }
                resetSavedPositions()
            } catch (e: Exception) {
                savedPositions = Pair(firstChildPos, offset)
            }
        } else {
            // Outside tab mode the relation view's filter list takes the scroll position instead.
            filterRelationView.scrollFilterListTo(firstChildPos, offset)
            resetSavedPositions()
        }
    }

    /**
     * Works like onScrollPositionUpdated but covers four fragment types and sends the position to
     * a different method on each. A failed hand-off is kept in lastPositions.
     */
    open fun onScrollPositionChanged(firstChildPos: Int, offset: Int, isTab: Boolean) {
        isTabMode = isTab
        if (isTab) {
            try {
                if (currentFragment is LowPriceFragment) {
                    (currentFragment as LowPriceFragment).setFilterFirstChildOffset(firstChildPos, offset)
                } else if (currentFragment is SearchFragment) {
                    (currentFragment as SearchFragment).scrollFilterHolder(firstChildPos, offset)
                } else if (currentFragment is CategoryFragment) {
                    (currentFragment as CategoryFragment).scrollFilterHolder(firstChildPos, offset)
                } else if (currentFragment is Qoo10OnlyFragment) {
                    (currentFragment as Qoo10OnlyFragment).scrollFilterHolder(firstChildPos, offset)
                }
                resetLastPositions()
            } catch (e: Exception) {
                lastPositions = Pair(firstChildPos, offset)
            }
        } else {
            // Outside tab mode the relation view's color list scrolls instead of its filter list.
            filterRelationView.scrollColorListTo(firstChildPos, offset)
            resetLastPositions()
        }
    }

    /**
     * Always clears promotion_yn. initPos true schedules the dismiss at (0, 0), and false
     * schedules it with null.
     */
    fun resetFilterPosition(initPos: Boolean) {
        searchViewModel?.searchInfo?.promotion_yn = ""
        val activeIdx: android.util.Pair<Int, Int>? = if (initPos) android.util.Pair.create(0, 0) else null
        filterRelationView.scheduleDismiss(activeIdx)
    }

    /**
     * Looking up the tag prevents a second sheet while one is attached. The filter id is set on
     * the FilterPopupViewModel scoped to this activity before the sheet is created. Any failure is
     * logged and no sheet is shown.
     */
    fun showColorLensBottomSheet(filterId: String) {
        try {
            val isPopupOpen = supportFragmentManager.findFragmentByTag("FilterColorLensBottomSheet")

            if (isPopupOpen == null) {
                val viewModel = ViewModelProvider(this).get(FilterPopupViewModel::class.java)
                viewModel.setFilterId(filterId)

                // Resets the relation view and makes it visible with color-lens state 0, so the
                // sheet opens against a shown filter.
                filterRelationView.refreshCurrentFilter()
                filterRelationView.visibility = View.VISIBLE
                filterRelationView.setColorLensFilterState(0)
                FilterColorLensBottomSheet.create(filterRelationView, moduleViewModel.searchRequestCache).show(supportFragmentManager, "FilterColorLensBottomSheet")
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    /**
     * Sends the relation view's own click handler a click on its overlay frame.
     */
    fun clickFilterButton() {
        filterRelationView.onClick(filterRelationView.binding.overlayFrame)
    }

    /**
     * Puts the sort type back to "0" and clears promotion_yn. Only the headerView relation view
     * has its selection reset.
     */
    open fun resetFilters() {
        searchViewModel?.searchInfo?.sortType = "0"
        searchViewModel?.searchInfo?.promotion_yn = ""
        if (binding != null && binding!!.headerView != null &&
                binding!!.headerView.binding != null && binding!!.headerView.binding.relationView != null) {
            binding!!.headerView.binding.relationView.resetFilterSelection()
        }
    }

    /**
     * Finds the first entry in the view model's filter list whose id is SEARCH_SUBKEYWORD,
     * unselects the entry at that same index in the relation view's list, and then removes the
     * "search_subKeyword" filter. If nothing matches, the index is -1 and getOrNull returns null,
     * so only the removal runs. The two lists are read by the same index.
     */
    fun removeSearchSubKeyword() {
        val copyList = filterRelationView.filterList
        val size = searchViewModel?.filterList?.size ?: 0
        val index = (0 until size).firstOrNull { i: Int ->
            FilterId.SEARCH_SUBKEYWORD.equalsId(
                searchViewModel?.filterList?.getOrNull(i)?.id)
        } ?: -1
        val select = copyList!!.getOrNull(index) as? net.sytador.common.data.models.searchresult.FilterData
        select?.isSelect = false
        filterRelationView.removeFilterId("search_subKeyword")
    }

    /**
     * Slides thumbnailLayout by animating its top margin. Opening runs from the screen height down
     * to 0. Closing runs from 0 to the height plus 100, so the panel ends fully below the screen:
     * on a 2000 px display it runs 0 to 2100. One params object is reused on every frame.
     */
    open fun togglePanel(isOpen: Boolean, speed: Int) {
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        screenHeight = size.y
        panelOffset = 0
        // Screen height and offset are recorded before this check, so they update even when the
        // binding is missing.
        val binding = binding ?: return
        if (isOpen) {
            isPanelOpen = true
            binding.wishCheckBox.visibility = View.VISIBLE
            binding.thumbnailLayout.visibility = View.VISIBLE
            val animPanel = ValueAnimator.ofInt(screenHeight, 0)
            animPanel.addUpdateListener { animation: ValueAnimator -> onPanelOpenAnimation(params, binding, animation) }
            animPanel.duration = speed.toLong()
            animPanel.start()
        } else {
            isPanelOpen = false
            binding.wishCheckBox.visibility = View.GONE
            val animPanel = ValueAnimator.ofInt(panelOffset, size.y + 100)
            animPanel.addUpdateListener { animation: ValueAnimator -> onPanelCloseAnimation(params, binding, animation) }
            animPanel.duration = speed.toLong()
            animPanel.start()
        }
    }

    fun applyFilterData() {
        categoryCleared = false
        val viewModel = searchViewModel ?: return
        // The most specific selected category wins
        if (!"".equals(tempFilterData?.getsCategoryNo(), ignoreCase = true)) {
            // Only an empty string counts as "not chosen". A null number, including one from a
            // null tempFilterData, takes this branch and stores null.
            viewModel.searchInfo?.categoryCodeStr = tempFilterData?.getsCategoryNo()
        } else if (!"".equals(tempFilterData?.getmCategoryNo(), ignoreCase = true)) {
            viewModel.searchInfo?.categoryCodeStr = tempFilterData?.getmCategoryNo()
        } else if (!"".equals(tempFilterData?.getlCategoryNo(), ignoreCase = true)) {
            viewModel.searchInfo?.categoryCodeStr = tempFilterData?.getlCategoryNo()
        } else {
            // When no category level is chosen, the category is cleared only if searchHeader is
            // visible with its tag view on. Otherwise the current category code stays.
            if (binding != null && binding!!.searchHeader != null && binding!!.searchHeader.visibility == View.VISIBLE) {
                if (binding != null && binding!!.searchHeader != null && binding!!.searchHeader.tagView) {
                    categoryCleared = true
                    viewModel.searchInfo?.categoryCodeStr = ""
                }
            }
        }
        viewModel.searchInfo?.couponNo = tempFilterData?.couponNo
        viewModel.searchInfo?.shippignFromArr = tempFilterData?.shippingArr
        viewModel.searchInfo?.brandNoArr = tempFilterData?.brandArr
        viewModel.searchInfo?.search_subKeyword = tempFilterData?.searchIn
        // A cleared category also clears the min and max price and forces a full refresh.
        // Otherwise the copied values go through onSearchInfoChanged.
        if (categoryCleared) {
            viewModel.searchInfo?.setMinMaxPrice("", "")
            viewModel.changeSearchInfoAndRefresh(viewModel.searchInfo, true)
        } else {
            viewModel.onSearchInfoChanged(viewModel.searchInfo!!)
        }
        // Unlike the other copied fields, this one is written after the refresh or change call.
        viewModel.searchInfo?.filterPopupYn = tempFilterData?.filterPopupYn
    }

    /**
     * Returns true for every action, so the editor never handles one itself. On IME search with
     * non-blank trimmed text, it adds a selected item with that text and the id
     * "search_subKeyword" to the relation view of the current page, then calls
     * removeSearchSubKeyword. Input made only of spaces adds nothing.
     */
    private fun onSearchEditorAction(binding: SearchModuleBinding, activity: ModuleBaseActivity, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (binding.detailLayout.searchInput.text.toString().trim { it <= ' ' }.length > 0) {
                val relationKeywordData = FilterSelectItemData()
                relationKeywordData.name = binding.detailLayout.searchInput.text.toString().trim { it <= ' ' }
                relationKeywordData.id = "search_subKeyword"
                relationKeywordData.isSelect = true
                if (activity.searchViewModel?.apiName == "GetSectionSearchPage") {
                    binding.searchHeader.binding.relationFilter.addSelectItem(relationKeywordData)
                } else {
                    binding.headerView.binding.relationView.addSelectItem(relationKeywordData)
                }
                activity.removeSearchSubKeyword()
                return true
            }
            return true
        }
        return true
    }

    private fun onSubKeywordClearClick(activity: ModuleBaseActivity, v: View?) {
        activity.removeSearchSubKeyword()
    }

    /**
     * The focused look follows whether the input has text. The search icon clears the text, the
     * hint runs removeSearchSubKeyword, and the IME search action goes to onSearchEditorAction.
     * setKeywordInputVisible(true) calls this each time it shows the input.
     */
    open fun updateClearButton() {
        val binding = binding ?: return
        if (binding.detailLayout.searchInput.text.toString().length > 0) {
            binding.detailLayout.setFocused(true)
        } else {
            binding.detailLayout.setFocused(false)
        }
        binding.detailLayout.searchIcon.setOnClickListener { v: View? -> clearSearchText(binding, v) }
        binding.detailLayout.hintText.setOnClickListener { v: View? -> onSubKeywordClearClick(this, v) }
        binding.detailLayout.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().trim { it <= ' ' }.length > 0) binding.detailLayout.setFocused(true) else binding.detailLayout.setFocused(false)
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.detailLayout.searchInput.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            onSearchEditorAction(binding, this, v, actionId, event)
        }
    }

    /**
     * Showing clears the filter flag, fills the input with keyword, focuses it and wires the
     * input's listeners. Hiding also hides the header buttons and, once context and binding exist,
     * the keyboard.
     */
    open fun setKeywordInputVisible(state: Boolean, keyword: String?) {
        if (state) {
            isFilterOpen = false
            isKeywordInputShowing = true
            if (binding != null) binding!!.infoLayout.visibility = View.VISIBLE
            binding?.detailLayout?.searchInput?.setText(keyword)
            focusSearchInput()
            updateClearButton()
        } else {
            isKeywordInputShowing = false
            setHeaderVisible(false)
            if (binding != null) binding!!.infoLayout.visibility = View.GONE
            if (context != null && binding != null) KeyboardUtils.hideKeyboard(context!!, binding!!.root)
        }
    }

    /**
     * On the search page this toggles the searchHeader cart badge and search button. On other
     * pages it toggles the headerView overlay and search button. The bottom divider follows the
     * state on both.
     */
    open fun setHeaderVisible(state: Boolean) {
        val binding = binding ?: return
        if (searchViewModel?.apiName == "GetSectionSearchPage") {
            if (state) {
                binding.bottomDivider.visibility = View.VISIBLE
                binding.searchHeader.binding.cartBadge.visibility = View.VISIBLE
                binding.searchHeader.binding.relationFilter.binding.searchButton.visibility = View.VISIBLE
            } else {
                binding.bottomDivider.visibility = View.GONE
                binding.searchHeader.binding.cartBadge.visibility = View.GONE
                binding.searchHeader.binding.relationFilter.binding.searchButton.visibility = View.GONE
            }
        } else {
            if (state) {
                binding.bottomDivider.visibility = View.VISIBLE
                binding.headerView.binding.overlay.visibility = View.VISIBLE
                binding.headerView.binding.relationView.binding.searchButton
                        .visibility = View.VISIBLE
            } else {
                binding.bottomDivider.visibility = View.GONE
                binding.headerView.binding.overlay.visibility = View.GONE
                binding.headerView.binding.relationView.binding.searchButton
                        .visibility = View.GONE
            }
        }
    }

    /**
     * Stores the view model and, once the binding exists, builds a new adapter from the current
     * tempFilterData and the tag-view state. The reset button replaces tempFilterData before it
     * calls this, so the new adapter gets the fresh instance.
     */
    open fun bindViewModel(viewModel: SearchViewModel?) {
        searchViewModel = viewModel
        val binding = binding ?: return
        adapter = FilterListAdapter(this, 10, 5,
                binding.couponLayout.footerLayout, binding.couponLayout.header.subtitleText,
                binding.couponLayout.header.iconImage, binding.couponLayout.header, viewModel,
                tempFilterData, isTagViewVisible())
        binding.couponLayout.itemList.setAdapter(adapter)
        // sharedRecyclerView lives in the companion object, so it keeps the most recently bound
        // list until the activity that bound it is destroyed.
        sharedRecyclerView = binding.couponLayout.itemList
        // Removes the previous listener from the list just assigned, then adds a new one.
        filterScrollListener?.let { sharedRecyclerView!!.removeOnScrollListener(it) }
        filterScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any change of scroll state hides the footer.
                binding.couponLayout.footerLayout.visibility = View.GONE
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollOffset += dy
                try {
                    // Scrolling takes focus away from the keyword field in the filter rows. A
                    // failure here is ignored.
                    if (FilterViewHolder.keywordFocused) {
                        FilterViewHolder.searchEditText.clearFocus()
                    }
                } catch (e: Exception) {
                }
            }
        }
        sharedRecyclerView!!.addOnScrollListener(filterScrollListener!!)
        binding.couponLayout.titleText.setOnClickListener { v: View? -> onResetFilterClick(this, viewModel, v) }
        binding.couponLayout.subtitleText.setOnClickListener(View.OnClickListener { v: View? -> onApplyFilterClick(this, viewModel, v) })
        // Replaces the checkbox listener that setupRecyclerView set.
        binding.wishCheckBox.setOnClickListener { v: View? -> onPanelButtonClick(this, v) }
    }

    fun applyFilterViewModel(model: SearchViewModel) {
        filterRelationView.setFilterViewModel(model)
        // fieldInfo's value is cast to SectionInfoItem, so a value of any other type throws.
        filterRelationView.setFilterInfoItem(model.fieldInfo.get() as SectionInfoItem?)
    }

    /**
     * The category is cleared unless a furusatoTag is given. The header title is set to keyword in
     * either case.
     */
    fun applyKeywordSearch(keyword: String?, furusatoTag: String?) {
        if (TextUtils.isEmpty(furusatoTag)) {
            try {
                searchViewModel?.searchInfo?.categoryCodeStr = ""
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
        setHeaderTitle(keyword)
    }

    /**
     * Tells the current fragment whether the filter is open. API names that are not listed here do
     * nothing.
     */
    open fun setFragmentFilterMode(isOpen: Boolean) {
        val apiName = searchViewModel?.apiName ?: return
        if (apiName == "GetSectionGroup" || apiName == "GetSectionCategory") {
            (currentFragment as CategoryFragment).updateExpandedItem(isOpen)
        } else if (apiName == "GetSectionLowestPriceByElasticSearch") {
            (currentFragment as LowPriceFragment).setFilterOpen(isOpen)
        } else if (apiName == "GetSectionSearchPage") {
            (currentFragment as SearchFragment).onFilterExpandChanged(isOpen)
        } else if (apiName.equals("GetQoo10OnlyPage", ignoreCase = true)) {
            (currentFragment as Qoo10OnlyFragment).updateSectionState(isOpen)
        }
    }

    /**
     * Animates otherPopup's top margin. Opening starts from pastHeight when it is non-zero,
     * otherwise from the bottom of the screen, and ends at height. Closing runs from height to the
     * screen height plus 100. On a 2000 px display, showPanel(600, 0) animates 2000 to 600, and a
     * later showPanel(800, 600) animates 600 to 800.
     */
    open fun animatePanel(isOpen: Boolean, speed: Int, height: Int, pastHeight: Int) {
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        if (isOpen) {
            isPanelExpanded = true
            if (binding != null) binding!!.wishCheckBox.visibility = View.VISIBLE
            otherPopup.visibility = View.VISIBLE
            val animPanel = if (pastHeight != 0) {
                ValueAnimator.ofInt(pastHeight, height)
            } else {
                ValueAnimator.ofInt(size.y, height)
            }
            animPanel.addUpdateListener { animation: ValueAnimator -> onPopupOpenAnimation(params, this, animation) }
            animPanel.duration = speed.toLong()
            animPanel.start()
            if (binding != null && binding!!.headerView != null) {
                binding!!.headerView.setSubImgChange(true)
            }
        } else {
            isPanelExpanded = false
            if (binding != null) binding!!.wishCheckBox.visibility = View.GONE
            val animPanel = ValueAnimator.ofInt(height, size.y + 100)
            animPanel.addUpdateListener { animation: ValueAnimator -> onPopupCloseAnimation(params, this, animation) }
            animPanel.duration = speed.toLong()
            animPanel.start()
            if (binding != null && binding!!.headerView != null) {
                binding!!.headerView.setSubImgChange(false)
            }
        }
    }

    /**
     * Records the height so that later closes start the animation from it.
     */
    fun showPanel(height: Int, pastHeight: Int) {
        panelHeight = height
        animatePanel(true, ANIMATION_DURATION, height, pastHeight)
    }

    override fun recodeReferer(setTrackingData: Boolean) {}
    /**
     * Ignores any result that is not RESULT_OK or that has no extras. Request 99 opens total
     * search for a non-empty keyword after hash and percent encoding, adds "&category=…" when a
     * category came back, and sets keywordChanged. Request 999 clears the category if none was
     * returned, then forwards the result to the first attached fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null || data.extras == null || resultCode != RESULT_OK) return
        if (requestCode == 99) {
            val extras = data.extras
            val keyword = extras?.getString("keyword")
            val category = extras?.getString("category")
            if (!TextUtils.isEmpty(keyword)) {
                val encodedKeyword = AppUtils.encodeHashAndPercent(keyword)
                if (!TextUtils.isEmpty(category)) {
                    searchTotalItems("$encodedKeyword&category=$category")
                } else {
                    searchTotalItems(encodedKeyword)
                }
                keywordChanged = true
            }
        } else if (requestCode == 999) {
            val resultsBundle = data.extras

            // Without a fixed category the category filter is cleared
            if (TextUtils.isEmpty(resultsBundle?.getString("category"))) {
                try {
                    searchViewModel?.searchInfo?.categoryCodeStr = ""
                } catch (e: Exception) {
                    Logger.d(e)
                }
            }

            val fragmentList = supportFragmentManager.fragments
            val currentFragment = fragmentList.getOrNull(0)
            currentFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Each press undoes one layer: keyword suppression, the full panel, the popup, the sub-popup,
     * the filter, then the keyword input. Only after all of those does it go back through relation
     * keywords and finally leave.
     */
    override fun onBackPressed() {
        if (FilterViewHolder.keywordSuppressed) {
            FilterViewHolder.keywordSuppressed = false
        } else if (isPanelOpen) {
            togglePanel(false, ANIMATION_DURATION)
        } else if (isPanelExpanded) {
            animatePanel(false, ANIMATION_DURATION, panelHeight, 0)
        } else if (isSubPopupOpen) {
            filterRelationView.showBrandFilter()
            isSubPopupOpen = false
        } else if (isFilterOpen) {
            filterRelationView.refreshCurrentFilter()
        } else if (isKeywordInputShowing) {
            removeSearchSubKeyword()
            isKeywordInputShowing = false
        } else {
            // Going back through relation keywords re-sends the top keyword and then pops it. A
            // stack [A, B] sends B and leaves [A]. The next press sends A and leaves [], and the
            // press after that closes the screen.
            if ((if (relationKeywordStack == null) 0 else relationKeywordStack!!.size) > 0) {
                try {
                    // Go back to the previous relation keyword
                    searchViewModel?.searchInfo?.categoryCodeStr = ""
                    searchViewModel?.clearFilterSnapshot()
                    val lastKeyword = lastRelationKeyword
                    if (lastKeyword != null) sendKeywordResult(lastKeyword, lastKeyword.gartaVelType)
                    popRelationKeyword()
                } catch (e: Exception) {
                    Logger.d(e)
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * context must be set before initActivityLayout, because group routing in createFragmentForUrl
     * passes it to AppUtils.
     */
    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        context = this
        initActivityLayout()
    }

    override fun onResumeSafe() {
        super.onResumeSafe()
    }

    /**
     * Clears the shared list only while it still points at this activity's list, so a list that a
     * newer activity bound is kept.
     */
    override fun onDestroy() {
        if (sharedRecyclerView === binding?.couponLayout?.itemList) sharedRecyclerView = null
        super.onDestroy()
    }

    companion object {
        @JvmField
        var sharedRecyclerView: RecyclerView? = null
        /**
         * Sends a synthetic DOWN and then UP at (0, 0) to the input, then puts the cursor after
         * the last character.
         */
        private fun tapAndMoveCursorToEnd(binding: SearchModuleBinding) {
            binding.detailLayout.searchInput.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            binding.detailLayout.searchInput.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0))
            binding.detailLayout.searchInput.setSelection(binding.detailLayout.searchInput.length())
        }

        private fun clearSearchText(binding: SearchModuleBinding, v: View?) {
            binding.detailLayout.searchInput.setText("")
        }

        /**
         * Refreshes the relation view of whichever header the current page uses.
         */
        private fun onSearchCancelClick(activity: ModuleBaseActivity, v: View?) {
            val binding = activity.binding ?: return
            if (activity.searchViewModel?.apiName == "GetSectionSearchPage") {
                binding.searchHeader.binding.relationFilter.refreshCurrentFilter()
            } else {
                binding.headerView.binding.relationView.refreshCurrentFilter()
            }
        }

        private fun onPanelButtonClick(activity: ModuleBaseActivity, v: View?) {
            if (activity.isPanelOpen) {
                activity.togglePanel(false, activity.ANIMATION_DURATION)
            } else if (activity.isPanelExpanded) {
                activity.animatePanel(false, activity.ANIMATION_DURATION, activity.panelHeight, 0)
            }
        }

        /**
         * Applies the filters, closes the panel and logs an event. Kotlin string concatenation
         * writes a null analytics value as "null", which gives "filter_null_apply".
         */
        private fun onApplyFilterClick(activity: ModuleBaseActivity, viewModel: SearchViewModel?, v: View?) {
            activity.applyFilterData()
            activity.togglePanel(false, activity.ANIMATION_DURATION)
            activity.analyticsManager.logCustomEvent(activity.context, "common_action", "filter_" + viewModel?.analyticsLiveData?.value + "_apply")
        }

        /**
         * Throws away the unapplied choices and rebinds the grid with an empty FilterTempData,
         * then logs the reset event.
         */
        private fun onResetFilterClick(activity: ModuleBaseActivity, viewModel: SearchViewModel?, v: View?) {
            activity.tempFilterData = FilterTempData()
            activity.bindViewModel(viewModel)
            activity.analyticsManager.logCustomEvent(activity.context, "common_action", "filter_" + viewModel?.analyticsLiveData?.value + "_reset")
        }

        /**
         * The as? cast falls back to a top margin of 0 if the animated value is not an Int.
         */
        private fun onPopupOpenAnimation(params: RelativeLayout.LayoutParams, activity: ModuleBaseActivity, animation: ValueAnimator) {
            params.topMargin = (animation.animatedValue as? Int) ?: 0
            activity.otherPopup.layoutParams = params
        }

        private fun onPopupCloseAnimation(params: RelativeLayout.LayoutParams, activity: ModuleBaseActivity, animation: ValueAnimator) {
            params.topMargin = (animation.animatedValue as? Int) ?: 0
            activity.otherPopup.layoutParams = params
        }

        /**
         * Unlike the other three listeners, this one uses a hard Int cast. ofInt animators produce
         * Int values.
         */
        private fun onPanelOpenAnimation(params: RelativeLayout.LayoutParams, binding: SearchModuleBinding, animation: ValueAnimator) {
            params.topMargin = (animation.animatedValue as Int)
            binding.thumbnailLayout.layoutParams = params
        }

        private fun onPanelCloseAnimation(params: RelativeLayout.LayoutParams, binding: SearchModuleBinding, animation: ValueAnimator) {
            params.topMargin = (animation.animatedValue as? Int) ?: 0
            binding.thumbnailLayout.layoutParams = params
        }

        private fun updateCurrentKeyword(activity: ModuleBaseActivity, keyword: String?) {
            activity.currentKeyword = keyword
        }

        /**
         * Null or empty ids are ignored, so only a real filter id opens the color-lens sheet.
         */
        private fun onFilterIdChanged(activity: ModuleBaseActivity, filterId: String?) {
            if (!TextUtils.isEmpty(filterId)) {
                activity.showColorLensBottomSheet(filterId!!)
            }
        }
    }
}
