package net.sytador.common.shopping.move.filterpopup.model

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import constants.FilterConstants
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.move.domain.models.filterpopup.MoveFilterOrderData
import net.sytador.common.move.domain.models.filterpopup.MoveFilterSelectArrayData
import net.sytador.common.move.domain.models.filterpopup.MoveFilterSelectItemData
import net.sytador.common.move.domain.models.menu.MoveMenuSubData
import net.sytador.common.move.domain.models.srp.MoveFilterAttrDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterBrandDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterCategoryDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterItem
import net.sytador.common.move.domain.models.srp.MoveSearchInfo
import net.sytador.common.shopping.move.filterpopup.MoveFilterInterface

/**
 * State of the move filter popup, shared by the popup fragment and its section holders (activity
 * scope). It keeps a working copy of the filter sections, the picks made in the popup (price
 * range, brands, shipping origins, colors, review score, category path and attributes) and hands
 * them to the search through [MoveFilterInterface.applySearchResult] on apply.
 */
class MoveFilterPopupViewModel : ViewModel() {

    private var context: Context? = null
    private var filterOrderData: MoveFilterOrderData? = null
    private var filterListData = MoveFilterOrderData()
    private var filterInterface: MoveFilterInterface? = null
    private var sellCustNo: String? = null
    private var defaultSearchYn = "N"
    private var searchCondition = MoveSearchInfo()
    private var selectedFilters: MutableList<MoveFilterSelectItemData> = ArrayList()
    private var filterOptions: List<MoveFilterItem> = ArrayList()
    private var originalFilterOptions: List<MoveFilterItem> = ArrayList()
    private var menuSubData: MoveMenuSubData? = null
    private var openFilterId = ""
    private var searchType = ""
    private var scrollSection = 0
    private var scrollPending = false
    private var filterType = ""

    // Price: a preset row or a typed range
    private var priceRangePos = -1
    private var priceMin = ""
    private var priceMax = ""
    var selectedPosition = -1

    private val checkedCategories: MutableList<String> = ArrayList()
    private val checkedOptions: MutableList<String> = ArrayList()
    private val checkedTags: MutableList<String> = ArrayList()
    private val checkedBrands: MutableList<String> = ArrayList()
    private var reviewPos = -1

    // Category path: positions in lc, its sub categories (mc) and theirs (sc); index 0 of each
    // sub list is the "all" entry of its parent.
    var cateLcPos = -1
    var cateMcPos = -1
    var cateScPos = -1
    private var categoryLevel = ""
    private var categoryCode = ""
    private var selectAllYn = "N"
    private var categoryFilter = false
    private val filterItems: MutableList<SectionItem> = ArrayList()

    // Attributes of the chosen category
    private var selectedCategory: MoveFilterCategoryDataVO? = null
    private var attrVisibleYn = ""
    private var needsAttrReset = false
    private var selectedAttrList: MutableList<MoveFilterSelectArrayData> = ArrayList()
    private val changedAttrList: MutableList<MoveFilterSelectArrayData> = ArrayList()
    private val attrItemList: MutableList<MoveFilterSelectArrayData> = ArrayList()

    // Brand search inside the brand section
    private var keyword = ""
    private var currentPage = 1
    private val brandItems = MutableLiveData<List<MoveFilterBrandDataVO>>()

    private val resultCount = MutableLiveData<String>()
    private val refreshPosition = MutableLiveData<Int>()
    private val clearPosition = MutableLiveData<Int>()
    private val filterUpdated = MutableLiveData<Boolean>()
    private val refreshEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun setContext(context: Context) {
        this.context = context.applicationContext
    }

    fun setFilterOrderData(data: MoveFilterOrderData?) {
        filterOrderData = data
    }

    fun getFilterOrderData(): MoveFilterOrderData? = filterOrderData

    /** The sections the popup shows: a working copy, so nothing reaches the search before apply. */
    fun getFilterListData(): MoveFilterOrderData = filterListData

    fun setFilterInterface(filterInterface: MoveFilterInterface?) {
        this.filterInterface = filterInterface
    }

    fun setSellCustNo(sellCustNo: String?) {
        this.sellCustNo = sellCustNo
    }

    fun setDefaultSearchYn(defaultSearchYn: String) {
        this.defaultSearchYn = defaultSearchYn
    }

    fun getDefaultSearchYn(): String = defaultSearchYn

