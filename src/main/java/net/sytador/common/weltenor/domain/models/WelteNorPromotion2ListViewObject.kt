/*
 * Holds promotion goods grouped into inner lists, plus an index that defaults to zero next to an
 * empty outer list.
 */
package net.sytador.common.weltenor.domain.models

import net.sytador.common.domain.models.goods.NewGoodsViewObject

data class WelteNorPromotion2ListViewObject(val itemIndex: Int = 0,
                                         val promotion2List: List<List<NewGoodsViewObject>> = listOf())
