/*
 * Holds the filter state behind a shopping search results screen. setFilterData builds an ordered
 * list of filter items from server filter data, links the category tree from its lc, mc and sc
 * groups, records where the brand and category items sit, and keeps a backup copy for restoring.
 * selectCategoryFilter and clickImageFilterItem mark category selections against that tree.
 * clearFilterState and resetFilterState empty the selection fields. applyPendingSearch runs one
 * deferred search when pendingRun is set. Subclasses supply the search request, the selection
 * callbacks and the sort and filter updates.
 */
package net.sytador.common.shopping.move.srp

import android.os.PersistableBundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.sytador.common.domain.models.module.FilterToggleVO
import net.sytador.common.move.domain.models.menu.MoveMenuSubData
import net.sytador.common.move.domain.models.sellershop.TabMenuViewObject
import net.sytador.common.move.domain.models.srp.MoveFilterCategoryDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterItem
import net.sytador.common.move.domain.models.srp.MoveFilterItemCategoryVO
import net.sytador.common.move.domain.models.srp.MoveSearchInfo

/**
 * 검색 필터 관련 ViewModel
 *
 * @property filterItems 필터 아이템 리스트
 * @property filterItemsBackup 초기화를 위한 필터 아이템 백업 리스트
 * @property brandPosition index, 필터아이템 리스트에서 Brand 위치
 * @property categoryPosition index, 필터아이템 리스트에서 Category 위치
 * @property lastCategoryIndex index, 필터 세팅 시 저장된 Category 위치
 * @property categorySelected boolean, 필터에서 선택된 카테고리가 있는지
 * @property defaultSearchYn 디폴트 검색 flag Y/N
 * @property categoryType 카테고리 Depth string
 * @property cateLcPos int, Category List 에서 선택된 Lc category position
 * @property cateMcPos int, Category List 에서 선택된 Mc category position
 * @property cateScPos int, Category List 에서 선택된 sc category position
 */
abstract class MoveSearchFilterViewModel : ViewModel(), ShopFilterView {
    // General
    abstract val searchInfoData: MoveSearchInfo
    /**
     * Only its nullness is read here: when non-null, applyPendingSearch either posts true to the
     * result LiveData or carries promotionYn over.
     */
    var filterToggle: FilterToggleVO? = null
    /**
     * When true, the next applyPendingSearch call runs its search and then sets this back to
     * false.
     */
    var pendingRun = false

    /** LiveData */
    private val resultLiveData = MutableLiveData<Boolean>()
    /**
     * Read-only view of the result flag. getMutableResultLiveData returns the same object, so
     * values that subclasses post through it reach these observers.
     */
    fun getResultLiveData(): LiveData<Boolean> = resultLiveData
    var categorySelected = false

    var filterActive: Boolean = false
    var filterLoaded = false

    // Abstract Functions
    abstract fun requestSearch(isPageBtn: Boolean)
    abstract fun isFilterAvailable(): Boolean
    abstract fun onFilterSelected(filterId: String)
    abstract fun refreshFilters()
    protected fun getMutableResultLiveData(): MutableLiveData<Boolean> = resultLiveData
    open fun onFilterCleared() {
        // Default implementation
    }

    /**
     * Sets categorySelected and selectedCount directly. resetFilterState leaves those two to the
     * subclass's clearSelections. Neither method touches filterItems or filterItemsBackup.
     */
    open fun clearFilterState() {
        categorySelected = false
        selectedCount = 0
        resultList = mutableListOf()
        subFilterList = mutableListOf()
        attributeList = mutableListOf()
        selectedList = mutableListOf()
        categoryType = ""
        // -1 is the "nothing chosen" value for every index field in this class.
        selectedIndex = -1
        cateLcPos = -1
        cateMcPos = -1
        cateScPos = -1
        menuPosition = -1
        categoryCodeFilter = ""
        filterValue = ""
    }