    /** Clears every pick before the popup is filled again. */
    fun initFilterState() {
        clearPicks()
        selectedFilters.clear()
        openFilterId = ""
        searchType = ""
        scrollSection = 0
        scrollPending = false
        categoryFilter = false
        keyword = ""
        currentPage = 1
    }

    fun setSearchCondition(searchCondition: MoveSearchInfo?) {
        this.searchCondition = searchCondition?.deepCopy() ?: MoveSearchInfo()
    }

    fun getSearchCondition(): MoveSearchInfo = searchCondition

    /** A keyword search; a seller shop or a category listing has no keyword. */
    fun isSearchMode(): Boolean = searchCondition.searchKeyword.isNotEmpty()

    fun setSelectedFilters(selected: List<Any>?) {
        selectedFilters = selected.orEmpty().filterIsInstance<MoveFilterSelectItemData>().map { it.deepCopy() }.toMutableList()
    }

    fun setFilterOptions(options: List<MoveFilterItem>?) {
        filterOptions = options.orEmpty().map { it.deepCopy() }
    }

    fun setOriginalFilterOptions(options: List<MoveFilterItem>?) {
        originalFilterOptions = options.orEmpty().map { it.deepCopy() }
    }

    fun setMenuSubData(menuSubData: MoveMenuSubData) {
        this.menuSubData = menuSubData
    }

    /** The section to open and scroll to once the list is built. */
    fun openFilter(filterId: String) {
        openFilterId = filterId
    }

    /**
     * Builds the working sections: the search's own filter options when the popup was opened over
     * a listing, otherwise the order data it was given. The opened section starts expanded.
     */
    fun setupFilterList() {
        val source = filterOrderData?.deepCopy() ?: MoveFilterOrderData()
        if (!isSearchMode() && filterOptions.isNotEmpty()) {
            source.searchListData = filterOptions.map { it.deepCopy() }.toMutableList()
        }
        filterListData = source
        scrollSection = 0
        source.searchListData.forEachIndexed { index, item ->
            if (openFilterId.isNotEmpty() && item.id.equals(openFilterId, true)) {
                item.isPopupHeaderSelect = true
                scrollSection = index
            }
        }
    }

    /** Takes the picks the search already holds into the popup. */
    fun initSelection() {
        priceMin = searchCondition.minPrice
        priceMax = searchCondition.maxPrice
        checkedBrands.addAll(searchCondition.brand)
        checkedOptions.addAll(searchCondition.shippingFrom)
        checkedTags.addAll(searchCondition.color)
        val sections = filterListData.searchListData
        sections.forEach { item ->
            val data = item.filterData
            data.price?.items?.forEachIndexed { index, price ->
                price.isSelect = priceMin.isNotEmpty() && price.minPrice == priceMin && price.maxPrice == priceMax
                if (price.isSelect) priceRangePos = index
            }
            data.brand?.items?.forEach { it.isSelect = checkedBrands.contains(it.code) }
            data.shippingFrom?.items?.forEach { it.isSelect = checkedOptions.contains(it.code) }
            data.color?.items?.forEach { it.isSelect = checkedTags.contains(it.code) }
            data.review?.items?.forEachIndexed { index, review ->
                review.isSelect = searchCondition.reviewScore.isNotEmpty() && review.value == searchCondition.reviewScore
                if (review.isSelect) reviewPos = index
            }
        }
        selectedPosition = priceRangePos
        searchCondition.attribute.forEach { code ->
            selectedAttrList.add(MoveFilterSelectArrayData().apply { this.code = code })
        }
        if (searchCondition.category.isNotEmpty()) {
            locateCategory(searchCondition.category)
            searchType = categoryLevel
        }
        rebuildFilterItems()
    }

    /** The depth ("lc", "mc", "sc") of the category the search was opened with, or "". */
    fun getSearchType(): String = searchType

    /** A listing fixed to one small category: its attributes are the filter's only category choice. */
    fun setupCategoryFilter() {
        categoryFilter = true
        categoryLevel = "sc"
        selectedCategory = categoryAt(cateLcPos, cateMcPos, cateScPos)
        attrVisibleYn = if (selectedCategory?.attributes.isNullOrEmpty()) "N" else "Y"
    }

    fun isCategoryFilter(): Boolean = categoryFilter

    fun getResultCount(): LiveData<String>? = resultCount

    fun getRefreshPosition(): LiveData<Int>? = refreshPosition

