/*
 * Pairs a thumbnail URL with recommended goods; both are nullable and default to empty values.
 */
package net.sytador.common.domain.models.newweb

import net.sytador.common.domain.models.goods.NewGoodsViewObject

data class WebRecommendGoodsObject(
        val thumbnailUrl: String? = "",
        val recommendGoodsList: List<NewGoodsViewObject>? = emptyList())