    /**
     * Called by applyPendingSearch before it builds the new search info.
     */
    open fun resetFilterState() {
        clearSelections()
        resultList = mutableListOf()
        subFilterList = mutableListOf()
        attributeList = mutableListOf()
        selectedList = mutableListOf()
        categoryType = ""
        cateLcPos = -1
        cateMcPos = -1
        cateScPos = -1
        menuPosition = -1
        categoryCodeFilter = ""
        filterValue = ""
        selectedIndex = -1
    }

    /**
     * Rebuilt by setFilterData, and the position fields index into it. Editing it anywhere else
     * can leave those positions pointing at the wrong item.
     */
    var filterItems = mutableListOf<MoveFilterItem>()
    var searchKeyword = ""
    /**
     * Filled at the end of setFilterData with deepCopy of each item, so later selection changes on
     * filterItems are kept apart from it.
     */
    var filterItemsBackup = mutableListOf<MoveFilterItem>()
    /**
     * Each of these two is set to filterItems.size when its item is built, which is the index the
     * item takes when appended.
     */
    var brandPosition = -1
    var categoryPosition = -1
    /**
     * Written only in setFilterData, where it equals categoryPosition. The clear and reset methods
     * leave it as is.
     */
    var lastCategoryIndex = -1
        private set
    /**
     * Copied from attributeDetail in setFilterData. "Y" means the attribute item is only filled in
     * when it has items.
     */
    var defaultSearchYn: String? = "N"
        private set
    /**
     * These JVM names keep the property's generated accessors from clashing with the
     * getSelectedCount and setSelectedCount overrides below.
     */
    @get:JvmName("selectedCountValue")
    @set:JvmName("selectedCountValue")
    var selectedCount = 0

    override fun getSelectedCount(): Int = selectedCount

    override fun setSelectedCount(selectCount: Int) {
        selectedCount = selectCount
    }
    var filterValue = ""
    var categoryCodeFilter = ""
    var categoryType: String = ""
    /**
     * The reset methods assign new empty lists instead of clearing these. Any reference taken
     * earlier keeps the old contents.
     */
    var resultList: List<Any> = mutableListOf()
    var subFilterList: List<Any> = mutableListOf()
    var attributeList: List<Any> = mutableListOf()
    var selectedList: List<Any> = mutableListOf()
    var sortKey = ""
    var selectedIndex = -1
    var cateLcPos = -1
    var cateMcPos = -1
    var cateScPos = -1
    var menuPosition = -1
    /**
     * Neither clearFilterState nor resetFilterState resets this.
     */
    var menuSubData = MoveMenuSubData()

    // Public Functions
    fun applyPendingSearch(
        isPageBtn: Boolean,
        info: MoveSearchInfo,
        run: (MoveSearchInfo) -> Unit
    ) {
        // Does nothing unless pendingRun is set. promotionYn is read from info before the state is
        // reset.
        if (pendingRun) {
            val rPromotionYn = info.promotionYn
            resetFilterState()
            // Only sort, keyword and related_bg_color are carried over. Category and every other
            // field keep the defaults of a fresh MoveSearchInfo.
            val newInfo = MoveSearchInfo().apply {
                sort = info.sort
                searchKeyword = info.searchKeyword
                related_bg_color = info.related_bg_color
            }
            // With a toggle present, a page-button run posts true and leaves promotionYn at its
            // default, while any other run copies promotionYn. Without a toggle, promotionYn is
            // never copied.
            if (filterToggle != null) {
                if (isPageBtn) resultLiveData.value = true
                else newInfo.promotionYn = rPromotionYn
            }
            run(newInfo)
            // Cleared only after run returns. If run throws, the flag stays true and the next call
            // tries again.
            pendingRun = false
        }
    }