    fun getClearPosition(): LiveData<Int>? = clearPosition

    fun getRefreshEvent(): SharedFlow<Unit> = refreshEvent

    fun getFilterUpdated(): LiveData<Boolean>? = filterUpdated

    /** Position of the first section that is a filter (not a header row). */
    fun getFirstFilterPos(): Int {
        val index = filterListData.searchListData.indexOfFirst {
            !FilterConstants.ID_TOP_HEADER.equals(it.id, true) && !FilterConstants.ID_NO_HEADER.equals(it.id, true) &&
                    !FilterConstants.ID_HIDDEN.equals(it.id, true)
        }
        return if (index < 0) 0 else index
    }

    fun getCategoryPos(): Int =
        filterListData.searchListData.indexOfFirst { FilterConstants.ID_CATEGORY.equals(it.id, true) }

    fun isScrollPending(): Boolean = scrollPending

    fun setScrollPending(scrollPending: Boolean) {
        this.scrollPending = scrollPending
    }

    fun getScrollSection(): Int = scrollSection

    fun getPriceRangePos(): Int = priceRangePos

    fun getPriceMin(): String = priceMin

    fun getPriceMax(): String = priceMax

    /** A typed range replaces the preset row. */
    fun setPriceRange(minPrice: String, maxPrice: String, headerPos: Int) {
        priceMin = minPrice
        priceMax = maxPrice
        priceRangePos = -1
        selectedPosition = -1
        updateSelectCount(headerPos)
        refreshPosition.value = headerPos
        filterUpdated.value = true
    }

    fun getCheckedCategories(): MutableList<String> = checkedCategories

    fun getCheckedOptions(): MutableList<String> = checkedOptions

    fun getCheckedTags(): MutableList<String> = checkedTags

    fun getCheckedBrands(): MutableList<String> = checkedBrands

    fun getReviewPos(): Int = reviewPos

    fun setReviewScorePos(reviewScorePos: Int) {
        reviewPos = reviewScorePos
        val review = sectionOf(FilterConstants.ID_REVIEW)?.filterData?.review
        searchCondition.reviewScore = review?.items?.getOrNull(reviewScorePos)?.value ?: ""
        filterUpdated.value = true
    }

    /** The category path shown above the category rows: "all", then each chosen level. */
    fun getFilterItems(): MutableList<SectionItem> = filterItems

    /**
     * A pick in one of the sections. The pick replaces an earlier one of the same section and code;
     * an unselected pick clears it.
     */
    fun selectItem(itemData: MoveFilterSelectItemData?) {
        val item = itemData ?: return
        val id = item.id ?: ""
        val code = item.code ?: ""
        selectedFilters.removeAll { it.id == id && (it.code ?: "") == code }
        if (item.isSelect) selectedFilters.add(item.deepCopy())
        when {
            FilterConstants.ID_PRICE.equals(id, true) -> {
                if (item.isSelect) {
                    priceMin = item.minPrice ?: ""
                    priceMax = item.maxPrice ?: ""
                    priceRangePos = selectedPosition
                } else {
                    priceMin = ""
                    priceMax = ""
                    priceRangePos = -1
                }
            }
            FilterConstants.ID_BRAND.equals(id, true) -> toggle(checkedBrands, code, item.isSelect)
            FilterConstants.ID_SHIPPING_FROM.equals(id, true) -> toggle(checkedOptions, code, item.isSelect)
            FilterConstants.ID_COLOR.equals(id, true) -> toggle(checkedTags, code, item.isSelect)
            FilterConstants.ID_REVIEW.equals(id, true) -> {
                if (!item.isSelect) {
                    reviewPos = -1
                    searchCondition.reviewScore = ""
                }
            }
            FilterConstants.CATEGORY_ID.equals(id, true) -> selectCategoryPath(item)
        }
        updateSelectCount(filterListData.searchListData.indexOfFirst { it.id.equals(id, true) })
        filterUpdated.value = true
    }

