/*
 * A view model for a search screen that extends SearchViewModel. It turns each WelteNorSearchData
 * response into recycler rows and handles the user's category and sort choices. It also turns a
 * brand passed in at start into a selected brand filter. searchByCategoryAndBrand and
 * selectCategory build a fresh SearchInfo. The WelteNorSearchRequest helper created in
 * initRequestHelper loads the data, and responses arrive in update, which builds the rows, posts
 * them and notifies the listener. categoryList, sortList and selectedBrand carry over between
 * pages. categoryChanging is set in selectCategory and cleared at the end of update, and
 * brandFilterApplied is set in searchByCategoryAndBrand and cleared in consumePendingFilterPair.
 */
package net.sytador.common.shopping.weltenor.presentation.viewmodel

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import app.binding.adapter.ModuleItems
import analytics2.AnalyticsLogger
import app.search.weltenor.WelteNorSearchRequest
import app.cache.NetworkCacheDao
import com.google.gson.Gson
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.di.SchedulerHolder as SchedulerProvider
import app.goods.mapper.NewGoodsMapper
import app.keyword.KeywordRepository
import app.util3.LogPrinter
import weltenor.mapper.WelteNorBrandMapper
import weltenor.mapper.WelteNorMainMapper
import weltenor.mapper.WelteNorSortMapper
import goods.GoodsCommonRepository
import app.util2.AccessLogger
import java.util.Observable
import net.sytador.common.data.models.goods.NewGoodsData
import net.sytador.common.data.models.module.SectionInfoItem
import net.sytador.common.data.models.searchresult.FilterItemData
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.data.remote.service.SearchListService
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.module.api.ApiRequestHelper
import net.sytador.common.weltenor.data.models.WelteNorSearchData
import net.sytador.common.weltenor.domain.models.WelteNorBrandViewObject
import net.sytador.common.weltenor.domain.models.WelteNorCategoryViewObject
import net.sytador.common.weltenor.domain.models.WelteNorSortViewObject
import net.sytador.common.searchresult.SearchResultListener
import net.sytador.common.searchresult.SearchViewModel
import net.sytador.common.searchresult.data.FilterSelectItemData
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorModuleActivity
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.qlibrary.contents.ContentsManager2

/**
 * Built through assisted injection: only apiName is given at creation, and every other dependency
 * is passed straight to SearchViewModel.
 */