    /**
     * Bundle 의 cid 가 탭의 cid 와 같을 때 Bundle 의 검색어와 카테고리를 적용
     */
    fun MoveSearchInfo.applyBundleParams(tabObject: TabMenuViewObject?, params: PersistableBundle?): Boolean {
        // Applies only when the bundle's cid is non-empty and equal to the tab's cid, so a null
        // bundle or a null tab gives false. Example: cid "A" matches the tab, search_keyword is
        // empty and gdmc_cd is "X". Only category is set, and the method returns true.
        var isApplied = false
        params?.getString("cid")?.takeIf { it.isNotEmpty() }?.takeIf { it == tabObject?.cid }?.let {
            params.getString("search_keyword")?.takeIf { it.isNotEmpty() }?.let {
                this.searchKeyword = it
                isApplied = true
            }
            params.getString("gdmc_cd")?.takeIf { it.isNotEmpty() }?.let {
                this.category = it
                isApplied = true
            }
        }
        return isApplied
    }

    /**
     * Selects every item whose categoryCode equals searchInfo.category and deselects the rest. If
     * the filter or its items are null, categorySelected stays false.
     */
    fun selectCategoryFilter(searchInfo: MoveSearchInfo, itemCategoryFilter: MoveFilterItemCategoryVO?) {
        categorySelected = false
        itemCategoryFilter?.items?.let { items ->
            items.indices.forEach { index ->
                val item = items[index]
                if (searchInfo.category == item.categoryCode) {
                    item.isSelect = true
                    categorySelected = true
                } else {
                    item.isSelect = false
                }
            }
            // Fallback when nothing matched: if the first item's name equals this fixed label,
            // that first item is selected. Example: category "" selects items[0].
            if (!categorySelected && items.firstOrNull()?.categoryName == "\u5168\u4f53") {
                items.firstOrNull()?.isSelect = true
                categorySelected = true
            }
        }
    }