    private fun selectCategoryPath(item: MoveFilterSelectItemData) {
        checkedCategories.clear()
        val code = item.code ?: ""
        if (!item.isSelect || code.isEmpty()) {
            clearCategory()
            return
        }
        checkedCategories.add(code)
        categoryCode = code
        if (categoryLevel.isEmpty() || categoryLevel == "lc") {
            categoryLevel = if (cateMcPos > 0) "mc" else "lc"
        } else if (categoryLevel == "mc" && cateScPos > 0) {
            categoryLevel = "sc"
        }
        selectAllYn = if ((categoryLevel == "lc" && cateMcPos <= 0) || (categoryLevel != "lc" && cateScPos == 0)) "Y" else "N"
        val chosen = categoryAt(cateLcPos, cateMcPos, cateScPos)
        chosen?.resultCount?.takeIf { it.isNotEmpty() }?.let { resultCount.value = it }
        rebuildFilterItems()
        scrollSection = getCategoryPos().coerceAtLeast(0)
        scrollPending = true
    }

    private fun clearCategory() {
        categoryLevel = ""
        categoryCode = ""
        selectAllYn = "N"
        cateLcPos = -1
        cateMcPos = -1
        cateScPos = -1
        checkedCategories.clear()
        if (!categoryFilter) {
            selectedCategory = null
            attrVisibleYn = ""
        }
        rebuildFilterItems()
    }

    /** The search keyword typed into the brand section, kept while the popup is open. */
    fun getSelectedValue(): String = keyword

    /**
     * BrandHeaderViewHolder reports the brand strip's visible position here after each scroll
     * (-1 while the strip is empty): a scroll position, no pick, so every pick stays.
     */
    fun removeItem(pos: Int) {
    }

    /** Shows value as the section's title. */
    fun setHeaderValue(headerPos: Int, value: String) {
        val section = filterListData.searchListData.getOrNull(headerPos) ?: return
        section.title = value
        refreshPosition.value = headerPos
    }

    /** The header's clear button: drops every pick of that section type. */
    fun clearFilterSelection(filterId: String, position: Int) {
        when (filterId) {
            FilterConstants.RANGE_FILTER -> {
                priceMin = ""
                priceMax = ""
                priceRangePos = -1
                selectedPosition = -1
            }
            FilterConstants.MULTI_SELECT_FILTER -> checkedBrands.clear()
            FilterConstants.CHECKBOX_FILTER -> checkedCategories.clear()
            FilterConstants.OPTION_FILTER -> checkedOptions.clear()
            FilterConstants.TAG_FILTER -> checkedTags.clear()
            FilterConstants.SINGLE_SELECT_FILTER -> {
                reviewPos = -1
                searchCondition.reviewScore = ""
            }
        }
        selectedFilters.removeAll { it.id == filterId }
        filterListData.searchListData.getOrNull(position)?.selectCnt = 0
        clearPosition.value = position
    }

    /** Hands the picks to the search, which runs again with them. */
    fun applyFilter() {
        val info = searchCondition.deepCopy() ?: MoveSearchInfo()
        info.minPrice = priceMin
        info.maxPrice = priceMax
        info.brand = ArrayList(checkedBrands)
        info.shippingFrom = ArrayList(checkedOptions)
        info.color = ArrayList(checkedTags)
        info.category = if (categoryCode.isNotEmpty()) categoryCode else checkedCategories.firstOrNull() ?: ""
        info.attribute = selectedAttrList.mapNotNull { it.code }
        info.pageNo = 1
        if (!sellCustNo.isNullOrEmpty()) info.cust_no = sellCustNo!!
        filterInterface?.applySearchResult(selectedFilters, info)
    }

    /**
     * Drops every pick and restores the sections as they were opened, into the list the popup's
     * adapter holds.
     */
    fun resetFilter() {
        clearPicks()
        selectedFilters.clear()
        searchCondition.reviewScore = ""
        if (originalFilterOptions.isNotEmpty()) filterOptions = originalFilterOptions.map { it.deepCopy() }
        val shown = filterListData.searchListData
        setupFilterList()
        (shown as? MutableList<MoveFilterItem>)?.let { it.clear(); it.addAll(filterListData.searchListData); filterListData.searchListData = it }
        filterListData.searchListData.forEach { it.selectCnt = 0 }
        rebuildFilterItems()
        refreshEvent.tryEmit(Unit)
        filterUpdated.value = true
    }

    private fun clearPicks() {
        priceRangePos = -1
        priceMin = ""
        priceMax = ""
        selectedPosition = -1
        checkedCategories.clear()
        checkedOptions.clear()
        checkedTags.clear()
        checkedBrands.clear()
        reviewPos = -1
        cateLcPos = -1
        cateMcPos = -1
        cateScPos = -1
        categoryLevel = ""
        categoryCode = ""
        selectAllYn = "N"
        selectedCategory = null
        attrVisibleYn = ""
        selectedAttrList.clear()
        changedAttrList.clear()
        attrItemList.clear()
        filterItems.clear()
    }

