/*
 * Pairs a nullable code and name with a list that defaults to empty.
 */
package net.sytador.common.move.domain.models.bestseller

data class MoveBestBottomItems(
        val gdlcCd: String? = "",
        val gdlcName: String? = "",
        val gdmcItems: List<MoveBestSellerCategoryViewObject> = listOf()
)
