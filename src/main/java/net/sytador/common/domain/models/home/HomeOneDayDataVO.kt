/*
 * Holds a page total and a goods list that can be extended.
 */
package net.sytador.common.domain.models.home

import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject

data class HomeOneDayDataVO(val totalPage: Int = 0, val oneDayChance: List<SectionGoodsItemViewObject>? = emptyList()) {

    /**
     * Appends data to a new copy of the list; a null list stays null.
     */
    fun sumOneDayChance(data: List<SectionGoodsItemViewObject>): HomeOneDayDataVO {
        return copy(totalPage = totalPage, oneDayChance = oneDayChance?.toMutableList()?.apply { addAll(data) })
    }
}
