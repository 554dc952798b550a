package net.sytador.common.shopping.move.sellershop.viewmodel

import logging.Logger
import net.sytador.common.move.domain.models.srp.MoveSearchInfo

private class LoadItemsCoroutine(
    private val loadCategory: Boolean,
    private val model: MoveSellerShopItemsCommonViewModel<*>,
    private val info: MoveSearchInfo,
    private val keyword: String,
    private val onResult: ((Any?) -> Unit)?,
    private val pageNo: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The category load finishes before the search starts, since both calls run in order.
        if (loadCategory) {
            model.loadCategory(info.category)
        }
        runCatching {
            model.searchItems(info, keyword)
        }.onSuccess { response ->
            if (onResult != null) {
                onResult(response)
            } else {
                val list = response?.let { model.toItemList(info, it, model.getTabMenu().getCurrentTab(), pageNo) }
                model.updateState { copy(timestamp = System.nanoTime(), products = list, totalCount = model.getTotalCount(response) ?: 0) }
            }

            if (model.searchInfo.pageNo == 1 && model.searchKeyword2 != model.searchInfo.searchKeyword) {
                model.searchKeyword2 = model.searchInfo.searchKeyword
            }
        }.onFailure { error ->
            Logger.d(error)
            // On failure only the callback hears about it; without one, the state stays as it was.
            onResult?.invoke(null)
        }
    }
}
