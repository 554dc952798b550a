/*
 * Parcelable brand-filter contract: select by code, search, list items, count and clear the
 * selection.
 */
package net.sytador.common.module.view

import android.os.Parcelable


interface FilterBrandInterface : Parcelable {
    fun selectBrandPosition(code: Int)
    fun setSearchWord(word: String)
    fun getBrandItems(): List<String>
    fun getSelectedCount(): Int
    fun clearBrandSelection()
}
