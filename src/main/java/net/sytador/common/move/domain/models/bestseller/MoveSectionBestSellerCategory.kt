/*
 * Holds paging for one category code, defaulting to page 1, 18 per page, last page 12.
 */
package net.sytador.common.move.domain.models.bestseller

data class MoveSectionBestSellerCategory(
    var pageNo: Int? = 1,
    val pageSize: Int? = 18,
    val lastPage: Int? = 12,
    val categoryCode: CategoryCode = CategoryCode()
)
