/*
 * Describes one brand with its logo, display start and end strings and priority; brandInfo and
 * cpmInfo default to null.
 */
package net.sytador.common.domain.models.home

data class SpotlightBrandVO(
    val brandNo: Int = 0,
    val brandNm: String? = "",
    val brandLogo: String? = "",
    val displayStartDt: String? = "",
    val displayEndDt: String? = "",
    val priority: Int = 0,
    val brandInfo: SpotlightBrandInfoVO? = null,
    val cpmInfo: SpotlightBrandCpmInfo? = null
)
