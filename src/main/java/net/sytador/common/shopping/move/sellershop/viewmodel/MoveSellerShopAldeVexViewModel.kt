/*
 * Builds the list of recycler view items for a seller-shop promotion search, and fetches search
 * and filter data from the repository under one fixed search type. The overrides in this class
 * (requestSearchData, requestFilterData, checkSearchResult, getLastPageNo, makeRecyclerItems) are
 * hooks of MoveSellerShopItemsCommonViewModel. makeRecyclerItems starts from the items already in
 * currentState and rebuilds the header and filter rows on page 1. On later pages it only appends
 * goods. Coupon download state is shared through lastCoupon: updateCouponStatus writes it, and
 * makeRecyclerItems reads it when page 1 is rebuilt, so a refresh keeps the user's downloaded
 * flag.
 */
package net.sytador.common.shopping.move.sellershop.viewmodel

import android.app.Application
import android.text.TextUtils
import analytics2.AnalyticsLogger
import app.listutil.findLastOfViewType
import app.move.api.MoveDataSource
import constants.FilterConstants
import java.io.IOException
import net.sytador.common.domain.models.MoveCouponData
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.move.domain.models.sellershop.MoveSellerShopAllItemsKeywordViewObject
import net.sytador.common.move.domain.models.sellershop.MoveSellerShopPromotionSearchObject
import net.sytador.common.move.domain.models.sellershop.MoveSellerShopAldeVexCouponViewObject
import net.sytador.common.move.domain.models.srp.MoveFilterCategoryDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterItem
import net.sytador.common.move.domain.models.srp.MoveSearchInfo
import net.sytador.common.shopping.move.common.SpanCountPreference
import sellershop.MoveSellerShopViewModel2

