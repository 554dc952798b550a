/*
 * Groups a spotlight brand block's cover, logo, texts, link, tags, products, optional video banner
 * and cpmInfo numbers.
 */
package net.sytador.common.domain.models.home

import net.sytador.common.domain.models.common.video.VideoBannerVO
import net.sytador.common.domain.models.goods.NewGoodsViewObject

/**
 * List and string fields are nullable yet default to empty, so callers must still handle null.
 */
data class SpotlightBrandInfoVO(
    val brandCoverImg: String? = "",
    val connectUrl: String? = "",
    val brandLogo: String? = "",
    val title: String? = "",
    val description: String? = "",
    val gaProductType: String?= "",
    val isVideo: Boolean = false,
    val banner : VideoBannerVO? = null,
    val tags: List<TagVO>? = emptyList(),
    val items: List<NewGoodsViewObject>? = emptyList(),

    val cpmInfo: SpotlightBrandCpmInfo? = null
)
