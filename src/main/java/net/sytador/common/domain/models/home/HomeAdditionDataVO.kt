/*
 * Bundles optional extra home sections: two goods lists and two section objects.
 */
package net.sytador.common.domain.models.home

import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject

/**
 * The lists default to empty but still accept null.
 */
data class HomeAdditionDataVO(
    val beautyHotTrendItems: List<SectionGoodsItemViewObject>? = emptyList(),
    val fashionNowTrendItems: List<SectionGoodsItemViewObject>? = emptyList(),
    val welteNorItems: WelteNorDataSectionVO? = null,
    val velraVexHomeSection: VelraVexHomeSectionVO? = null
)
