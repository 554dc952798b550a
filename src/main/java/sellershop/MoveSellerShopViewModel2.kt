package sellershop

import android.content.Context

/**
 * What the seller shop's item lists (all items, promotion, inner wear hub) offer their filter bar
 * and header views; MoveSellerShopItemsCommonViewModel implements it for the seller shop.
 */
interface MoveSellerShopViewModel2 {
    /** The filter bar (or one of its chips) was tapped; an empty id opens the whole popup. */
    fun onFilterSelected(filterId: String)

    /** The filter data arrived; the sort popup opens at the selected sort. */
    fun onFilterDataLoaded(context: Context, isOpen: Boolean)

    /** Searches again with the filters chosen in the popup. */
    fun searchWithFilter()

    /** 21 for the three-column goods grid, 20 for two columns, as stored in the preferences. */
    fun getDefaultViewType(): Int

    fun isSellerShop(): Boolean

    /** Back to page 1 of the current search. */
    fun resetPage()

    fun changeViewType(type: Int)

    fun getTitle(): String

    fun updateFilterFreeShipping(value: String)

    /**
     * Remembers the horizontal scroll of the filter tabs (first visible chip and its pixel
     * offset) so the tab rows of the list and the floating bar show the same position.
     */
    fun setTabScrollPosition(firstChildPosition: Int, offset: Int, isTab: Boolean)

    /** Categories for a keyword typed in the shop's search box; onEnd gets null on failure. */
    fun requestKeywordCategories(keyword: String, onEnd: (List<*>?) -> Unit)

    fun onKeywordSearch(keyword: String)
}
