/*
 * Shows search results for a deep link passed in the "url" extra. onCreateSafe parses the link
 * into keyword, category and sort values and, when the link passes UriChecker's scheme check, adds
 * one MoveSearchFragment built from them. It then wires the header, the filter popup and observers
 * on MoveSearchViewModel. The popup slides by animating its top margin, with an overlay shown
 * while panelOpen is true. Sort and filter callbacks reset the paging fields of a MoveSearchInfo
 * and ask the view model to search again. A stack of relation keywords lets the back button step
 * back through keyword searches before the activity closes.
 */
package net.sytador.common.shopping.move.srp

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Point
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MoveSearchBinding7
import app.image.loadImage
import input.KeyboardUtils
import kotlinx.coroutines.launch
import logging.Logger
import net.sytador.common.R
import net.sytador.common.move.domain.models.filterpopup.MoveFilterOrderData
import net.sytador.common.move.domain.models.menu.MoveMenuSubData
import net.sytador.common.move.domain.models.srp.MoveSearchInfo
import net.sytador.common.newweb.CommWebManager
import net.sytador.common.searchresult.data.RelationKeywordData
import net.sytador.common.shopping.move.filterpopup.MoveFilterInterface
import net.sytador.common.shopping.move.srp.view.MoveSearchFilterView
import net.sytador.qlibrary.utils.UriChecker
import net.sytador.qlibrary.utils.UriHelper
import app.util2.AppUtils
import app.util2.ConfigManager

@SuppressLint("ParcelCreator")
@AndroidEntryPoint
class MoveModuleBaseActivity : Hilt_MoveModuleBaseActivity(), MoveFilterInterface {

    private lateinit var binding: MoveSearchBinding7
    /**
     * True while the filter popup is shown, so onBackPressed closes the panel instead of leaving.
     */
    private var panelOpen = false
    /**
     * Target top margin from the last expandPanel call, used as the start value whenever the panel
     * slides closed.
     */
    private var listHeight = 0
    private var sortType = 0
    /**
     * After setupScreenSizes this holds the usable height below header and status bar, not the raw
     * display height.
     */
    private var screenHeight = 0
    private var headerHeight = 0
    private var tabMode = false
    /**
     * Running horizontal offset summed by onTabScrolled in tab mode and reset to 0 outside it.
     */
    private var tabScrollX = 0

    /**
     * Set by handleSchemeUrl and read by initHeader, so the URL must be parsed before the header
     * is set up.
     */
    private var headerTypeEnabled = false
    /**
     * Used as a stack: the last element is the top, pushed by pushRelationKeyword and removed by
     * popRelationKeyword.
     */
    private var relationKeywords = mutableListOf<RelationKeywordData>()
    /**
     * Assigned only by addFragmentOnce, so it stays uninitialized when the URL fails the scheme
     * check.
     */
    lateinit var fragment: Fragment
    private val viewModel: MoveSearchViewModel by viewModels()

    /**
     * Stored by setMenuData so showMenuPopup can reopen the list at menuPosition.
     */
    private var menuData = mutableListOf<MoveMenuSubData>()
    private var menuPosition = 0

    companion object {}

