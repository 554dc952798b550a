/*
 * Parcelable contract between the filter popup and the state behind it. Getters expose the current
 * tab, section, search word, selectable and selected items, price bounds and positions. Setters
 * change item selection, header values, price ranges and the visibility of search and "more" rows.
 * Many of these mutators take a headerPos alongside their value. Being Parcelable lets an
 * implementation be placed in a Bundle.
 */
package net.sytador.common.module.view

import android.os.Parcelable

import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.searchresult.data.FilterSelectItemData

interface FilterPopupInterface : Parcelable {
    fun getTabIndex(): Int
    fun getSectionPosition(): Int
    /**
     * The list getters return nullable lists, so callers must handle null as well as an empty
     * list.
     */
    fun getSearchItems(): MutableList<FilterSelectItemData>?
    fun getCategoryItems(): MutableList<SectionItem>?
    fun getPriceItems(): MutableList<FilterSelectItemData>?
    fun getCategoryType(): String
    fun setSearchWord(word: String)
    fun getSearchWord(): String?
    fun addSelectItem(itemData: FilterSelectItemData)
    fun setSelectItem(selectItem: FilterSelectItemData, isSelect: Boolean, headerPos: Int)
    fun removeFilterItem(pos: Int)
    fun clearSection(headerPos: Int)
    fun setInputText(inputText: String, headerPos: Int)
    fun hasPriceFilter(): Boolean
    /**
     * Price bounds are nullable strings rather than numbers, so any parsing is left to the caller.
     */
    fun getPriceMin(): String?
    fun getPriceMax(): String?
    fun getSelectedPosition(): Int
    fun setSelectItemState(selectItem: FilterSelectItemData, isSelect: Boolean, headerPos: Int)
    fun setHeaderValue(headerPos: Int, value: String)
    fun setPriceRange(minPrice: String, maxPrice: String, headerPos: Int)
    fun saveHeaderState(headerPos: Int, isSaveData: Boolean)
    fun updateSectionItem(type: String, pos: Int, sectionPos: Int, categoryItem: SectionItem, isCategory: Boolean)
    fun setHeaderSearchVisible(headerPos: Int, isSearchShow: Boolean)
    fun getSelectedItems(): MutableList<FilterSelectItemData>?
    fun setPriceSelection(pricePos: Int)
    fun getPricePosition(): Int
    fun updatePriceValue(pricePos: Int, value: String, headerPos: Int, isInput: Boolean)
    fun setReviewScorePosition(reviewScorePos: Int)
    fun setTabType(tabType: Int)
    fun hasBrandSelected(): Boolean
    fun setBrandMoreVisible(isBrandMore: Boolean)
    fun setCategoryMoreVisible(isCategoryMore: Boolean)
    fun selectFilterPosition(position: Int, headerPos: Int)
    fun onFilterItemSelected(type: String, position: Int, headerPos: Int, isCategory: Boolean)
}