class WelteNorSearchViewModel @AssistedInject constructor(
    private val application: Application,
    @Assisted private val apiName: String,
    private val keywordRepository: KeywordRepository,
    private val searchService: SearchListService,
    private val analyticsManager: AnalyticsLogger,
    private val networkService: ApiService,
    private val gson: Gson,
    private val schedulerProvider: SchedulerProvider,
    private val writeAccessLogger: AccessLogger,
    private val logPrinter: LogPrinter,
    private val contentsManager2: ContentsManager2,
    private val networkCacheDao: NetworkCacheDao,
    private val goodsCommonRepository: GoodsCommonRepository
) : SearchViewModel(
    application,
    apiName,
    networkService,
    searchService,
    analyticsManager,
    gson,
    keywordRepository,
    schedulerProvider,
    writeAccessLogger,
    logPrinter,
    contentsManager2,
    networkCacheDao,
    goodsCommonRepository
) {
    @AssistedFactory
    interface Factory {
        /**
         * The apiName given here is compared against "GetWelteNorSearchItems" and
         * "GetWelteNorBestSeller" to switch the brand-filter and best-seller behaviour.
         */
        fun create(apiName: String): WelteNorSearchViewModel
    }

    /**
     * Replaced only when a response has a non-empty ctgList, so later pages without categories
     * keep the last list.
     */
    private var categoryList: List<WelteNorCategoryViewObject> = emptyList()
    /**
     * Stays null until a response carries sort options, and is replaced only by a non-empty sort
     * list.
     */
    private var sortList: List<WelteNorSortViewObject>? = null
    /**
     * Set from a response's brand. It is cleared on a category change, or when the SearchInfo's
     * brand numbers no longer include this brand's number.
     */
    private var selectedBrand: WelteNorBrandViewObject? = null
    /**
     * A brand was passed to searchByCategoryAndBrand and has not yet been turned into a brand
     * filter selection by consumePendingFilterPair.
     */
    private var brandFilterApplied = false

    /** The current sort value, posted each time the sort type changes. */
    val brandLiveData = MutableLiveData<String>()

    /**
     * Re-runs the search with the current searchInfo through the superclass's setSearchInfo.
     */
    fun searchWithFilter(callBackListener: SearchResultListener?, isFilter: Boolean) {
        setSearchInfo(searchInfo, callBackListener, isFilter)
    }

    fun selectSort(index: Int, item: WelteNorSortViewObject) {
        // A non-numeric value falls back to 1, so "3" sets 3 and "abc" sets 1. runCatching also
        // maps any thrown exception to 1.
        sortTypeField.set(runCatching { item.value.toIntOrNull() ?: 1 }.getOrDefault(1))
        brandLiveData.postValue(sortTypeField.get().toString())
        requestHelper?.changeSortType(sortTypeField.get() as Int)
    }

    fun selectCategory(index: Int, item: WelteNorCategoryViewObject) {
        // Picking the already-selected category does nothing. An unset categoryField counts as
        // "0", so an item with qmCtg "0" is ignored when nothing is selected yet.
        if (item.qmCtg == (categoryField.get() as String? ?: "0")) return

        // Brand, related keywords and any pending request are cleared before the category fields
        // and searchInfo change.
        clearSelectedBrand()
        (activity as? WelteNorModuleActivity)?.clearRelationKeywords()
        requestHelper?.cancelRequest()
        // Stays true until update handles the next response. Until then an empty result shows 17,
        // and page 1 calls onFilterSelected instead of onSearchInfoUpdated.
        categoryChanging = true
        categoryField.set(item.qmCtg)
        categoryLiveData.postValue(item.qmCtg)

        // The fresh SearchInfo drops promotion and brand and restarts at page 1. It carries over
        // only weltenor_yn, filterType and sortType.
        val fixNewSearchInfo = SearchInfo()
        fixNewSearchInfo.setCtg(item.qmCtg)
        fixNewSearchInfo.promotion_yn = ""
        fixNewSearchInfo.brandNo = ""
        fixNewSearchInfo.brandSlotNo = ""
        fixNewSearchInfo.pageNo = 1
        fixNewSearchInfo.setQmCtg(item.qmCtg)
        fixNewSearchInfo.weltenor_yn = searchInfo?.weltenor_yn
        fixNewSearchInfo.filterType = searchInfo?.filterType
        fixNewSearchInfo.sortType = searchInfo?.sortType
        searchInfo = fixNewSearchInfo
        // The listener receives the freshly built SearchInfo, and the activity's filters are reset
        // afterwards.
        searchResultListener?.onSearchRequested(searchInfo!!)
        (activity as? WelteNorModuleActivity)?.resetFilters()
    }

    fun searchByCategoryAndBrand(
        pContext: Context,
        qmCtg: String,
        brandSlotNo: String,
        brandNo: String,
        callBackListener: SearchResultListener
    ) {
        // The default category code is "1000".
        val defaultCategoryCode = defaultCategoryCode()
        val fixNewSearchInfo = SearchInfo()
        fixNewSearchInfo.pageNo = 1
        // ctg falls back to "1000" only for an empty qmCtg on the best-seller API. Otherwise it
        // stays as given, even empty, while setQmCtg below always keeps the raw qmCtg.
        fixNewSearchInfo.setCtg(if (TextUtils.isEmpty(qmCtg) && isBestSellerRequest()) defaultCategoryCode else qmCtg)
        fixNewSearchInfo.brandNo = brandNo
        fixNewSearchInfo.brandSlotNo = brandSlotNo
        fixNewSearchInfo.weltenor_yn = "Y"
        fixNewSearchInfo.filterType = "WELTENOR"
        fixNewSearchInfo.setQmCtg(qmCtg)

        // Unlike ctg, the displayed category uses "1000" for any empty qmCtg, whatever the API.
        val resolvedCategoryCode = if (TextUtils.isEmpty(qmCtg)) defaultCategoryCode else qmCtg
        categoryField.set(resolvedCategoryCode)
        categoryLiveData.postValue(resolvedCategoryCode)
        initSearch(pContext, fixNewSearchInfo, callBackListener)
        // Only the "GetWelteNorSearchItems" API with a brand slot or brand number marks a brand
        // filter as pending. The flag is set after initSearch has been called.
        if (apiName == "GetWelteNorSearchItems" && (brandSlotNo.isNotEmpty() || brandNo.isNotEmpty())) {
            brandFilterApplied = true
        }
    }

    /**
     * Builds the rows for one response. Category, section, sort, brand and the type 210 row appear
     * only on page 1. Goods rows are added on every page, followed by either an empty-result row
     * or a type 220 row.
     */
    private fun buildRecyclerItems(welteNorSearchData: WelteNorSearchData, searchInfo: SearchInfo): List<RecyclerItems<*>> {
        val list = ArrayList<RecyclerItems<*>>()
        var categoryPosition = -1
        val gaProductType = welteNorSearchData.GAProductType ?: ""
        val firstPage = searchInfo.pageNo == 1
        welteNorSearchData.ctgList?.takeIf { it.isNotEmpty() }?.let { ctgList ->
            WelteNorMainMapper.toCategoryViewObjects(ctgList, gaProductType)?.toMutableList()?.let { categories ->
                val defaultCode = defaultCategoryCode()
                if (categories.none { it.qmCtg == defaultCode }) {
                    // If no mapped category has the default code "1000", a leading entry with that
                    // code is inserted at index 0.
                    categories.add(0, WelteNorCategoryViewObject("全体", defaultCode, "", ""))
                }
                categoryList = categories
            }
        }
        if (firstPage && categoryList.isNotEmpty()) {
            list.add(RecyclerItems.create(208, categoryList))
        }
        if (firstPage && categoryList.isNotEmpty() && !isBestSellerRequest()) {
            // fieldInfo keeps this section item, and onFilterEmpty later reads its count.
            val sectionInfo = listOf(SectionInfoItem(welteNorSearchData.totalCnt))
            fieldInfo.set(sectionInfo.first())
            list.add(RecyclerItems.create(5, sectionInfo))
        }
        // A response without sort options keeps the previous sortList, and that list is still
        // shown on page 1.
        welteNorSearchData.sort?.takeIf { it.isNotEmpty() }?.let { WelteNorSortMapper.toSortViewObjects(it) }?.let {
            sortList = it
        }
        if (firstPage) {
            sortList?.let {
                list.add(RecyclerItems.create(216, it))
                runCatching {
                    // Fall back to the first sort option when the current sort type is not offered
                    if (sortList?.any { sort -> sort.value == sortTypeField.get().toString() } != true) {
                        // Example: offered values ["2","5"] with current sort 1 sets sort 2 and
                        // posts "2". A non-numeric first value throws in toInt, runCatching
                        // swallows it, and the sort stays unchanged.
                        val value = sortList?.firstOrNull()?.value ?: "1"
                        sortTypeField.set(value.toInt())
                        brandLiveData.postValue(value)
                    }
                }
            }
        }
        // A response without a brand leaves the earlier selectedBrand in place. Its row shows only
        // when it has an image URL.
        welteNorSearchData.brand?.let { selectedBrand = WelteNorBrandMapper.toBrandViewObject(it, gaProductType) }
        if (firstPage && !TextUtils.isEmpty(selectedBrand?.imageUrl)) {
            list.add(RecyclerItems.create(209, selectedBrand))
        }
        if (firstPage) {
            list.add(RecyclerItems.create(210))
            // Remembers where the type 210 row sits so it can be removed when page 1 has no goods.
            categoryPosition = list.size - 1
        }
        val hasGoods = appendNewGoodsItems(list, welteNorSearchData.items, gaProductType)
        // An empty page 1 gets row 19 if a filter is selected and the category did not just
        // change, and row 17 otherwise. The type 210 row is then dropped. Any other page, even one
        // with no goods, ends with a type 220 row.
        if (firstPage && !hasGoods) {
            if (!categoryChanging && hasSelectedFilter()) {
                list.add(RecyclerItems.create(19))
            } else {
                list.add(RecyclerItems.create(17))
            }
            list.removeAt(categoryPosition)
        } else {
            list.add(RecyclerItems.create(220, 80f))
        }
        return list
    }

    /**
     * True when at least one filter in filterList is selected.
     */
    private fun hasSelectedFilter(): Boolean =
        filterList.any { it.isSelect }

    private fun clearSelectedBrand() {
        selectedBrand = null
    }

    private fun defaultCategoryCode(): String = "1000"

    private fun isBestSellerRequest(): Boolean =
        apiName == "GetWelteNorBestSeller"

    /**
     * True only when the selected brand has a name and a non-empty brand number, and filterList
     * contains a filter with id "brand".
     */
    override fun isFilterEnabledByDefault(): Boolean =
        selectedBrand?.brandNm.orEmpty().isNotEmpty() &&
            selectedBrand?.brandNo?.toString().orEmpty().isNotEmpty() &&
            filterList.any { it.id == "brand" }

    /**
     * Returns null, leaving the flag untouched, when there is no selected brand. A missing name or
     * number also returns null but clears the pending flag.
     */
    override fun consumePendingFilterPair(): Pair<Boolean, FilterSelectItemData>? {
        val brand = selectedBrand ?: return null
        if (!brandFilterApplied || TextUtils.isEmpty(brand.brandNm) || TextUtils.isEmpty(brand.brandNo.toString())) {
            brandFilterApplied = false
            return null
        }

        val brandCode = brand.brandNo.toString()
        val brandFilter = filterList.firstOrNull { it.id == "brand" }
        // If the brand filter already has an item with this brand's code, that item is marked
        // selected and returned as the selection.
        val pair = brandFilter?.items?.firstOrNull { it.code == brandCode }?.let { filterItem ->
            val filterData = FilterSelectItemData().apply {
                isSelect = true
                id = "brand"
                name = filterItem.name
                code = filterItem.code
                itemData = filterItem
            }
            filterItem.isSelect = true
            brandFilterApplied = false
            Pair(true, filterData)
        } ?: brandFilter?.let {
            // The brand is not among the filter items yet, so add it as the only one
            val newItem = FilterItemData().apply {
                name = brand.brandNm
                code = brandCode
            }
            val filterData = FilterSelectItemData().apply {
                isSelect = true
                id = "brand"
                name = newItem.name
                code = newItem.code
                itemData = newItem
            }
            newItem.isSelect = true
            it.items = mutableListOf(newItem)
            brandFilterApplied = false
            Pair(true, filterData)
        }

        // A non-null pair always comes with the flag cleared. The brand then moves from
        // searchInfo's brandNo and brandSlotNo into the filter selection.
        if (!brandFilterApplied && pair != null) {
            searchInfo?.brandNo = ""
            searchInfo?.brandSlotNo = ""
        }
        return pair
    }

    /**
     * After the superclass handling, the listener gets the total count saved from page 1's section
     * item, if there is one.
     */
    override fun onFilterEmpty() {
        super.onFilterEmpty()
        (fieldInfo.get() as? SectionInfoItem)?.getCount()?.let { searchResultListener?.onItemChanged(it) }
    }

    override fun onSearchInfoChanged(searchInfo: SearchInfo) {
        super.onSearchInfoChanged(searchInfo)
        // Forwarding is skipped while a load runs or when the helper is not a WelteNorSearchRequest.
        if (moreLoading || requestHelper !is WelteNorSearchRequest) return

        // The brand row is kept only while the new SearchInfo still lists the selected brand's
        // number.
        if (selectedBrand != null && !searchInfo.getBrandNoArr().contains(selectedBrand?.brandNo?.toString().orEmpty())) {
            clearSelectedBrand()
        }
        (requestHelper as WelteNorSearchRequest).changeSearchInfo(searchInfo)
    }

    override fun initRequestHelper(
        application: Application,
        apiName: String,
        writeAccessLogger: AccessLogger,
        networkService: ApiService,
        searchService: SearchListService,
        logPrinter: LogPrinter
    ) {
        requestHelper = WelteNorSearchRequest(application, apiName, writeAccessLogger, networkService, searchService)
    }

    /**
     * Like onSearchInfoChanged, it forwards the SearchInfo to the helper only when no load is
     * running.
     */
    override fun applySearchInfo(searchInfo: SearchInfo, callBackListener: SearchResultListener?) {
        super.applySearchInfo(searchInfo, callBackListener)
        if (moreLoading || requestHelper !is WelteNorSearchRequest) return
        (requestHelper as WelteNorSearchRequest).changeSearchInfo(searchInfo)
    }

    /**
     * Only WelteNorSearchData results are handled. The page number comes from the helper and
     * defaults to 1.
     */
    override fun update(helper: Observable?, arg: Any?) {
        super.update(helper, arg)
        val page = (helper as? ApiRequestHelper)?.currentPageNumber ?: 1
        if (arg is WelteNorSearchData) {
            loadingField().set(false)
            if (page == 1) {
                recyclerItems.clear()
                bannerLiveData.postValue(page.toString())
            } else {
                // Later pages remove the trailing type 220 rows before new rows are appended, so
                // only the newest page ends with one.
                recyclerItems.removeAll { it.itemViewType == 220 }
                brandBannerAdded = false
            }
            val itemList = buildRecyclerItems(arg, searchInfo ?: SearchInfo())
            // Uses the size before appending. Example: 30 existing rows and 21 new rows give 10 +
            // 30 + 10 = 50. On page 1 the existing count is 0 after the clear.
            itemCount = 10 + recyclerItems.size + itemList.size / 2

            recyclerItems.addAll(itemList)
            // Page 1 gets a new timestamp. Later pages keep the previous ModuleItems' timestamp,
            // or 0 if there is none.
            val timestamp = if (page == 1) System.currentTimeMillis() else (itemsLiveData.value as? ModuleItems)?.currentTimeStamp ?: 0L
            // A copy of recyclerItems is posted, so later changes to recyclerItems do not alter
            // the posted list.
            itemsLiveData.value = ModuleItems(ArrayList(recyclerItems), timestamp)

            moreLoading = false
            postLoadingState(moreLoading)
            searchInfo?.setInitFilter(false)
            resultLoadedField.set(true)
            if (!TextUtils.isEmpty(searchInfo?.searchInput)) {
                categoryField.set(searchInfo?.searchInput)
            }
            searchInfo?.researchYn = "Y"
            if (page == 1) {
                // On page 1, the listener gets onSearchInfoUpdated unless the category just changed. Otherwise
                // it gets onFilterSelected.
                if (searchResultListener != null && !categoryChanging) {
                    searchResultListener!!.onSearchInfoUpdated(searchInfo!!)
                } else {
                    searchResultListener?.onFilterSelected(searchInfo!!)
                }
                searchInfoField.set(searchInfo)
            }
            runCatching { commandLiveData?.postValue("finish") }
            onFilterDataReady()
            moreLoading = false
            postLoadingState(moreLoading)
            // Cleared last because buildRecyclerItems and the page-1 listener choice above both
            // read it.
            categoryChanging = false
        }
    }

    /**
     * Returns false for a null or empty list without adding rows. Otherwise it adds one type 203
     * row per item and returns true.
     */
    private fun appendNewGoodsItems(
        target: MutableList<RecyclerItems<*>>,
        items: List<NewGoodsData>?,
        gaProductType: String
    ): Boolean {
        val isBestSeller = isBestSellerRequest()
        // Continue numbering after the last goods item already in the list
        val lastGoodsItem = recyclerItems.lastOrNull { it.itemViewType == 203 }
        // Numbering continues from recyclerItems, not from target. Example: a last decorationIndex
        // of 19 starts the new items at 20. On page 1 recyclerItems was just cleared, so numbering
        // starts at 0.
        val decoIndex = (lastGoodsItem?.item as? NewGoodsViewObject)?.decorationIndex?.plus(1) ?: 0

        // A null or empty list counts as no goods.
        if (items.isNullOrEmpty()) {
            return false
        }

        items.forEachIndexed { index, goodsData ->
            val decorationIndex = index + decoIndex
            // Best-seller items get rank decorationIndex + 1, so index 20 is ranked 21. All other
            // requests pass 0.
            val keywordRank = if (isBestSeller) decorationIndex + 1 else 0
            target.add(
                RecyclerItems.create(
                    203,
                    NewGoodsMapper.toViewObject(goodsData, gaProductType, keywordRank, decorationIndex)
                )
            )
        }
        return true
    }

    companion object
}
