package net.sytador.common.data.models.newweb

import o4.c_2

/**
 * Defaults are empty, but both fields stay nullable, so readers still need null checks.
 */
data class WebRecommendGoodsResponse(
    @c_2("thumbnailUrl")
    val thumbnailUrl: String? = "",
    @c_2("recommendGoodsList")
    val recommendGoodsList: List<WebRecommendGoodsData>? = emptyList()
)
