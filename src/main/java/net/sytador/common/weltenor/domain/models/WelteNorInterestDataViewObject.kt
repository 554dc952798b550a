/*
 * Pairs an optional recently viewed item and its type strings with a list of goods.
 */
package net.sytador.common.weltenor.domain.models

import net.sytador.common.domain.models.goods.NewGoodsViewObject

/**
 * items may be null despite its empty default.
 */
data class WelteNorInterestDataViewObject(
    val recentViewItem: NewGoodsViewObject? = null,
    val recentViewItemType: String = "",
    val recentViewItemTypeText: String = "",
    val items: List<NewGoodsViewObject>? = emptyList(),
    var recyclerViewHeight: Int = 0,
)
