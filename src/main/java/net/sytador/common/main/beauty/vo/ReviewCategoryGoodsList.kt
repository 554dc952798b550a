/*
 * Caches review goods by adapter position, then by category value, then by page, and delegates
 * every map operation to the wrapped map. addReviewGoods merges a page into an existing category,
 * while putItem replaces a category with a new one-page entry.
 */
package net.sytador.common.main.beauty.vo

import net.sytador.common.main.beauty.model.ReviewGoods

class ReviewCategoryGoodsList(private val list: MutableMap<Int, MutableMap<String, ReviewCategoryGoodsVO>> = mutableMapOf()) : MutableMap<Int, MutableMap<String, ReviewCategoryGoodsVO>> by list {

    fun addReviewGoods(adapterPosition: Int, categoryValue: String, reviewGoods: ReviewGoods) {
        val categoryMap = list[adapterPosition]
        if (categoryMap == null) {
            putItem(adapterPosition, categoryValue, reviewGoods)
        } else {
            // An existing category keeps its earlier pages and gains this one; otherwise a new
            // entry is created.
            categoryMap[categoryValue]?.setItem(reviewGoods) ?: putItem(adapterPosition, categoryValue, reviewGoods)
        }
    }

    fun getReviewGoods(adapterPosition: Int, categoryValue: String, pageNumber: Int): ReviewGoods? {
        // Returns null if the position, category or page is absent.
        return list[adapterPosition]?.get(categoryValue)?.getGoods(pageNumber)
    }


    fun getCategoryValueByFirstIndex(adapterPosition: Int): String? {
        // Inner maps made by putItem keep insertion order, so this is the first category stored
        // for the position.
        return list[adapterPosition]?.keys?.firstOrNull()
    }

    fun putItem(adapterPosition: Int, categoryValue: String, reviewGoods: ReviewGoods) {
        if (list[adapterPosition] == null) {
            list.put(adapterPosition, mutableMapOf(
                    categoryValue to
                            ReviewCategoryGoodsVO(mutableMapOf(reviewGoods.pageNumber to reviewGoods), reviewGoods.totalCount)))
        } else {
            list[adapterPosition]?.put(categoryValue, ReviewCategoryGoodsVO(mutableMapOf(reviewGoods.pageNumber to reviewGoods), reviewGoods.totalCount))
        }
    }


}
