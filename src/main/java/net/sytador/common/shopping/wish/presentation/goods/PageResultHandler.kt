/*
 * Applies one loaded page to the shared result list. A non-null model updates the page threshold
 * and appends its rows. When the item list is empty or missing, a fixed empty-state row is added.
 * The selected group position and the goods dirty flag are set on every call, even for a null
 * model.
 */
package net.sytador.common.shopping.wish.presentation.goods

import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.domain.models.wish.WishItemModel
import app.session.WishListCache

/**
 * Appends a loaded page of wish items and updates the selected group position.
 */
internal class PageResultHandler(
    private val page: Int,
    private val viewModel: WishGoodsViewModel,
    private val resultList: MutableList<RecyclerItems<*>>,
) : (WishItemModel?) -> Unit {

    override fun invoke(model: WishItemModel?) {
        model?.let {
            viewModel.setPageThreshold(it.totalPage)
            // Only page 0 replaces cachedGoods; later pages keep the value set by the first page.
            if (page == 0) {
                viewModel.cachedGoods = it.personalItems
            }
            viewModel.appendPageToList(resultList, it)
        }

        if (model?.items.isNullOrEmpty()) {
            // On page 0 the empty row replaces everything shown; on later pages it is appended
            // after the rows already collected.
            if (page == 0) {
                val list = arrayListOf<RecyclerItems<*>>()
                list.add(RecyclerItems.create(310))
                viewModel.displayItems.value = list
            } else {
                resultList.add(RecyclerItems.create(310))
                viewModel.displayItems.value = resultList
            }
        }
        // indexOfFirst yields -1 when no group is marked selected.
        viewModel.getPositionState().value = viewModel.getGroups().value.indexOfFirst { group -> group.isSelected }
        WishListCache.getInstance(viewModel.getApplication()).goodsDirty = false
    }
}
