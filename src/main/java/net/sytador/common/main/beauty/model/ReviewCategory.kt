/*
 * Groups review items under one header; defaults are empty, and id alone is mutable after
 * construction.
 */
package net.sytador.common.main.beauty.model

import net.sytador.common.domain.models.beauty.ReviewCategoryItem

data class ReviewCategory(
    var id: String = "",
    val viewType: String = "",
    val analytics: String = "",
    val reviewCategoryHeader: ReviewCategoryHeader = ReviewCategoryHeader.of("", "", "", ""),
    val items: List<ReviewCategoryItem> = emptyList()
)
