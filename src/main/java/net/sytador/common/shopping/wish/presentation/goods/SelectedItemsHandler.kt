/*
 * Fills the result list in a fixed order: the optional header items, then the sort header, then
 * the loaded page rows. It then adds a fixed empty-state row when needed. isGroupSelected is read
 * twice before it is cleared at the end, so it applies to this one result only.
 */
package net.sytador.common.shopping.wish.presentation.goods

import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.domain.models.wish.WishCategorySort
import net.sytador.common.domain.models.wish.WishItemModel
import app.session.WishListCache

/**
 * Builds the goods list from the header items and the loaded wish items.
 */
internal class SelectedItemsHandler(
    private val items: RecyclerItems<*>?,
    private val extraItems: RecyclerItems<*>?,
    private val sortItems: RecyclerItems<*>?,
    private val viewModel: WishGoodsViewModel,
    private val resultList: MutableList<RecyclerItems<*>>,
) : (WishItemModel?) -> Unit {
    override fun invoke(model: WishItemModel?) {
        items?.let { resultList.add(it) }
        extraItems?.let { resultList.add(it) }
        sortItems?.apply {
            // When a group is selected, sortItems must wrap a WishCategorySort, or the cast throws
            // ClassCastException.
            if (viewModel.isGroupSelected) {
                // refresh the group count shown in the sort header
                val category = item as WishCategorySort
                // A copy carries the fresh total, so a totalCnt of 12 makes itemCnt 12, and a null
                // model gives 0. A null currentGroup stays null.
                val currentGroup = category.currentGroup?.copy(itemCnt = model?.totalCnt ?: 0)
                val value = category.copy(currentGroup = currentGroup)
                resultList.add(RecyclerItems.create(302, value))
            } else {
                resultList.add(this)
            }
        }
        model?.let {
            viewModel.setPageThreshold(it.totalPage)
            viewModel.appendPageToList(resultList, it)
        }

        // The empty-state row differs by whether a group was selected.
        if (model?.items.isNullOrEmpty()) {
            if (viewModel.isGroupSelected) {
                resultList.add(RecyclerItems.create(310))
            } else {
                resultList.add(RecyclerItems.create(311))
            }
            viewModel.displayItems.value = resultList
        }

        // When the cache counts no goods or catalog entries, this replaces whatever was built
        // above with a single empty-state row.
        if (WishListCache.getInstance(viewModel.getApplication()).countGoodsAndCatalog() <= 0) {
            val list = arrayListOf<RecyclerItems<*>>()
            list.add(RecyclerItems.create(310))
            viewModel.displayItems.value = list
        }

        // Cleared last, after both checks above have read it.
        viewModel.isGroupSelected = false
        WishListCache.getInstance(viewModel.getApplication()).goodsDirty = false
    }
}
