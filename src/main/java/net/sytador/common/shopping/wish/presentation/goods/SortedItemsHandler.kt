/*
 * Rebuilds the list after a sort change. It does this only when the page has items: it picks the
 * sort matching index, prepends a sort header, and appends the page rows. When the page is empty,
 * the list gets an empty-state row instead. In both cases the goods dirty flag is cleared. The
 * handler assigns displayItems itself only in the empty case.
 */
package net.sytador.common.shopping.wish.presentation.goods

import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.domain.models.wish.WishCategorySort
import net.sytador.common.domain.models.wish.WishGroup
import net.sytador.common.domain.models.wish.WishItemModel
import net.sytador.common.domain.models.wish.WishSort
import app.session.WishListCache

/**
 * Builds the goods list with a sort header after the sort order has changed.
 */
internal class SortedItemsHandler(
    private val resultList: MutableList<RecyclerItems<*>>,
    private val viewModel: WishGoodsViewModel,
    private val selectedItems: List<RecyclerItems<*>>,
    private val groupName: String?,
    private val index: Int,
) : (WishItemModel?) -> Unit {

    override fun invoke(model: WishItemModel?) {

        if (model?.items.isNullOrEmpty().not()) {
            val category = WishCategorySort(sort = model?.sort)
            // The header group uses id 0 and a fixed default name when groupName is null. Its
            // count comes from selectedItems.size, not from the model.
            category.currentGroup = WishGroup(0, groupName ?: "\u5168\u4f53", selectedItems.size)

            // pick the sort entry whose numeric value matches the requested index
            val selectedSort = category.sort?.firstOrNull { sort -> (sort.value?.toIntOrNull() ?: 0) == index }
                ?: WishSort()

            // A sort value that is null or not numeric counts as 0, so index 0 also matches such
            // entries. When nothing matches, an empty WishSort() is set.
            viewModel.setSort(selectedSort)
            resultList.add(viewModel.createSortItem(category))
            model?.let {
                viewModel.setPageThreshold(it.totalPage)
                viewModel.cachedGoods = it.personalItems
                viewModel.appendPageToList(resultList, it)
            }
        }

        if (model?.items.isNullOrEmpty()) {
            resultList.add(RecyclerItems.create(310))
            viewModel.displayItems.value = resultList
        }

        WishListCache.getInstance(viewModel.getApplication()).goodsDirty = false
    }
}