    /**
     * handleSchemeUrl must run before initClickListeners and initHeader, because it sets the
     * sortType and headerTypeEnabled values that they read. A missing "url" extra makes the !!
     * throw.
     */
    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.move_search)

        binding.viewModel = viewModel
        val schemeUrl = intent.getStringExtra("url")
        viewModel.clearFilterState()
        handleSchemeUrl(schemeUrl!!)
        initClickListeners()
        initViewModel(this, binding.bottomView)

        setObserve()
        initHeader()
        clearRelationKeywords()
    }

    /**
     * Duplicates are detected by class name, not by tag, so a second MoveSearchFragment is never
     * added. When one already exists, the field is set to that existing instance.
     */
    private fun addFragmentOnce(fragment: Fragment, tag: String) {
        val container = binding.fragmentContainer
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        val existing = fm.fragments.firstOrNull { it.javaClass.name == fragment.javaClass.name }
        this.fragment = existing ?: fragment

        if (existing == null) {
            // The transaction is committed only when something was added. commitAllowingStateLoss
            // does not throw if state was already saved, but the add can then be lost on restore.
            transaction.add(container.id, fragment, tag)
            transaction.commitAllowingStateLoss()
        }
    }

    private fun handleSchemeUrl(url: String) {
        val checker = UriChecker(url)
        val helper = UriHelper(url)

        val schemeType = helper.protocol
        val host = helper.host

        // Links failing this check add no fragment and leave sortType at 0.
        if (checker.isQoo10Scheme) {
            val keyword = helper.getParamterSearchValue("keyword", "")
            var category = helper.getParamterValue("category", "")
            val categoryLarge = helper.getParamterValue("categoryParent", "")
            val categorySmall = helper.getParamterValue("categorySmall", "")
            val keywordType = helper.getParamterValue("keywordType", "")
            val gartaVelType = helper.getParamterValue("gartaVelType", "")
            // "sort=3" gives 3, while a missing or non-numeric value such as "abc" gives 0.
            sortType = helper.getParamterValue("sort", "0")?.toIntOrNull() ?: 0

            // The gdlc_cd fallback and the affiliate cookie from jaehuid apply only when no
            // category parameter was given.
            if (TextUtils.isEmpty(category)) {
                category = helper.getParamterValue("gdlc_cd", "")
                if (helper.getParametersMap()["jaehuid"] != null) {
                    CommWebManager.setAffiliateCookie(helper.getParametersMap()["jaehuid"] as String?)
                }
            }
            // keyword "shoes" with empty category gives true; keyword "shoes" with category "100"
            // gives false.
            headerTypeEnabled = keyword != "" && (category == null || category.isEmpty())
            // The !! throws if the URL has no readable keyword value.
            addFragmentOnce(
                MoveSearchFragment.newInstance(
                    keyword!!, category, categoryLarge, categorySmall,
                    keywordType, gartaVelType, sortType
                ), MoveSearchFragment::class.java.name
            )
        }
    }

    private val animationDuration: Int = 300

    private fun initHeader() {
        binding.headerView.setHeaderType(headerTypeEnabled)

        val clickModel = this.clickModel
        val configManager = ConfigManager.getInstance()
        binding.headerView.bindData(clickModel, configManager)
        binding.headerView.initAnalytics(analyticsManager, providerFactory)

        binding.filterPopup.setActivity(this)
        // A zero duration moves the popup at once to 100px below the screen and hides the overlay,
        // so it starts out of view.
        animatePanel(
            false, 0,
            0, 0
        )

        setupScreenSizes()
    }

    private fun setObserve() {
        // Each emission opens the filter popup with the emitted value as filter id; collection
        // lasts as long as lifecycleScope.
        lifecycleScope.launch {
            viewModel.pagingFlow.collect {
                toggleFilter(true, it)
            }
        }

        // A null value makes the !! throw; a true value hands the view model to the header's
        // filter view.
        viewModel.filterReadyLiveData.observe(this) { isReady ->
            if (isReady!!) {
                val filterView = binding.headerView.mBinding.filterView
                filterView.setFilterData(viewModel)
            }
        }
    }

    fun setTabScrollX(x: Int) {
        tabScrollX = x
    }

    fun setLoadingVisible(isShow: Boolean) {
        if (isShow) {
            binding.loadingAnimation.visibility = View.VISIBLE
            binding.loadingAnimation.loadImage(R.drawable.gif_loading_search)
        } else {
            binding.loadingAnimation.visibility = View.GONE
        }
    }

    /**
     * The type argument is ignored; the result is 0 until setupScreenSizes has run.
     */
    override fun indexOfType(type: String): Int {
        return screenHeight
    }

    fun showSearchPopup(isOpen: Boolean) {
        // Opens the sort popup on the row at viewModel.filterIndex.
        binding.filterPopup.showSortPopup(viewModel.filterIndex, this)
    }

    fun setTabMode(bMode: Boolean) {
        tabMode = bMode
    }

    /**
     * In tab mode, offsets are added up and sent to the fragment: scrolls of 30 then -10 leave
     * tabScrollX at 20. The cast throws unless fragment is a MoveSearchFragment. Otherwise the
     * header's filter view scrolls itself and the offset resets.
     */
    fun onTabScrolled(totalX: Int, isTab: Boolean) {
        this.tabMode = isTab
        if (isTab) {
            tabScrollX += totalX
            (fragment as MoveSearchFragment).onTotalXChanged(totalX)
            // The page value receives this call's delta, not the running total.
            viewModel.pageLiveData.value = totalX
        } else {
            binding.headerView.mBinding.filterView.scrollTabBy(totalX, isTab)
            tabScrollX = 0
        }
    }


    fun getFilterView(): MoveSearchFilterView {
        return binding.headerView.mBinding.filterView
    }

    fun getLastRelationKeyword(): RelationKeywordData? {
        return try {
            // last() throws on an empty list; the catch turns that into null.
            relationKeywords?.last()
        } catch (e: Exception) {
            Logger.d(e)
            null
        }
    }

    override fun setSelectedId(id: String) {
        // The id is not used; any selection just slides the panel closed from listHeight.
        animatePanel(false, animationDuration, listHeight, 0)
    }

    fun getTabScrollX(): Int {
        return tabScrollX
    }

    override fun getSearchViewModel(): MoveSearchViewModel {
        return viewModel
    }

    override fun applySearchResult(selectPopupItemData: List<*>, searchInfo: MoveSearchInfo) {
        viewModel.clearSelections()
        // Page 1 and an empty lastSection make the new search start from the first page.
        searchInfo.pageNo = (1)
        searchInfo.lastSection = ("")

        if (viewModel.isFilterAvailable()) {
            viewModel.applyCategoryFilter(searchInfo)
            viewModel.restoreBrandSelection(searchInfo)
            viewModel.requestSearch(searchInfo)
        } else {
            viewModel.setSearchable(true)
            viewModel.loadSearchResults(searchInfo)
        }
    }

    override fun getSearchInfoData(): MoveSearchInfo = viewModel.currentSearchInfo


    fun setBottomSheetVisible(isShow: Boolean) {
        binding.emptyView.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun onSortSelected(selectPos: Int, selectTitle: String) {
        setSelectedId("")
        // The position is stored both as filterIndex and as sort, so the popup reopens on the
        // chosen row.
        viewModel.filterIndex = selectPos
        viewModel.currentSearchInfo.pageNo = (1)
        viewModel.currentSearchInfo.lastSection = ("")
        viewModel.currentSearchInfo.sort = (selectPos)

        viewModel.title = selectTitle
        if (viewModel.isFilterAvailable()) {
            viewModel.requestSearch(viewModel.currentSearchInfo)
        } else {
            viewModel.loadSearchResults(viewModel.currentSearchInfo)
        }
    }

    override fun recodeReferer(setTrackingData: Boolean) {

    }

    fun clearRelationKeywords() {
        relationKeywords = mutableListOf()
    }

    fun initClickListeners() {
        binding.mOverlay.setOnClickListener { animatePanel(false, animationDuration, listHeight, 0) }
        // Reads the sortType set by handleSchemeUrl, which is why onCreateSafe calls this
        // afterwards.
        viewModel.title = getSortTitle(sortType)
    }

    private fun getSortTitle(sortType: Int): String {
        // Values 0 to 6 have titles; anything else, such as -1 or 7, falls back to the relevance
        // title.
        return when (sortType) {
            0 -> {
                resources.getString(R.string.move_search_sort_relevance)
            }

            1 -> {
                resources.getString(R.string.move_search_sort_new)
            }

            2 -> {
                resources.getString(R.string.move_search_sort_price_asc)
            }

            3 -> {
                resources.getString(R.string.move_search_sort_price_desc)
            }

            4 -> {
                resources.getString(R.string.move_search_sort_sold)
            }

            5 -> {
                resources.getString(R.string.move_search_sort_expected_delivery)
            }

            6 -> {
                resources.getString(R.string.move_search_sort_review)
            }

            else -> {
                resources.getString(R.string.move_search_sort_relevance)
            }
        }
    }

    fun isTabMode(): Boolean {
        return tabMode
    }

    /**
     * Opening animates topMargin from pastHeight, or from the display height when pastHeight is 0,
     * down to height. Closing animates from height to display height plus 100. Example: a 2000px
     * display with expandPanel(800, 0) runs 2000 to 800 over 300ms, and closing runs 800 to 2100.
     * speed is the duration in ms.
     */
    fun animatePanel(isOpen: Boolean, speed: Int, height: Int, pastHeight: Int) {
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        var animator: ValueAnimator
        // One params object is reused for every frame, and reassigning it to layoutParams each
        // frame makes the popup lay out again at the new margin.
        val marginLayout = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        if (isOpen) {
            panelOpen = true
            binding.mOverlay.visibility = View.VISIBLE
            animator = if (pastHeight != 0) {
                ValueAnimator.ofInt(pastHeight, height)
            } else {
                ValueAnimator.ofInt(size.y, height)
            }
            animator.addUpdateListener { valueAnimator ->
                val topMargin = valueAnimator.animatedValue as Int
                marginLayout.topMargin = topMargin
                binding.filterPopup.layoutParams = marginLayout
            }
            animator.duration = speed.toLong()
            animator.start()
        } else {
            panelOpen = false
            binding.mOverlay.visibility = View.GONE
            animator = ValueAnimator.ofInt(height, 100 + size.y)
            animator.addUpdateListener { valueAnimator ->
                val topMargin = valueAnimator.animatedValue as Int
                marginLayout.topMargin = topMargin
                binding.filterPopup.layoutParams = marginLayout
            }
            animator.duration = speed.toLong()
            animator.start()
        }
    }

    override fun onBackPressed() {
        if (panelOpen) {
            animatePanel(false, animationDuration, listHeight, 0)
        } else if (relationKeywords?.size!! > 0) {
            viewModel.currentSearchInfo.category = ""
            // The !! cannot fail here because the size check ensured a last element.
            applyRelationKeyword(getLastRelationKeyword(), getLastRelationKeyword()!!.gartaVelType)
            popRelationKeyword()
        } else {
            super.onBackPressed()
        }
    }

    fun applyRelationKeyword(relationKeywordData: RelationKeywordData?, gartaVelType: String) {
        if (relationKeywordData != null) {
            // With fewer than two stacked keywords, bg_color is cleared before searching.
            if (relationKeywords.size < 2) {
                relationKeywordData.bg_color = ("")
            }
            // The fragment is found by class name, as in addFragmentOnce; nothing happens if it is
            // absent.
            val searchFragment = supportFragmentManager.fragments.firstOrNull {
                it.javaClass.name == MoveSearchFragment::class.java.name
            } as? MoveSearchFragment
            searchFragment?.onSearchRequested(
                relationKeywordData.keyword,
                relationKeywordData.bg_color, gartaVelType
            )
        }
    }

    fun popRelationKeyword() {
        try {
            // An empty list makes removeAt(-1) throw, which is caught and logged.
            relationKeywords?.removeAt(relationKeywords.size - 1)
        } catch (ignored: Exception) {
            Logger.d(ignored)
        }
    }

    // Height left for the list: screen minus header and status bar
    fun setupScreenSizes() {
        KeyboardUtils.runSafely {
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            screenHeight = size.y
            // At density 3 this is 180 + 495 = 675px. On a 2000px display with a 75px status bar,
            // screenHeight ends at 2000 - 675 - 75 = 1250. A status bar taller than 150px also
            // subtracts the navigation bar height from the header.
            headerHeight = AppUtils.dpToPx(this, 60f) + AppUtils.dpToPx(this, 165f)
            if (AppUtils.getStatusBarHeight(resources) > 150) {
                headerHeight -= AppUtils.getNavigationBarHeight(resources)
            }
            screenHeight -= headerHeight
            screenHeight -= AppUtils.getStatusBarHeight(resources)
        }
    }

    fun toggleFilter(isOpen: Boolean, filterId: String) {
        if (isOpen) {
            binding.mOverlay.visibility = View.VISIBLE
            panelOpen = true
            // The popup gets the view model's filter items and its category and brand header
            // positions.
            val orderData =
                MoveFilterOrderData()
            orderData.searchListData = viewModel.filterItems
            orderData.cateHeaderPos = viewModel.categoryPosition
            orderData.brandHeaderPos = viewModel.brandPosition
            orderData.defaultSearchYn = viewModel.defaultSearchYn

            binding.filterPopup.showFilterPopup(orderData, this, filterId)
        } else {
            binding.mOverlay.visibility = View.GONE
            panelOpen = false
            // Closing starts from top margin 0, not from listHeight.
            animatePanel(false, animationDuration, 0, 0)
        }
    }

    fun setMenuData(lcData: MutableList<MoveMenuSubData>, lcPos: Int) {
        menuData = lcData
        menuPosition = lcPos
        // lcPos must be a valid index into lcData; otherwise get throws. The category bar's title (countText; titleText
        // is the cart badge, which SearchHeaderBinding2 binds).
        binding.headerView.mBinding.countText.text = lcData.get(lcPos).categoryName
    }

    fun showMenuPopup(isOpen: Boolean) {
        binding.filterPopup.showLpPopup(menuData, menuPosition, this)
    }

    fun expandPanel(height: Int, pastHeight: Int) {
        // Recording the height lets later closes from the overlay, back or sort selection slide
        // from the same position.
        listHeight = height
        animatePanel(true, animationDuration, height, pastHeight)
    }

    fun pushRelationKeyword(relationKeyword: RelationKeywordData?) {
        try {
            // A null argument makes !! throw; it is caught, so nothing is pushed.
            relationKeywords.add(relationKeyword!!)
        } catch (ignored: Exception) {
            Logger.d(ignored)
        }
    }

    fun setKeywordTransition(prevNm: String, relationNm: String, nextNm: String, moveX: Float, keywordX: Int) {
        binding.headerView.animateRelationMove(prevNm, relationNm, nextNm, moveX, keywordX)
    }

    /**
     * Parcelable members write nothing, and 0 reports no special contents such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

}
