/*
 * Holds a flat promotion goods list and a height; only recyclerViewHeight is var, so it can change
 * after construction.
 */
package net.sytador.common.weltenor.domain.models

import net.sytador.common.domain.models.goods.NewGoodsViewObject

data class WelteNorPromotionListViewObject(var recyclerViewHeight: Int = 0,
                                        val promotionList: List<NewGoodsViewObject> = listOf())