    /**
     * 초기화를 위한 BackupData
     */
    fun setFilterData(searchFilterData: MoveFilterDataVO, onEnd: () -> Unit = {}) {
        // Index i fixes each kind's slot: 0 coupon, 1 freeShipping, 2 price, 3 brand, 4 color, 5
        // category, 6 attributeDetail, 7 shippingFrom, 8 review. filterItems keeps this order and
        // skips absent kinds.
        filterItems = mutableListOf()
        categoryPosition = -1
        brandPosition = -1

        for (i in 0 until 9) {
            val item = MoveFilterItem()

            if (searchFilterData.coupon != null && i == 0) {
                item.title = searchFilterData.coupon?.title
                item.id = searchFilterData.coupon?.id

            } else if (searchFilterData.freeShipping != null && i == 1) {
                item.title = searchFilterData.freeShipping?.title
                item.id = searchFilterData.freeShipping?.id

            } else if (searchFilterData.price != null && i == 2) {
                item.title = searchFilterData.price?.title
                item.id = searchFilterData.price?.id
                item.filterData.price = searchFilterData.price

            } else if (searchFilterData.brand != null && i == 3) {
                item.title = searchFilterData.brand?.title
                item.id = searchFilterData.brand?.id
                item.filterData.brand = searchFilterData.brand
                brandPosition = filterItems.size
            } else if (searchFilterData.color != null && i == 4) {
                item.title = searchFilterData.color?.title
                item.id = searchFilterData.color?.id
                item.filterData.color = searchFilterData.color

            } else if (searchFilterData.category != null && i == 5) {
                item.title = searchFilterData.category?.title
                item.id = searchFilterData.category?.id
                item.filterData.category = searchFilterData.category

                // A category filter needs lc, mc and sc to be non-null, otherwise this throws.
                val lcGroup = item.filterData.category!!.lc!!
                val mcGroup = item.filterData.category!!.mc!!
                val scGroup = item.filterData.category!!.sc!!

                // For each lc entry, scans mc from mcStart for the group whose code equals the
                // entry's categoryCode, then moves mcStart past that group. This relies on mc
                // groups coming in the same order as lc. An lc entry with no matching group gets
                // no subCategory.
                var mcStart = 0
                for (lcIndex in lcGroup.indices) {
                    var mcIndex = mcStart
                    while (mcIndex < mcGroup.size) {
                        if (lcGroup[lcIndex].categoryCode != mcGroup[mcIndex].code) {
                            mcIndex++
                            continue
                        }
                        // An "all" entry with the mc group's code and the lc entry's name. It is
                        // inserted at index 0, so the specific children start at index 1.
                        val allFilter = MoveFilterCategoryDataVO().apply {
                            categoryCode = mcGroup[mcIndex].code
                            categoryName = lcGroup[lcIndex].categoryName
                        }

                        // Takes the mc group's own items list and inserts into it through the
                        // cast. This changes the list inside searchFilterData and needs it to be
                        // mutable at runtime.
                        lcGroup[lcIndex].subCategory = mcGroup[mcIndex].items
                        (lcGroup[lcIndex].subCategory as MutableList<MoveFilterCategoryDataVO>).add(0, allFilter)

                        // Same pairing one level down: each subCategory entry, including the "all"
                        // entry, is matched to an sc group in order. Example: lc [A], mc [A:{a1}],
                        // sc [a1:{s1}] gives A.sub = [all(A), a1] and a1.sub = [all(a1), s1].
                        var scStart = 0
                        for (subIndex in lcGroup[lcIndex].subCategory!!.indices) {
                            var scIndex = scStart
                            while (scIndex < scGroup.size) {
                                if (lcGroup[lcIndex].subCategory!![subIndex].categoryCode != scGroup[scIndex].code) {
                                    scIndex++
                                    continue
                                }
                                val subAllFilter = MoveFilterCategoryDataVO().apply {
                                    categoryCode = scGroup[scIndex].code
                                    categoryName = lcGroup[lcIndex].subCategory!![subIndex].categoryName
                                }

                                lcGroup[lcIndex].subCategory!![subIndex].subCategory = scGroup[scIndex].items
                                (lcGroup[lcIndex].subCategory!![subIndex].subCategory as MutableList<MoveFilterCategoryDataVO>).add(0, subAllFilter)
                                scStart = scIndex + 1
                                break
                            }
                        }
                        mcStart = mcIndex + 1
                        break
                    }
                }

                categoryPosition = filterItems.size
                lastCategoryIndex = categoryPosition

            } else if (searchFilterData.attributeDetail != null && i == 6) {
                // Stored even when the item is then left empty. With "Y" and no items, the item
                // gets no id and is dropped. Any other value, null included, adds the item
                // regardless of items.
                defaultSearchYn = searchFilterData.attributeDetail?.defaultSearchYn

                if (defaultSearchYn == "Y") {
                    if (searchFilterData.attributeDetail?.items.isNullOrEmpty().not()) {
                        item.title = searchFilterData.attributeDetail?.title
                        item.id = searchFilterData.attributeDetail?.id
                        item.defaultSearchYn = searchFilterData.attributeDetail?.defaultSearchYn
                        item.filterData.attributeDetail = searchFilterData.attributeDetail
                    }
                } else {
                    item.title = searchFilterData.attributeDetail?.title
                    item.id = searchFilterData.attributeDetail?.id
                    item.defaultSearchYn = searchFilterData.attributeDetail?.defaultSearchYn
                    item.filterData.attributeDetail = searchFilterData.attributeDetail
                }
            } else if (searchFilterData.shippingFrom != null && i == 7) {
                item.title = searchFilterData.shippingFrom?.title
                item.id = searchFilterData.shippingFrom?.id
                item.filterData.shippingFrom = searchFilterData.shippingFrom

            } else if (searchFilterData.review != null && i == 8) {
                item.title = searchFilterData.review?.title
                item.id = searchFilterData.review?.id
                item.filterData.review = searchFilterData.review

            }
            // Kinds whose source has a null id are dropped. Example: only coupon and category are
            // present, giving [coupon, category], categoryPosition 1 and brandPosition -1.
            if (item.id != null) {
                filterItems.add(item)
            }
        }
        // Runs before the backup is taken, so any change onEnd makes to filterItems ends up in the
        // backup too.
        onEnd()

        filterItemsBackup = mutableListOf()

        // 초기화에 백업 데이터 필요
        for (item in filterItems) {
            filterItemsBackup.add(item.deepCopy())
        }

    }

