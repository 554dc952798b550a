package net.sytador.common.module.view

import android.os.Parcelable

import net.sytador.common.searchresult.data.FilterSelectItemData

/**
 * Parcelable, so an implementation can be put in a Bundle.
 */
interface FilterBrandInterface : Parcelable {
    fun selectBrandPosition(code: Int)
    fun setSearchWord(word: String)
    fun getBrandItems(): MutableList<FilterSelectItemData>
    fun getSelectedCount(): Int
    fun clearBrandSelection()
}
