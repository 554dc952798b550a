/*
 * Bundles content, goods and category lists with optional coupon and interest data and a required
 * total count.
 */
package net.sytador.common.weltenor.domain.models

import net.sytador.common.domain.models.goods.NewGoodsViewObject

/**
 * contentList defaults to null, but items and ctgList default to empty lists, so leaving them out
 * is not the same as passing null.
 */
data class WelteNorMainDataViewObject(
    val contentList: List<WelteNorContentViewObject>? = null,
    val items: List<NewGoodsViewObject>? = emptyList(),
    val ctgList: List<WelteNorCategoryViewObject>? = emptyList(),
    val coupon: WelteNorCouponListViewObject? = null,
    val interestItems: WelteNorInterestDataListViewObject? = null,
    val totalCnt: Int
) {
    data class WelteNorContentViewObject(
        val title: String,
        val imageUrl: String,
        val connectUrl: String,
        val startDt: String,
        val endDt: String,
        val GAProductType: String
    )
}
