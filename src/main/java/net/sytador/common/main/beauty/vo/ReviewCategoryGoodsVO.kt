/*
 * Stores one category's pages of review goods keyed by page number, with a current-page cursor
 * that setItem and addPageNumber move.
 */
package net.sytador.common.main.beauty.vo

import net.sytador.common.main.beauty.model.ReviewGoods

class ReviewCategoryGoodsVO(
        private val goodsList: MutableMap<Int, ReviewGoods> = mutableMapOf(),
        val totalCount: Int = 0) {

    private var currentPageNumber: Int = 1

    val size: Int
        get() = goodsList.size

    fun getGoods(index: Int = 0): ReviewGoods? {
        return goodsList[index]
    }

    fun setItem(reviewGoods: ReviewGoods) {
        goodsList.set(reviewGoods.pageNumber, reviewGoods)
        currentPageNumber = reviewGoods.pageNumber
    }

    fun setPageNumber(pageNumber: Int) {
        currentPageNumber = pageNumber
    }


    fun getCurrentPageNumber(): Int {
        return currentPageNumber
    }

    fun addPageNumber() {
        // Wraps past totalCount: with totalCount 3 the cursor goes 1, 2, 3, then back to 1, and
        // with 0 it stays at 1.
        if (currentPageNumber >= totalCount) {
            currentPageNumber = 0
        }
        ++currentPageNumber
    }
}