    /**
     * 이미지 필터 아이템 선택 시 카테고리의 Lc, Mc, Sc 위치를 찾아 필터 적용
     */
    open fun clickImageFilterItem(imageData: MoveFilterCategoryDataVO, mcCategoryCode: String? = imageData.parentCategoryCode, isInit: Boolean = true) {
        // Maps an sc-level category to cateLcPos, cateMcPos and cateScPos. It finds the mc group
        // containing imageData's parent to get the lc code, then the lc index, then the mc index
        // matching mcCategoryCode, then the sc index matching imageData's code. It needs
        // setFilterData to have built the subCategory lists.
        var cateLs = ""
        // With isInit, the subclass first clears earlier selections.
        if (isInit) clearSelections()
        categorySelected = true

        // A chosen category counts as one selection toward getTotalSelectCount.
        filterItems[categoryPosition].selectCnt = 1
        for (index in filterItems[categoryPosition].filterData.category!!.mc!!.indices) {
            for ((index1, item) in filterItems[categoryPosition].filterData.category!!.mc!![index].items!!.withIndex()) {
                if (item.categoryCode == imageData.parentCategoryCode) {
                    cateLs = filterItems[categoryPosition].filterData.category!!.mc!![index].code!!
                    break
                }
            }
            // Stops the outer scan once the group code is found.
            if (cateLs.isNotEmpty()) break
        }
        categoryType = "sc"

        for (index in filterItems[categoryPosition].filterData.category!!.lc!!.indices) {
            if (filterItems[categoryPosition].filterData.category!!.lc!![index].categoryCode == cateLs) {
                cateLcPos = index
                break
            }
        }

        // Index 0 holds the "all" entry added in setFilterData. Example: A.sub = [all(A),
        // a1(parent a1's group A)] and a1.sub = [all(a1), s1], with image s1 and parent a1. This
        // gives lc 0, mc 1 and sc 1.
        for (index in filterItems[categoryPosition].filterData.category!!.lc!![cateLcPos].subCategory!!.indices){
            if (filterItems[categoryPosition].filterData.category!!.lc!![cateLcPos].subCategory!![index].categoryCode == mcCategoryCode) {
                cateMcPos = index
                break
            }
        }

        for (index in filterItems[categoryPosition].filterData.category!!.lc!![cateLcPos].subCategory!![cateMcPos].subCategory!!.indices){
            if (filterItems[categoryPosition].filterData.category!!.lc!![cateLcPos].subCategory!![cateMcPos].subCategory!![index].categoryCode == imageData.categoryCode) {
                cateScPos = index
                break
            }
        }


        // 카테고리 필터 있으면 특성 0으로
        if ((filterItems.lastIndex) >= categoryPosition + 1 && filterItems[categoryPosition + 1].filterData.attributeDetail != null) {
            filterItems[categoryPosition + 1].selectCnt = 0
        }
        resultList = mutableListOf()
    }

    abstract fun onCategoryClicked(imageData: MoveFilterCategoryDataVO)
    abstract fun clearSelections()

    abstract fun updateSortOption(value: String)

    abstract fun updateFilterValue(value: String)

    /**
     * Sums selectCnt over all items, giving 0 for an empty list. Example: category 1 plus brand 2
     * gives 3.
     */
    fun getTotalSelectCount(): Int {
        var count = 0
        for (index in filterItems.indices) {
            count += filterItems[index].selectCnt
        }
        return count
    }
}
