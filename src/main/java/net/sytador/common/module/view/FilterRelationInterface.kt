/*
 * Parcelable shared filter state that FilterListPopup hands to every filter fragment it creates.
 * Read-only properties expose the search view model and info, selected brand and shipping items,
 * price bounds and category positions. Methods add, remove, position and reset filter ids and
 * replace those values.
 */
package net.sytador.common.module.view

import android.os.Parcelable

import net.sytador.common.searchresult.SearchViewModel
import net.sytador.common.searchresult.data.FilterSelectItemData
import net.sytador.common.shopping.search.SearchInfo

interface FilterRelationInterface : Parcelable {
    val searchViewModel: SearchViewModel?
    val searchInfoData: SearchInfo?
    val cateScPos: Int
    val cateLcPos: Int
    val cateMcPos: Int
    val cateType: String
    /**
     * Together with the cate*Pos values above, these form two parallel Sc, Lc and Mc triples, each
     * with a setter below.
     */
    val cateNmScPos: Int
    val cateNmLcPos: Int
    val cateNmMcPos: Int
    val brandItemArr: MutableList<FilterSelectItemData>
    val shippingItemArr: MutableList<FilterSelectItemData>
    fun isFilterSelected(id: String): Boolean
    val priceMin: String
    val priceMax: String
    fun getTypePosition(type: String): Int

    val fullPopupState: Boolean
    fun removeFilterId(id: String)
    fun addFilterId(filterId: String)
    fun setFilterPosition(id: String, pos: Int)
    fun resetFilter()
    fun setPriceRange(minPrice: String, maxPrice: String)
    fun addSelectItem(item: FilterSelectItemData)

    fun setCateType(type: String)
    fun setCateMcPos(pos: Int)
    fun setCateLcPos(pos: Int)
    fun setCateScPos(pos: Int)

    fun setCateNmMcPos(pos: Int)
    fun setCateNmLcPos(pos: Int)
    fun setCateNmScPos(pos: Int)

    fun setSelectPopupData(selectPopupItemData: MutableList<FilterSelectItemData>)
}
