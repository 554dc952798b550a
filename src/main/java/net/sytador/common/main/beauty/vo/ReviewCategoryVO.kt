/*
 * Carries one review category's value, keyword, adapter position and index.
 */
package net.sytador.common.main.beauty.vo

class ReviewCategoryVO(
        val categoryValue: String,
        val categoryAdapterPosition: Int = 0,
        val keyword: String,
        val categoryIndex: Int = 0,
)
