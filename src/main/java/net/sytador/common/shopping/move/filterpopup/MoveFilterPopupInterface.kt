/*
 * Selection state for a filter popup, held as SectionItem rows grouped under headers that callers
 * address by position. Callers select, remove or reset entries under a header, set a header's
 * value, review score or price range, and read back the current selection and price bounds.
 */
package net.sytador.common.shopping.move.filterpopup

import android.os.Parcelable
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.move.domain.models.filterpopup.MoveFilterSelectItemData

interface MoveFilterPopupInterface : Parcelable {
    fun selectItem(itemData: MoveFilterSelectItemData?)
    fun selectItemAt(position: Int, headerPos: Int)
    fun removeItem(pos: Int)
    fun resetHeader(headerPos: Int)
    fun clearHeader(headerPos: Int)
    val items: List<SectionItem>?
    fun setHeaderAndReviewScore(headerPos: Int, reviewScorePos: Int)
    fun setHeaderValue(headerPos: Int, value: String?)
    val selectedPosition: Int
    val selectedValue: String
    fun setPriceRange(minPrice: String?, maxPrice: String?, headerPos: Int)
    val priceMin: String?
    val priceMax: String?
}
