package net.sytador.common.module.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.databinding.Observable
import androidx.lifecycle.ViewModel

import constants.FilterConstants
import net.sytador.common.data.models.module.FilterOrderData
import net.sytador.common.data.models.module.SectionInfoItem
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.data.models.searchresult.FilterId
import net.sytador.common.data.models.searchresult.FilterItemData
import net.sytador.common.module.api.RequestCacheInterface
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.searchresult.data.FilterSelectItemData
import net.sytador.common.shopping.search.SearchInfo

/**
 * Activity-scoped state of the color-lens filter sheet: the host names the filter to open
 * (setFilterId), the sheet hands in its relation interface and request cache, and the container
 * pages through the filters of the search's filter order.
 */
class FilterPopupViewModel : ViewModel() {

    private var relationInterface: FilterRelationInterface? = null
    private var requestCache: RequestCacheInterface<*>? = null
    private var selectedTabPosition = 0

    private val selectFilterEvent = MutableLiveData<String?>()
    private val resultCount = MutableLiveData<String?>()

    /** The filter to open: the container pages to it once it observes the event. */
    fun setFilterId(filterId: String) {
        selectFilterEvent.value = filterId
    }

    fun getSelectFilterEvent(): LiveData<String?> = selectFilterEvent

    fun clearSelectFilterEvent() {
        selectFilterEvent.value = null
    }

    fun setSelectedTabPosition(position: Int) {
        selectedTabPosition = position
    }

    fun getSelectedTabPosition(): Int = selectedTabPosition

    /** The sheet's search (its relation interface): its result count is posted as it changes. */
    fun setRelationInterface(fri: FilterRelationInterface?) {
        relationInterface?.searchViewModel?.fieldInfo?.removeOnPropertyChangedCallback(countCallback)
        relationInterface = fri
        fri?.searchViewModel?.fieldInfo?.addOnPropertyChangedCallback(countCallback)
        postResultCount()
    }

