/*
 * Pairs a ReviewGoods result with its adapter position and category value.
 */
package net.sytador.common.main.beauty.model

data class ReviewCategoryGoodsResponse(
    val adapterPosition: Int,
    val categoryValue: String,
    val reviewGoods: ReviewGoods,
)
