package net.sytador.common.module.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import constants.FilterConstants
import net.sytador.common.data.models.module.FilterOrderData
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.data.models.searchresult.FilterId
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

    fun setRelationInterface(fri: FilterRelationInterface?) {
        relationInterface = fri
    }

    fun getRelationInterface(): FilterRelationInterface? = relationInterface

    fun setRequestCache(cache: RequestCacheInterface<*>?) {
        requestCache = cache
    }

    fun getResultCount(): LiveData<String?>? = resultCount

    /** The filter order the search last received (the search view model's filter order field). */
    fun getFilterPopupData(): FilterOrderData =
        relationInterface?.searchViewModel?.filterOrderField?.get() as? FilterOrderData ?: FilterOrderData()

    /** Runs the search again with the filters picked in the sheet. */
    fun applyFilter() {
        val fri = relationInterface ?: return
        val searchInfo = fri.searchInfoData ?: return
        fri.searchViewModel?.changeSearchInfoAndRefresh(searchInfo, false)
    }

    fun resetFilter() {
        relationInterface?.resetFilter()
    }

    /** A dismissed sheet leaves no pending filter to page to. */
    fun onPopupDismissed() {
        selectFilterEvent.value = null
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
    private var tabIndex = 0
    private var categoryMoreVisible = false
    private var brandMoreVisible = false

    private var selectItemList: MutableList<FilterSelectItemData> = ArrayList()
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
        tabIndex = 0
        categoryMoreVisible = false
        brandMoreVisible = false
        selectItemList = ArrayList()
        brandNoList = ArrayList()
        shippingCodeList = ArrayList()
        categoryItems = ArrayList()
        priceItems = ArrayList()
        searchItems = ArrayList()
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

    private fun changeSelect(selectItem: FilterSelectItemData, isSelect: Boolean) {
        selectItem.isSelect = isSelect
        selectItemList.removeAll { it.id == selectItem.id && it.code == selectItem.code && it.value == selectItem.value }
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

    fun addSelectItem(itemData: FilterSelectItemData) {
        changeSelect(itemData, true)
    }

    /** pos < 0 clears every pick; otherwise only the pick at pos. */
    fun removeFilterItem(pos: Int) {
        if (pos < 0) {
            selectItemList.forEach { it.isSelect = false }
            selectItemList.clear()
        } else if (pos < selectItemList.size) {
            selectItemList.removeAt(pos).isSelect = false
        } else {
            return
        }
        refreshAll.value = true
    }

    fun updateSearchWord(word: String) {
        searchWord = word
    }

    fun getSearchWord(): String = searchWord

    fun setKeywordText(text: String) {
        keywordText = text
        searchItems.clear()
    }

    /** Text typed in the open section's search box: the items of that section whose name holds it. */
    fun setInputText(inputText: String) {
        keywordText = inputText
        searchItems.clear()
        val section = filterList.getOrNull(sectionPosition) ?: return
        if (inputText.isNotEmpty()) {
            section.items?.filter { it.name.contains(inputText, true) }?.forEach { item ->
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

    fun hasPriceFilter(): Boolean = pricePosition >= 0 || priceMin.isNotEmpty() || priceMax.isNotEmpty()

    fun hasBrandSelected(): Boolean =
        brandNoList.isNotEmpty() || selectItemList.any { FilterId.BRAND.equalsId(it.id) && it.isSelect }

    fun getSelectedPosition(): Int = selectedPosition

    fun getSectionPosition(): Int = sectionPosition

    fun getCategoryType(): String = categoryType

    fun getCategoryItems(): MutableList<SectionItem> = categoryItems

    fun getPriceItems(): MutableList<FilterSelectItemData>? = priceItems

    fun setPricePosition(pricePos: Int) {
        pricePosition = pricePos
    }

    fun getPricePosition(): Int = pricePosition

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

    /** A pick in a section's list: a category pick starts a new path of crumbs. */
    fun selectFilterItem(type: String, position: Int, headerPos: Int, isCategory: Boolean) {
        categoryType = type
        selectedPosition = position
        sectionPosition = headerPos
        if (isCategory) categoryItems.clear()
        sectionItemsUpdate.value = headerPos
    }

    /** A step down the category path: the crumb is kept and the section's items redrawn. */
    fun updateSectionItem(type: String, pos: Int, sectionPos: Int, categoryItem: SectionItem?, isCategory: Boolean) {
        categoryType = type
        selectedPosition = pos
        sectionPosition = sectionPos
        if (isCategory && categoryItem != null) categoryItems.add(categoryItem)
        sectionItemsUpdate.value = sectionPos
    }

    fun setTabType(tabType: Int) {
        tabIndex = tabType
    }

    fun getTabIndex(): Int = tabIndex

    fun changeTab(tabType: Int) {
        tabIndex = tabType
        refreshAll.value = true
    }
}