class MoveSellerShopAldeVexViewModel(
    private val repository: MoveDataSource,
    private val application: Application,
    private val analyticsManager: AnalyticsLogger,
) : MoveSellerShopItemsCommonViewModel<MoveSellerShopPromotionSearchObject>(repository, application),
    MoveSellerShopViewModel2 {

    companion object {
        /**
         * Sent as the search type for both the promotion search and the filter request.
         */
        private const val SEARCH_TYPE_SELLERSHOP_PROMOTION = "SELLERSHOP_PROMOTION"
        /**
         * Label of the synthetic category entry that stands for no category restriction; it is
         * also used to detect whether that entry is already first.
         */
        private const val ALL_ITEMS = "全体"
    }

    /**
     * Copy of the coupon from the last updateCouponStatus match; null until a match happens.
     */
    private var lastCoupon: MoveCouponData? = null

    @Throws(IOException::class)
    override suspend fun requestFilterData(
        info: MoveSearchInfo,
        sellCustNo: String,
        promotionNo: String?
    ): MoveFilterDataVO? {
        // A null promotionNo is sent as an empty string, so the repository always receives a
        // non-null value.
        return repository.getMoveFilterDataWithCategory(info, sellCustNo, searchType, promotionNo ?: "")
    }

    @Throws(IOException::class)
    override suspend fun requestSearchData(
        info: MoveSearchInfo,
        sellCustNo: String
    ): MoveSellerShopPromotionSearchObject {
        // The non-null assertion turns a null repository result into a NullPointerException
        // instead of a null search object.
        return repository.getMoveSellerShopPromotionSearch(info, sellCustNo, SEARCH_TYPE_SELLERSHOP_PROMOTION)!!
    }

    /**
     * On the initial load the result is rejected only when the first section has no goods and
     * there is also no filter data; every later page is accepted.
     */
    override fun checkSearchResult(isInit: Boolean, hasInitInfo: Boolean, searchData: MoveSellerShopPromotionSearchObject?, filterData: MoveFilterDataVO?): Boolean {
        return if (isInit) {
            !(searchData?.sections?.firstOrNull()?.goods.isNullOrEmpty() && filterData == null)
        } else {
            true
        }
    }

    override val searchType: String get() = SEARCH_TYPE_SELLERSHOP_PROMOTION

    /**
     * Taken straight from the response's totalPage, so a null there yields a null last page.
     */
    override fun MoveSellerShopPromotionSearchObject.getLastPageNo(): Int? {
        return totalPage
    }

    override fun makeRecyclerItems(
        info: MoveSearchInfo,
        searchData: MoveSellerShopPromotionSearchObject?,
        searchFilterData: MoveFilterDataVO?,
        errorType: Int
    ): MutableList<RecyclerItems<*>> {
        // Starts from the current items so that later pages append to what is already shown; page
        // 1 clears them below.
        val sectionItems = currentState.itemData?.filterIsInstance<RecyclerItems<*>>()?.toMutableList() ?: mutableListOf()
        val sections = searchData?.sections
        // Only the first section is checked, so goods in later sections alone count as no goods.
        val hasGoods = !sections?.firstOrNull()?.goods.isNullOrEmpty()
        if (info.pageNo == 1) {
            sectionItems.clear()
            // The coupon header row is added only when the title or the period is non-empty; the
            // coupon itself may still be null.
            if (!TextUtils.isEmpty(searchData?.aldeVexTitle) || !TextUtils.isEmpty(searchData?.aldeVexPeriod)) {
                var coupon = searchData?.aldeVexCoupon
                // Keep the downloaded state of the last updated coupon when it is the same coupon
                lastCoupon?.let { lastCoupon ->
                    val current = coupon
                    // A coupon counts as the same only when eid, gEid and sellerId all match; then
                    // only isDownloaded is taken from lastCoupon.
                    if (current != null && lastCoupon.eid == current.eid && lastCoupon.gEid == current.gEid && lastCoupon.sellerId == current.sellerId) {
                        coupon = current.copy(isDownloaded = lastCoupon.isDownloaded)
                    }
                }
                sectionItems.add(
                    RecyclerItems.create(
                        259,
                        MoveSellerShopAldeVexCouponViewObject(
                            searchData?.aldeVexTitle,
                            searchData?.aldeVexPeriod,
                            coupon
                        )
                    )
                )
            }
            sectionItems.add(RecyclerItems.create(252, MoveSellerShopAllItemsKeywordViewObject(info.searchKeyword)))
            // The filter rows appear only when there are more than 10 results or the response asks
            // for filters; for example, totalCount 8 with isUseFilter false hides them and clears
            // filterActive.
            if (searchFilterData != null && searchData != null && (searchData.totalCount > 10 || searchData.isUseFilter)) {
                filterActive = true
                searchFilterData.itemCategoryFilter?.let { itemCategoryFilter ->
                    if (itemCategoryFilter.items?.firstOrNull()?.categoryName != ALL_ITEMS) {
                        itemCategoryFilter.items = itemCategoryFilter.items?.toMutableList()?.apply {
                            add(0,
                                MoveFilterCategoryDataVO()
                                    .apply {
                                        categoryName = ALL_ITEMS
                                        isSelect = TextUtils.isEmpty(info.category)
                                    }
                            )
                        }
                    } else {
                        itemCategoryFilter.items?.firstOrNull()?.isSelect = TextUtils.isEmpty(info.category)
                    }
                    // When a category is set, each entry, the all-items one included, is selected
                    // only if its categoryCode equals that category.
                    if (!TextUtils.isEmpty(info.category)) {
                        itemCategoryFilter.items?.forEach {
                            it.isSelect = info.category == it.categoryCode
                        }
                    }
                    sectionItems.add(RecyclerItems.create(253, itemCategoryFilter))
                }
                // A reset chip sits at index 0 only while some filter has a selection, and it is
                // added or removed here to match.
                val hasSelectedFilter = filterItems.any { it.selectCnt > 0 }
                val firstId = filterItems.firstOrNull()?.id
                if (hasSelectedFilter) {
                    if (firstId != null && firstId != FilterConstants.RESET_FILTER_ID) {
                        val reset = MoveFilterItem()
                        reset.title = "リセット"
                        reset.id = FilterConstants.RESET_FILTER_ID
                        filterItems.add(0, reset)
                        // The category and brand positions index into filterItems, so they shift
                        // with the inserted reset chip; for example, category at 2 becomes 3.
                        categoryPosition += 1
                        brandPosition += 1
                    }
                } else {
                    if (firstId == FilterConstants.RESET_FILTER_ID) {
                        filterItems.removeAt(0)
                        categoryPosition -= 1
                        brandPosition -= 1
                    }
                }
                sectionItems.add(RecyclerItems.create(254, filterItems))
            } else {
                filterActive = false
            }
            if (searchData != null && searchData.totalCount > 10) {
                sectionItems.add(RecyclerItems.create(255, null))
            }
        } else {
            // On later pages, the view-type 258 rows appended after the previous page are removed
            // first, so the new goods come before the one re-added at the end.
            sectionItems.removeAll { it.itemViewType == 258 }
        }
        if (sections != null && hasGoods) {
            val size = sectionItems.size
            sections.forEach { section ->
                section.goods.forEachIndexed { index2, data ->
                    sectionItems.add(
                        RecyclerItems.create(
                            248,
                            data.copy(decorationIndex = index2, gaProductList = section.gAProductType)
                        )
                    )
                }
            }
            val items = SpanCountPreference.getSpanCount(application)
            // Compares the number of goods rows just added with the grid span count; for example,
            // with span count 2 and 2 new goods, 2 <= 2, so an extra 258 row is added.
            if (sectionItems.size - size <= items) {
                sectionItems.add(RecyclerItems.create(258, null))
            }
        } else {
            // Error type 0 falls back to 256
            val type = if (errorType == 0) 256 else errorType
            // Shows the error and adds an error row of that type that carries searchInfo's
            // keyword.
            showError(type)
            // move_to_be_fixed ERROR_TYPE recheck
            sectionItems.add(RecyclerItems.create(type, searchInfo.searchKeyword))
        }
        // Each built list ends with a view-type 258 row, whichever branch ran.
        sectionItems.add(RecyclerItems.create(258, null))
        return sectionItems
    }

    /**
     * Does nothing unless the last view-type 259 item holds a coupon whose eid, gEid and sellerId
     * match the given coupon.
     */
    fun updateCouponStatus(coupon: MoveCouponData, isDownloaded: Boolean, isExpired: Boolean) {
        val items = currentState.itemData?.filterIsInstance<RecyclerItems<*>>()?.toMutableList()
        items?.let {
            val couponItem = it.findLastOfViewType(259)
            couponItem?.let {
                val vo = couponItem.value.item as? MoveSellerShopAldeVexCouponViewObject
                // move_to_be_checked 以下の処理、シニア開発者に確認
                if (vo?.coupon != null && coupon.eid == vo.coupon?.eid && coupon.gEid == vo.coupon?.gEid && coupon.sellerId == vo.coupon?.sellerId) {
                    // Copies the matched coupon with both flags set, so its other fields stay as
                    // they were.
                    val couponCopy = vo.coupon?.copy(
                        isDownloaded = isDownloaded,
                        isExpired = isExpired
                    )
                    items.set(
                        couponItem.index,
                        RecyclerItems.create(
                            259,
                            vo.copy(coupon = couponCopy)
                        )
                    )

                    // Keep coupon data for new pages
                    lastCoupon = couponCopy

                    // Publishes the edited copy of the list with a fresh modified timestamp, and
                    // names 259 as the changed view type.
                    setState {
                        it.copy(
                            modified = System.currentTimeMillis(),
                            itemData = items,
                            changedViewType = listOf(259),
                        )
                    }
                }
            }
        }
    }

    /**
     * Public entry point that delegates to the inherited resetPage.
     */
    fun resetPageNumber() {
        resetPage()
    }

    override fun onCleared() {
        super.onCleared()
    }
}
