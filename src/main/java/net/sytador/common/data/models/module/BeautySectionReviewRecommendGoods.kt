package net.sytador.common.data.models.module

import o4.c_2

class BeautySectionReviewRecommendGoods {
    /**
     * Starts as an empty list, so reading it without assignment gives no items rather than null.
     */
    @c_2("d")
    val d: List<ReviewGoodsItem> = emptyList()
}
