/*
 * Runs an item search and a filter fetch at the same time, waits for both, then writes the
 * combined result into the view model state in one update. Both requests fill local variables
 * through callbacks, so those values are read only after joinAll. When refreshing with a category,
 * the matching image filter item is clicked before the recycler items are built.
 */
package net.sytador.common.shopping.move.sellershop.viewmodel

import kotlinx.coroutines.joinAll
import android.text.TextUtils
import net.sytador.common.move.domain.models.sellershop.TabMenuViewObject
import net.sytador.common.move.domain.models.srp.MoveFilterDataVO
import net.sytador.common.move.domain.models.srp.MoveSearchInfo

private class LoadFilterCoroutine<T>(
    private val refreshFilter: Boolean,
    private val info: MoveSearchInfo,
    private val model: MoveSellerShopItemsCommonViewModel<T>,
    private val keyword: String,
    private val filterKeyword: String,
    private val tab: TabMenuViewObject?
) : suspend () -> Unit {
    override suspend fun invoke() {
        var itemList: T? = null
        var filterObject: MoveFilterDataVO? = null
        val includeCategory = refreshFilter && !TextUtils.isEmpty(info.category)
        // A detailed request is made only on refresh when there is a category or no search
        // keyword. For example, with refreshFilter true and an empty category, an empty keyword
        // gives 257, while a non-empty keyword gives 256.
        val requestDetail = refreshFilter && (!TextUtils.isEmpty(info.category) || TextUtils.isEmpty(info.searchKeyword))
        val requestTime = if (requestDetail) {
            257
        } else {
            256
        }

        val itemsRequest = model.getSearchData(info, keyword, requestTime, checkAttrFilter = includeCategory) { response ->
            itemList = response
        }

        // The filter fetch is sent with the category blanked on a copy. If deepCopy returns null,
        // the blanking lands on info itself, so the later category checks see an empty category.
        val copyInfo = info.deepCopy() ?: info
        copyInfo.category = ""
        val filterRequest = model.fetchSearchData(copyInfo, keyword, filterKeyword, false) { response: MoveFilterDataVO? ->
            filterObject = response
        }

        // Wait until both requests have finished
        joinAll(itemsRequest, filterRequest)

        if (refreshFilter && !TextUtils.isEmpty(info.category)) {
            val items = filterObject?.itemCategoryFilter?.items.orEmpty()
            items.firstOrNull { it.categoryCode == info.category }?.let {
                model.clickImageFilterItem(it, it.categoryCode, false)
            }
        }

        // Items are built only when checkSearchResult accepts the responses; otherwise itemData is
        // set to null.
        val products = if (model.checkSearchResult(refreshFilter, requestDetail, itemList, filterObject)) {
            model.makeRecyclerItems(info, itemList, filterObject, requestTime)
        } else {
            null
        }

        // With no item response, the total falls back to 0.
        val total = itemList?.let { with(model) { it.getLastPageNo() } } ?: 0
        model.setState {
            it.copy(
                modified = System.nanoTime(),
                itemData = products,
                tabObject = tab ?: it.tabObject,
                lastPage = total,
                changedViewType = emptyList(),
                filterData = filterObject,
            )
        }
    }
}
