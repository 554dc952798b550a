/*
 * Tells DiffUtil how an old and a new list of RecyclerItems relate, so the adapter can animate
 * only the rows that changed. Whether two rows are the same row is decided per view type by one
 * key field. Whether their contents match is decided by equality of the wrapped item.
 */
package net.sytador.common.main.home

import androidx.recyclerview.widget.DiffUtil

import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.domain.models.common.category.CategoryListViewObject
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.domain.models.home.RangeViewObject
import net.sytador.common.domain.models.home.SpotlightBrandVO

/**
 * Both lists are typed List<*>, so each element is cast when it is compared.
 */
class RecyclerItemsDiffCallback(private val oldList: List<*>,
                                private val newList: List<*>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Every element of both lists must be a RecyclerItems, or this cast throws
        // ClassCastException.
        val old = oldList[oldItemPosition] as RecyclerItems<*>
        val new = newList[newItemPosition] as RecyclerItems<*>

        // Rows of different view types are never the same row, so DiffUtil treats them as a
        // removal plus an insertion.
        if (old.itemViewType != new.itemViewType)
            return false

        return when (old.itemViewType) {
            // spotlight brand
            101 -> {
                (old.item as? SpotlightBrandVO)?.brandNo == (new.item as? SpotlightBrandVO)?.brandNo
            }
            // category list sections
            102,
            103,
            104 -> {
                (old.item as? CategoryListViewObject)?.parentCategoryCode == (new.item as? CategoryListViewObject)?.parentCategoryCode
            }
            // range list
            105 -> {
                (old.item as? RangeViewObject)?.rangeList == (new.item as? RangeViewObject)?.rangeList
            }
            // goods item: analytics must match as well
            106 -> {
                ((old.item as? SectionGoodsItemViewObject)?.gdNo == (new.item as? SectionGoodsItemViewObject)?.gdNo
                        && old.analytics == new.analytics)
            }
            else -> {
                false
            }
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition] as RecyclerItems<*>
        val new = newList[newItemPosition] as RecyclerItems<*>

        // Compares only the wrapped item with equals, so a change in analytics alone does not
        // rebind the row.
        return old.item == new.item
    }
}
