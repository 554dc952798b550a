/*
 * Groups a section title, page counts, analytics text and a brand list, all with defaults.
 */
package net.sytador.common.domain.models.home

data class SpotlightBrandItemVO(
    val partialMatch: String? = "",
    val title: String? = "",
    val totalPage: Int = 0,
    val pvNumber: Int = 0,
    val analytics: String? = "",
    val items: List<SpotlightBrandVO>? = listOf()
)
