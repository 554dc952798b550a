/*
 * Wraps a mutable list of review categories, delegating all list operations to it, and adds
 * lookups and an upsert keyed by adapter position; adding only through putCategoryItem keeps one
 * entry per position.
 */
package net.sytador.common.main.beauty.vo

class ReviewCategoryList(private val categoryVOList: MutableList<ReviewCategoryVO> = mutableListOf()) : MutableList<ReviewCategoryVO> by categoryVOList {

    private fun findCategoryByAdapterPosition(position: Int) = categoryVOList.find { position == it.categoryAdapterPosition }

    private fun findCategoryIndexByAdapterPosition(position: Int): Int {
        if (!categoryVOList.isNullOrEmpty()) {
            for (i in categoryVOList.indices) {
                if (position == categoryVOList[i].categoryAdapterPosition)
                    return i
            }
        }
        // Returns -1 when no category has that position.
        return -1
    }

    fun getCategory(adapterPosition: Int): ReviewCategoryVO? {
        this.findCategoryByAdapterPosition(adapterPosition)?.let {
            return it
        } ?: return null
    }

    fun getCategoryIndex(adapterPosition: Int): Int? {
        return this.findCategoryByAdapterPosition(adapterPosition)?.categoryIndex
    }

    fun putCategoryItem(categoryVO: ReviewCategoryVO) {
        val index = findCategoryIndexByAdapterPosition(categoryVO.categoryAdapterPosition)
        // Example: with positions 0 and 3 stored, putting position 3 replaces index 1 in place;
        // position 5 appends.
        if (index > -1) {
            categoryVOList[index] = categoryVO
        } else {
            categoryVOList.add(categoryVO)
        }
    }
}
