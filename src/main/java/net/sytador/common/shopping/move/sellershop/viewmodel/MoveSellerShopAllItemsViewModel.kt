/*
 * Turns a seller shop's search and filter responses into the RecyclerItems rows of an all-items
 * list. Both requests use the search type "SELLERSHOP". Page 1 rebuilds the list: a keyword
 * header, then, when there are enough results, a category row, a filter chip row and a row of type
 * 255. Later pages start from the current state's items and append goods. goodsPosition numbers
 * goods across pages. The saved chip positions shift whenever the reset chip is inserted or
 * removed, so that they keep pointing at the same chip.
 */
package net.sytador.common.shopping.move.sellershop.viewmodel

import android.app.Application
import android.text.TextUtils
import analytics2.AnalyticsLogger
import constants.FilterConstants
import kotlinx.coroutines.rx2.await
import app.move.api.MoveDataSource
import java.io.IOException
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.move.domain.models.sellershop.MoveSellerShopAllItemsKeywordViewObject
import net.sytador.common.move.domain.models.srp.MoveFilterCategoryDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterItem
import net.sytador.common.move.domain.models.srp.MoveSearchInfo
import net.sytador.common.move.domain.models.srp.MoveSearchVO
import net.sytador.common.shopping.move.common.SpanCountPreference
import sellershop.MoveSellerShopViewModel2