    /** Each result page's info section (a pick in the sheet runs the search again) brings the count. */
    private val countCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = postResultCount()
    }

    /** The sheet's "N products": the count of goods the search with the sheet's picks found (its info section). */
    private fun postResultCount() {
        val info = relationInterface?.searchViewModel?.fieldInfo?.get() as? SectionInfoItem ?: return
        resultCount.postValue(info.getCount().toString())
    }

    fun getRelationInterface(): FilterRelationInterface? = relationInterface

    fun setRequestCache(cache: RequestCacheInterface<*>?) {
        requestCache = cache
    }

    fun getResultCount(): LiveData<String?>? = resultCount

    /** The filter order the search last received (the search view model's filter order field). */
    fun getFilterPopupData(): FilterOrderData =
        relationInterface?.searchViewModel?.filterOrderField?.get() as? FilterOrderData ?: FilterOrderData()

    /**
     * Runs the search again with the filters picked in the sheet, as the full popup's Apply does
     * (FilterRelationView.setSelectPopupData): the result page keeps its filter bar and picks.
     */
    fun applyFilter() {
        val fri = relationInterface ?: return
        val searchInfo = fri.searchInfoData ?: return
        fri.searchViewModel?.reloadWithSearchInfo(searchInfo)
    }

    /**
     * Reset: each pick of the sheet's filters leaves the search as an un-tick of its row would (the
     * search runs again), and the sheet's pages redraw those rows (clearedFilterLiveData).
     */
    fun resetFilter() {
        val fri = relationInterface ?: return
        val model = fri.searchViewModel ?: return
        val ids = getFilterPopupData().colorLensFilter?.displayOrder.orEmpty()
        val picks = model.selectedFilters.filterIsInstance<FilterSelectItemData>().filter { it.id in ids }
        picks.forEach { pick -> fri.addSelectItem(pick.apply { isSelect = false }) }
        if (picks.isNotEmpty()) model.postClearedFilters(picks)
    }

    /**
     * A dismissed sheet leaves no pending filter to page to, and closes the relation view's popup state
     * that its pages opened (each page's init calls its resetFilter), as closing a filter popup does.
     */
    fun onPopupDismissed() {
        selectFilterEvent.value = null
        relationInterface?.removeFilterId("")
    }

    override fun onCleared() {
        relationInterface?.searchViewModel?.fieldInfo?.removeOnPropertyChangedCallback(countCallback)
    }

    // ---- state of the full filter popup (FilterPopupFragment) ----

    private var context: Context? = null
    private var originFilterData: FilterOrderData? = null
    private var filterData: FilterOrderData? = null
    private var filterList: MutableList<FilterData> = ArrayList()
    private var searchInfo: SearchInfo? = null
    private var priceMin = ""
    private var priceMax = ""
    private var pricePosition = -1
    private var reviewScorePosition = -1
    private var filterHidden = FilterConstants.FILTER_SHOWN
    private var searchWord = ""
    private var keywordText = ""
    private var categoryType = ""
    private var selectedPosition = -1
    private var sectionPosition = -1
    private var subCategoryPosition = -1
    private var tabIndex = 0
    private var categoryMoreVisible = false
    private var brandMoreVisible = false

    private var selectItemList: MutableList<FilterSelectItemData> = ArrayList()
    /** Every brand of the brand group while a brand search narrows it. */
    private var brandItems: MutableList<FilterItemData>? = null
    private var brandNoList: MutableList<Any?> = ArrayList()
    private var shippingCodeList: MutableList<Any?> = ArrayList()
    private var categoryItems: MutableList<SectionItem> = ArrayList()
    private var priceItems: MutableList<FilterSelectItemData> = ArrayList()
    private var searchItems: MutableList<FilterSelectItemData> = ArrayList()

    private val titleCount = MutableLiveData<String>()
    private val sectionUpdate = MutableLiveData<Int?>()
    private val sectionItemsUpdate = MutableLiveData<Int?>()
    private val refreshAll = MutableLiveData<Boolean>()

    fun setContext(context: Context) {
        this.context = context
    }

    fun setOriginFilterData(data: FilterOrderData?) {
        originFilterData = data
    }

    fun getOriginFilterData(): FilterOrderData? = originFilterData

    /** The copy the popup edits; its sections are what the adapter shows. */
    fun setFilterData(data: FilterOrderData) {
        filterData = data
        filterList = data.filter?.toMutableList() ?: ArrayList()
    }

    fun getFilterData(): MutableList<FilterData> = filterList

    /** Clears what a previous popup of this activity left behind. */
    fun initParams() {
        filterData = null
        filterList = ArrayList()
        searchInfo = null
        priceMin = ""
        priceMax = ""
        pricePosition = -1
        reviewScorePosition = -1
        filterHidden = FilterConstants.FILTER_SHOWN
        searchWord = ""
        keywordText = ""
        categoryType = ""
        selectedPosition = -1
        sectionPosition = -1
        subCategoryPosition = -1
        tabIndex = 0
        categoryMoreVisible = false
        brandMoreVisible = false
        selectItemList = ArrayList()
        brandNoList = ArrayList()
        shippingCodeList = ArrayList()
        categoryItems = ArrayList()
        priceItems = ArrayList()
        searchItems = ArrayList()
        brandItems = null
    }

    fun setSearchInfo(info: SearchInfo?) {
        searchInfo = info
    }

    fun setPriceMin(min: String?) {
        priceMin = min ?: ""
    }

    fun setPriceMax(max: String?) {
        priceMax = max ?: ""
    }

    fun getPriceMin(): String = priceMin

    fun getPriceMax(): String = priceMax

    /** A hidden popup shows its title with the number of filter types it holds. */
    fun setFilterHidden(hidden: String) {
        filterHidden = hidden
        if (FilterConstants.FILTER_HIDDEN_TYPE == hidden) {
            titleCount.value = filterList.size.toString()
        }
    }

    fun getTitleCount(): LiveData<String>? = titleCount

    fun getSectionUpdate(): LiveData<Int?>? = sectionUpdate

    fun getSectionItemsUpdate(): LiveData<Int?>? = sectionItemsUpdate

    fun getRefreshAll(): LiveData<Boolean>? = refreshAll

    fun getSelectItemList(): MutableList<FilterSelectItemData> = selectItemList

    fun getSelectedItems(): MutableList<FilterSelectItemData>? = selectItemList

    fun getBrandNoList(): MutableList<Any?> = brandNoList

    fun getShippingCodeList(): MutableList<Any?> = shippingCodeList

    /**
     * Marks the items of every section that the search already holds (selected items, brand numbers,
     * shipping codes) and the price preset matching the current range, then redraws everything.
     */
    fun initSelectData() {
        val brandNos = brandNoList.map { it.toString() }
        val shippingCodes = shippingCodeList.map { it.toString() }
        for (filter in filterList) {
            filter.items?.forEachIndexed { index, item ->
                item.isSelect = selectItemList.any { it.id == filter.id && (it.code == item.code || it.value == item.value) } ||
                        brandNos.contains(item.code) || shippingCodes.contains(item.code)
                if (priceMin.isNotEmpty() && item.minPrice == priceMin && item.maxPrice == priceMax) {
                    pricePosition = index
                }
            }
        }
        refreshAll.value = true
    }

    /** Shows the hidden filter types. */
    fun onMoreClick() {
        filterHidden = FilterConstants.FILTER_SHOWN
        refreshAll.value = true
    }

    /** Hands the picks of the popup to the search, which runs again with them, and closes the popup. */
    fun onFooterClick() {
        val fri = relationInterface ?: return
        fri.setPriceRange(priceMin, priceMax)
        fri.setSelectPopupData(selectItemList)
        fri.removeFilterId("fullPopup")
    }

    /** Picks are kept as the search keeps them (applyFilterSelection): one a filter, brands and shipping origins one a code. */
    private fun changeSelect(selectItem: FilterSelectItemData, isSelect: Boolean) {
        selectItem.isSelect = isSelect
        val byCode = FilterId.BRAND.equalsId(selectItem.id) || FilterId.SHIPPING_FROM.equalsId(selectItem.id)
        selectItemList.removeAll { it.id == selectItem.id && (!byCode || it.code == selectItem.code) }
        if (isSelect) selectItemList.add(selectItem)
    }

    fun setSelectItemState(selectItem: FilterSelectItemData, isSelect: Boolean, headerPos: Int) {
        changeSelect(selectItem, isSelect)
        sectionUpdate.value = headerPos
    }

    fun updateSelectItem(selectItem: FilterSelectItemData, isSelect: Boolean, headerPos: Int) {
        changeSelect(selectItem, isSelect)
        sectionItemsUpdate.value = headerPos
    }

    /** The rows hand in the item with its new state: a tick adds the pick, an un-tick removes it. */
    fun addSelectItem(itemData: FilterSelectItemData) {
        changeSelect(itemData, itemData.isSelect)
    }

    /**
     * The first row the brand tab's index list shows (FilterSearchViewHolder on each scroll, -1 on a
     * tab change): the list scrolls back to it (getSelectedPosition). The picks stay.
     */
    fun removeFilterItem(pos: Int) {
        selectedPosition = pos
    }

    fun updateSearchWord(word: String) {
        searchWord = word
    }

    fun getSearchWord(): String = searchWord

    /** The search box emptied or closed: the brand group lists every brand again. */
    fun setKeywordText(text: String) {
        keywordText = text
        searchItems.clear()
        brandItems?.let { all -> filterList.firstOrNull { FilterId.BRAND.equalsId(it.id) }?.items = all }
        brandItems = null
    }

    /**
     * Text typed in a brand search box (the fragment hands in no position): the brand group lists the
     * brands whose name holds it, after its first item (the tab row's, as FilterAdapter3 binds it).
     */
    fun setInputText(inputText: String) {
        keywordText = inputText
        searchItems.clear()
        val sectionPosition = filterList.indexOfFirst { FilterId.BRAND.equalsId(it.id) }
        val section = filterList.getOrNull(sectionPosition) ?: return
        val all = brandItems ?: section.items ?: return
        brandItems = all
        val found = all.drop(1).filter { it.name.contains(inputText, true) }
        section.items = (all.take(1) + found).toMutableList()
        if (inputText.isNotEmpty()) {
            found.forEach { item ->
                searchItems.add(FilterSelectItemData().apply {
                    id = section.id
                    name = item.name
                    value = item.value
                    code = item.code
                    isSelect = item.isSelect
                    itemData = item
                })
            }
        }
        sectionItemsUpdate.value = sectionPosition
    }

    fun getSearchItems(): MutableList<FilterSelectItemData> = searchItems

    fun setCategoryMoreVisible(isCategoryMore: Boolean) {
        categoryMoreVisible = isCategoryMore
        refreshAll.value = true
    }

    fun setBrandMoreVisible(isBrandMore: Boolean) {
        brandMoreVisible = isBrandMore
        refreshAll.value = true
    }

    /** FilterAdapter3 lists every category, without its "More" row, once this is true. */
    fun hasPriceFilter(): Boolean = categoryMoreVisible

    /** FilterAdapter3 lists every brand, without its "More" row, once "More" was tapped or a brand is picked. */
    fun hasBrandSelected(): Boolean = brandMoreVisible ||
        brandNoList.isNotEmpty() || selectItemList.any { FilterId.BRAND.equalsId(it.id) && it.isSelect }

    fun getSelectedPosition(): Int = selectedPosition

    /** The top category picked: FilterAdapter3 lists its sub-categories. */
    fun getSectionPosition(): Int = sectionPosition

    fun getCategoryType(): String = categoryType

    fun getCategoryItems(): MutableList<SectionItem> = categoryItems

    fun getPriceItems(): MutableList<FilterSelectItemData>? = priceItems

    fun setPricePosition(pricePos: Int) {
        pricePosition = pricePos
    }

    /** FilterAdapter3 reads this as the second category level's row, whose sub-categories it lists. */
    fun getPricePosition(): Int = subCategoryPosition

    fun setPriceRange(minPrice: String, maxPrice: String, headerPos: Int) {
        priceMin = minPrice
        priceMax = maxPrice
        pricePosition = -1
        sectionUpdate.value = headerPos
    }

    fun setReviewScorePosition(reviewScorePos: Int) {
        reviewScorePosition = reviewScorePos
    }

    fun setHeaderValue(headerPos: Int, value: String) {
        val section = filterList.getOrNull(headerPos) ?: return
        section.value = value
        sectionUpdate.value = headerPos
    }

    fun setHeaderSearchVisible(headerPos: Int, isSearchShow: Boolean) {
        val section = filterList.getOrNull(headerPos) ?: return
        section.isBrandHeaderSearch = isSearchShow
        if (!isSearchShow) setKeywordText("")
        sectionUpdate.value = headerPos
    }

    /** A crumb of the category path tapped (its row, the category group): the level that holds it is listed again. */
    fun selectFilterItem(type: String, position: Int, headerPos: Int, isCategory: Boolean) {
        categoryType = type
        if (isCategory) keepCrumbs(position)
        sectionItemsUpdate.value = headerPos
    }

    /**
     * A category row tapped (its row in the level listed, the category group): its sub-categories are
     * listed next (type "lc" below a top category, "mc" below a second level; "" the top level again).
     */
    fun updateSectionItem(type: String, pos: Int, sectionPos: Int, categoryItem: SectionItem?, isCategory: Boolean) {
        categoryType = type
        when (type) {
            "lc" -> sectionPosition = pos
            "mc" -> subCategoryPosition = pos
        }
        if (isCategory) {
            val level = CATEGORY_LEVELS.indexOf(type)
            keepCrumbs(maxOf(level - 1, 0))
            if (level > 0 && categoryItem != null) categoryItems.add(categoryItem)
        }
        sectionItemsUpdate.value = sectionPos
    }

    /** The path keeps its first [count] crumbs. */
    private fun keepCrumbs(count: Int) {
        while (categoryItems.size > count) categoryItems.removeAt(categoryItems.size - 1)
    }

    fun setTabType(tabType: Int) {
        tabIndex = tabType
    }

    fun getTabIndex(): Int = tabIndex

    fun changeTab(tabType: Int) {
        tabIndex = tabType
        refreshAll.value = true
    }

    private companion object {
        /** The category type of each level of the path, top first (FilterCategoryHolder2's steps). */
        val CATEGORY_LEVELS = listOf("", "lc", "mc", "sc")
    }
}
