/*
 * Holds one filter category node with its display fields, nested attribute groups and
 * subcategories as a serializable tree; clone applies saved selection positions onto the nested
 * attribute items.
 */
package net.sytador.common.move.domain.models.srp

import net.sytador.common.move.domain.models.filterpopup.MoveFilterSelectArrayData
import java.io.Serializable

data class MoveFilterCategoryDataVO (
    var mappingGroup: List<String>? = listOf(),
    var categoryCode: String? = "",
    var categoryName: String? = "",
    var resultCount: String? = "",
    var connectUrl: String? = "",
    var parentCategoryCode: String? = "",
    var categoryType: String? = "",
    var priority: String? = "",
    var imageUrl: String? = "",
    var attributes: List<MoveFilterAttrDataVO>? = listOf(),
    var attrArr: MutableList<MoveFilterSelectArrayData> = ArrayList(),
    var subCategory: List<MoveFilterCategoryDataVO>? = ArrayList(),
    var isSelect: Boolean = false
) : Serializable {

    // Marks each attribute item addressed by the given selections as selected when its value still matches the code
    fun clone(attrAllArr: List<MoveFilterSelectArrayData>): MoveFilterCategoryDataVO {
        // Each selection points at an item by three indices (attribute, tab within it, item within
        // the tab); a null list or out-of-range index skips that selection.
        attrAllArr.forEach {
            val attrPos = it.attrPos
            val attrTabPos = it.attrTabPos
            val selectPos = it.selectPos
            val cri = it.code

            attributes?.getOrNull(attrPos)?.attributes?.getOrNull(attrTabPos)?.items?.getOrNull(selectPos)
                ?.takeIf { selectItem -> selectItem.value == cri }?.isSelect = true
        }

        // Returns this same object changed in place, so every holder sees the updated flags.
        return this
    }
}
