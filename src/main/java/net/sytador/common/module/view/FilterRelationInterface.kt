package net.sytador.common.module.view

import android.os.Parcelable

import net.sytador.common.searchresult.SearchViewModel
import net.sytador.common.searchresult.data.FilterSelectItemData
import net.sytador.common.shopping.search.SearchInfo

/**
 * Filter state shared between the popup fragments and their host. Parcelable, so it can travel in
 * a Bundle.
 */
interface FilterRelationInterface : Parcelable {
    fun getSearchViewModel(): SearchViewModel?
    fun getSearchInfoData(): SearchInfo?
    fun getCateScPos(): Int
    fun getCateLcPos(): Int
    fun getCateMcPos(): Int
    fun getCateType(): String
    fun getCateNmScPos(): Int
    fun getCateNmLcPos(): Int
    fun getCateNmMcPos(): Int
    fun getBrandItemArr(): MutableList<FilterSelectItemData>
    fun getShippingItemArr(): MutableList<FilterSelectItemData>
    fun isFilterSelected(id: String): Boolean
    fun getPriceMin(): String
    fun getPriceMax(): String
    fun getTypePosition(type: String): Int

    fun getFullPopupState(): Boolean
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