    // Category path

    fun getCategoryLevel(): String = categoryLevel

    fun setCategoryLevel(level: String) {
        categoryLevel = level
    }

    fun getCategoryCode(): String = categoryCode

    /** The category whose attributes are offered next. */
    fun updateCategoryCode(code: String) {
        categoryCode = code
    }

    fun getSelectAllYn(): String = selectAllYn

    /**
     * The rows of the category section at the current depth: every lc with its sub categories
     * before a choice, then the chosen lc, then the chosen mc with its small categories.
     */
    fun getCategoryList(): List<MoveFilterCategoryDataVO> {
        val lc = categorySection()?.lc ?: return emptyList()
        return when (categoryLevel) {
            "lc" -> listOfNotNull(lc.getOrNull(cateLcPos))
            "mc", "sc" -> listOfNotNull(lc.getOrNull(cateLcPos)?.subCategory?.getOrNull(cateMcPos))
            else -> lc
        }
    }

    /** A category was chosen: its attributes are offered and the attribute tabs start over. */
    fun selectCategory(category: MoveFilterCategoryDataVO) {
        selectedCategory = category
        attrVisibleYn = if (category.attributes.isNullOrEmpty()) "N" else "Y"
        needsAttrReset = true
        selectedAttrList.clear()
        changedAttrList.clear()
        category.resultCount?.takeIf { it.isNotEmpty() }?.let { resultCount.value = it }
    }

    /** The chosen category, or the one at the current path. */
    fun getSelectedCategory(): MoveFilterCategoryDataVO? = selectedCategory ?: categoryAt(cateLcPos, cateMcPos, cateScPos)

    fun getAttributeList(): List<MoveFilterAttrDataVO> = getSelectedCategory()?.attributes.orEmpty()

    /** "" before a category is chosen, "Y" while its attributes are shown, "N" when it has none. */
    fun getAttrVisibleYn(): String = attrVisibleYn

    fun setAttrVisible(visible: Boolean) {
        attrVisibleYn = if (visible) "Y" else "N"
        if (!visible) attrItemList.clear()
    }

    fun clearAttributes() {
        attrItemList.clear()
        selectedAttrList.clear()
        changedAttrList.clear()
        attrVisibleYn = "N"
    }

    fun getAttrItemList(): MutableList<MoveFilterSelectArrayData> = attrItemList

    fun setFilterType(filterType: String) {
        this.filterType = filterType
    }

    fun getSelectedAttrList(): MutableList<MoveFilterSelectArrayData> = selectedAttrList

    fun setSelectedAttrList(list: MutableList<MoveFilterSelectArrayData>) {
        selectedAttrList = list
    }

    fun getChangedAttrList(): MutableList<MoveFilterSelectArrayData> = changedAttrList

    fun needsAttrReset(): Boolean = needsAttrReset

    fun setNeedsAttrReset(needsAttrReset: Boolean) {
        this.needsAttrReset = needsAttrReset
    }

    private fun categorySection() = sectionOf(FilterConstants.ID_CATEGORY)?.filterData?.category

    private fun sectionOf(id: String): MoveFilterItem? =
        filterListData.searchListData.firstOrNull { id.equals(it.id, true) }

    private fun categoryAt(lcPos: Int, mcPos: Int, scPos: Int): MoveFilterCategoryDataVO? {
        val lc = categorySection()?.lc?.getOrNull(lcPos) ?: return null
        val mc = lc.subCategory?.getOrNull(mcPos) ?: return lc
        return mc.subCategory?.getOrNull(scPos) ?: mc
    }

    /** Finds code in the category tree and sets the path to it. */
    private fun locateCategory(code: String) {
        val lcList = categorySection()?.lc ?: return
        lcList.forEachIndexed { lcIndex, lc ->
            if (lc.categoryCode == code) {
                setPath(lcIndex, -1, -1, "lc", code)
                return
            }
            lc.subCategory?.forEachIndexed { mcIndex, mc ->
                if (mcIndex > 0 && mc.categoryCode == code) {
                    setPath(lcIndex, mcIndex, -1, "mc", code)
                    return
                }
                mc.subCategory?.forEachIndexed { scIndex, sc ->
                    if (scIndex > 0 && sc.categoryCode == code) {
                        setPath(lcIndex, mcIndex, scIndex, "sc", code)
                        return
                    }
                }
            }
        }
    }

