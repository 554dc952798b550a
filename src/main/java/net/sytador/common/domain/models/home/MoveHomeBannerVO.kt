/*
 * Holds one home banner's display start and end strings, image, title, description, link and
 * priority, plus an optional video and a list of goods items.
 */
package net.sytador.common.domain.models.home

import net.sytador.common.domain.models.common.video.VideoBannerVO
import net.sytador.common.domain.models.goods.NewGoodsViewObject

/**
 * Every property has a default, so it can be built with no arguments; strings are nullable but
 * default to empty rather than null.
 */
data class MoveHomeBannerVO (
        val moveHomeBannerId: Int = 0,
        val dispStartDt: String? = "",
        val dispEndDt: String? = "",
        val bannerImage: String? = "",
        val title: String? = "",
        val description: String? = "",
        val gaProductType: String? = "",
        val connectUrl : String? = "",
        val priority: Int = 0,

        val videoSeqNo: Int = 0,
        val videoInfo: VideoBannerVO? = null,

        val items: List<NewGoodsViewObject>? = emptyList())
