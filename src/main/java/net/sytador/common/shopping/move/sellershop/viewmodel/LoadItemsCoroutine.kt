/*
 * Optionally loads category attributes, then requests search data. The response is either handed
 * to onResult, or built into recycler items that are stored in state with the last page number. On
 * failure, the error is logged and onResult, if given, receives null, while state is left
 * untouched.
 */
package net.sytador.common.shopping.move.sellershop.viewmodel

import logging.Logger
import net.sytador.common.move.domain.models.srp.MoveSearchInfo

private class LoadItemsCoroutine<T>(
    private val loadCategory: Boolean,
    private val model: MoveSellerShopItemsCommonViewModel<T>,
    private val info: MoveSearchInfo,
    private val keyword: String,
    private val onResult: ((T?) -> Unit)?,
    private val pageNo: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (loadCategory) {
            model.getCategoryAttributes(info.category)
        }
        runCatching {
            model.requestSearchData(info, keyword)
        }.onSuccess { response ->
            if (onResult != null) {
                onResult(response)
            } else {
                val list = response?.let { model.makeRecyclerItems(info, it, model.stateFlow.value.filterData, pageNo) }
                model.setState { it.copy(modified = System.nanoTime(), itemData = list, lastPage = with(model) { response?.getLastPageNo() } ?: 0) }
            }

            // On the first page, the model's searchKeyword is synced to the keyword in
            // searchInfoData when the two differ.
            if (model.searchInfoData.pageNo == 1 && model.searchKeyword != model.searchInfoData.searchKeyword) {
                model.searchKeyword = model.searchInfoData.searchKeyword
            }
        }.onFailure { error ->
            Logger.d(error)
            onResult?.invoke(null)
        }
    }
}