    private fun setPath(lcPos: Int, mcPos: Int, scPos: Int, level: String, code: String) {
        cateLcPos = lcPos
        cateMcPos = mcPos
        cateScPos = scPos
        categoryLevel = level
        categoryCode = code
        checkedCategories.clear()
        checkedCategories.add(code)
    }

    /**
     * The crumbs with a separator row ("more", MoveFilterItemAdapter's type 1) before each after
     * the first: all at 0, lc at 2, mc at 4, sc at 6, as CategoryViewHolder counts them.
     */
    private fun rebuildFilterItems() {
        filterItems.clear()
        val section = categorySection() ?: return
        val lc = section.lc ?: return
        // The first crumb, back to every category, carries the section's own title.
        filterItems.add(SectionItem().apply {
            title = section.title
            value = ""
            isSelect = categoryLevel.isEmpty()
        })
        val crumb = { name: String?, code: String? ->
            filterItems.add(SectionItem().apply { isMore = true })
            filterItems.add(SectionItem().apply { title = name; value = code })
        }
        val lcItem = lc.getOrNull(cateLcPos) ?: return
        crumb(lcItem.categoryName, lcItem.categoryCode)
        if (cateMcPos > 0) {
            val mcItem = lcItem.subCategory?.getOrNull(cateMcPos) ?: return
            crumb(mcItem.categoryName, mcItem.categoryCode)
            if (cateScPos > 0) {
                val scItem = mcItem.subCategory?.getOrNull(cateScPos) ?: return
                crumb(scItem.categoryName, scItem.categoryCode)
            }
        }
        filterItems.last().isSelect = true
    }

    private fun updateSelectCount(headerPos: Int) {
        val section = filterListData.searchListData.getOrNull(headerPos) ?: return
        section.selectCnt = when {
            FilterConstants.ID_PRICE.equals(section.id, true) -> if (priceRangePos != -1 || priceMin.isNotEmpty() || priceMax.isNotEmpty()) 1 else 0
            FilterConstants.ID_BRAND.equals(section.id, true) -> checkedBrands.size
            FilterConstants.ID_SHIPPING_FROM.equals(section.id, true) -> checkedOptions.size
            FilterConstants.ID_COLOR.equals(section.id, true) -> checkedTags.size
            FilterConstants.ID_CATEGORY.equals(section.id, true) -> checkedCategories.size
            FilterConstants.ID_ATTRIBUTE.equals(section.id, true) -> selectedAttrList.size
            else -> section.selectCnt
        }
    }

    private fun toggle(list: MutableList<String>, code: String, select: Boolean) {
        list.remove(code)
        if (select && code.isNotEmpty()) list.add(code)
    }

    // Brand section search

    /**
     * Lists the brands of the section at brandPosition whose names or reading hold keyword, from
     * the first page; the default keyword lists them all. fromStrip: a brand strip entry or the
     * default keyword (true), typed text (false); either narrows the same way.
     */
    fun searchBrand(keyword: String, brandPosition: Int, fromStrip: Boolean) {
        updateSearchKeyword(keyword)
        currentPage = 1
        val brands = filterListData.searchListData.getOrNull(brandPosition)?.filterData?.brand?.items.orEmpty()
        brandItems.value = if (keyword.isEmpty()) brands else brands.filter {
            it.name.orEmpty().contains(keyword, true) || it.nameEn.orEmpty().contains(keyword, true) ||
                    it.reading.orEmpty().contains(keyword, true)
        }
    }

    fun brandItems(): LiveData<List<MoveFilterBrandDataVO>> = brandItems

    /** The keyword that lists every brand. */
    fun defaultKeyword(): String = ""

    fun updateSearchKeyword(keyword: String) {
        this.keyword = keyword
    }

    fun getKeyword(): String = keyword

    /** "en" for a keyword in latin letters (matched against nameEn), else "ka" (the local name). */
    fun getLanguage(): String =
        if (keyword.isNotEmpty() && keyword.all { it.code < 128 }) "en" else "ka"

    /** "All" while every brand is listed, "Search" while a keyword narrows them. */
    fun selectedType(): String = if (keyword.isEmpty()) "All" else "Search"

    fun currentPage(): Int = currentPage

    fun updateCurrentPage(page: Int) {
        currentPage = page
    }
}