class MoveSellerShopAllItemsViewModel(
    private val repository: MoveDataSource, private val application: Application, private val analyticsManager: AnalyticsLogger
) : MoveSellerShopItemsCommonViewModel<MoveSearchVO>(repository, application), MoveSellerShopViewModel2 {

    companion object

    /** Position of the next goods row; page 1 restarts it at 0. */
    private var goodsPosition = 0

    /** Saved scroll and selected positions of the filter chip row; the reset chip shifts them. */
    var filterScrollPosition = 0
    var filterSelectedPosition = 0

    /**
     * promotionNo is ignored, and searchType is passed in its place.
     */
    @Throws(IOException::class)
    override suspend fun requestFilterData(
        info: MoveSearchInfo, sellCustNo: String, promotionNo: String?
    ): MoveFilterDataVO? = repository.getMoveFilterData(info, sellCustNo, searchType)

    /**
     * Suspends on the repository's Rx result, and any error it emits is thrown here.
     */
    override suspend fun requestSearchData(
        info: MoveSearchInfo, sellCustNo: String
    ): MoveSearchVO? = repository.requestMoveSearchData(info, sellCustNo, "SELLERSHOP").await()

    override val searchType: String get() = "SELLERSHOP"

    /**
     * False only for an initial load without init info, with no goods in the first section and
     * with no filter data.
     */
    override fun checkSearchResult(
        isInit: Boolean, hasInitInfo: Boolean, searchData: MoveSearchVO?, filterData: MoveFilterDataVO?
    ): Boolean = !isInit
            || hasInitInfo
            || ((searchData?.sections?.firstOrNull()?.goods.isNullOrEmpty().not()) || filterData != null)

    /**
     * totalPage serves as the last page number.
     */
    override fun MoveSearchVO.getLastPageNo(): Int? = totalPage

    override fun makeRecyclerItems(
        info: MoveSearchInfo,
        searchData: MoveSearchVO?,
        searchFilterData: MoveFilterDataVO?,
        errorType: Int
    ): MutableList<RecyclerItems<*>> {
        // Keeping the existing rows lets later pages append below the earlier ones.
        var items = currentState.itemData?.filterIsInstance<RecyclerItems<*>>()?.toMutableList() ?: mutableListOf()
        val allGoodsList = searchData?.sections
        val isNoResult = (allGoodsList.isNullOrEmpty())
        if (info.pageNo == 1) {
            items = mutableListOf<RecyclerItems<*>>()

            goodsPosition = 0

            // keyword header
            items.add(
                RecyclerItems.create<MoveSellerShopAllItemsKeywordViewObject>(
                    252,
                    MoveSellerShopAllItemsKeywordViewObject(info.searchKeyword)
                )
            )

            //category, sort, filter
            if (searchFilterData != null && (searchData != null && (searchData.totalCount > 10 || searchData.isUseFilter))
            ) {
                // The filter rows need filter data plus either more than 10 results or
                // isUseFilter. For example, a totalCount of 8 with isUseFilter false sets
                // filterActive to false.
                filterActive = true

                val categoryData = searchFilterData.itemCategoryFilter
                if (categoryData != null) {
                    // If the first category is already the all entry, only its selection is
                    // updated. Otherwise a new all entry is put in front. In both cases it is
                    // selected only when info.category is empty.
                    if (categoryData.items?.firstOrNull()?.categoryName == "全体")
                        categoryData.items?.firstOrNull()?.isSelect = TextUtils.isEmpty(info.category)
                    else {
                        val tmpList = categoryData.items?.toMutableList()
                        if (tmpList != null) {
                            var allCategory = MoveFilterCategoryDataVO()
                            allCategory.categoryName = "全体"
                            allCategory.isSelect = TextUtils.isEmpty(info.category)
                            tmpList.add(0, allCategory)
                        }
                        categoryData.items = tmpList
                    }
                    // When a category is chosen, each entry is selected only if its code equals
                    // that category.
                    if (!TextUtils.isEmpty(info.category)) {
                        categoryData.items?.forEach {
                            it.isSelect = info.category == it.categoryCode
                        }
                    }
                    items.add(RecyclerItems.create(253, categoryData))
                }

                // 선택된 필터가 있는 경우 리셋 버튼 추가
                val isSelectedFilter = filterItems.any { it.selectCnt > 0 }
                val firstFilter = filterItems.firstOrNull()?.id
                if (isSelectedFilter) {
                    // The reset chip is inserted at most once. The saved positions move up by one
                    // to follow the shifted chips, e.g. 3 becomes 4.
                    if (firstFilter != null && firstFilter != FilterConstants.RESET_FILTER_ID) {
                        val filter = MoveFilterItem()
                        filter.title = "リセット"
                        filter.id = FilterConstants.RESET_FILTER_ID
                        filterItems.add(0, filter)
                        filterScrollPosition += 1
                        filterSelectedPosition += 1
                    }
                } else {
                    // When no chip has a selection, the reset chip is dropped and the positions
                    // move back down by one.
                    if (firstFilter == FilterConstants.RESET_FILTER_ID) {
                        filterItems.removeAt(0)
                        filterScrollPosition -= 1
                        filterSelectedPosition -= 1
                    }
                }
                items.add(
                    RecyclerItems.create<MutableList<MoveFilterItem>>(
                        254,
                        filterItems
                    )
                )

            } else {
                filterActive = false
            }

            // This row depends only on totalCount, not on whether filter data arrived.
            if (searchData != null && searchData.totalCount > 10)
                items.add(
                    RecyclerItems.create<String?>(
                        255, null
                    )
                )
        } else {
            // Type-258 rows from earlier pages are removed before new goods are appended.
            items.removeAll { it.itemViewType == 258 }
        }

        if (allGoodsList.isNullOrEmpty().not() && isNoResult.not()) {
            // Marks where this page's goods begin, so that they can be counted below.
            val startIdx = items.size
            allGoodsList?.forEach {
                val goodsDataList = it.goods
                for (goodsData in goodsDataList) {
                    items.add(
                        RecyclerItems.create(
                            248,
                            goodsData.copy(decorationIndex = goodsPosition, gaProductList = it.gAProductType)
                        )
                    )
                    // The count runs on across pages. For example, after 20 goods on page 1, the
                    // first good of page 2 gets decorationIndex 20.
                    goodsPosition += 1
                }
            }

            val spanCount = SpanCountPreference.getSpanCount(application)
            // When this page added no more goods than the span count, e.g. 2 goods with a span of
            // 2, one extra type-258 row is added.
            if (items.size - startIdx <= spanCount) {
                items.add(RecyclerItems.create<String?>(258, null))
            }
        } else {
            // An errorType of 0 falls back to 256.
            val errorType = if (errorType == 0) 256 else errorType
            showError(errorType)
            items.add(RecyclerItems.create<String>(errorType, searchInfo.searchKeyword))
        }
        // end-of-list marker
        items.add(RecyclerItems.create<String?>(258, null))
        return items
    }

    /**
     * Uses the page number stored in searchInfo.
     */
    fun requestRetry() {
        // The last requested page is requested again.
        requestPage(searchInfo.pageNo)
    }

    override fun onCleared() {
        super.onCleared()
    }
}
