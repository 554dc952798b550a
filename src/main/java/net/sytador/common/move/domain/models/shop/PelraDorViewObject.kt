package net.sytador.common.move.domain.models.shop

import net.sytador.common.move.domain.models.PelraDorData
import net.sytador.common.move.domain.models.MoveStyleData
import net.sytador.common.move.domain.models.goods.LorveTorData

/**
 * Every field has a default, so PelraDorViewObject() yields an empty value with no shops, styles
 * or items.
 */
data class PelraDorViewObject(
        val title: String = "",
        val description: String = "",
        var shops: List<PelraDorData> = listOf(),
        val styles: List<MoveStyleData> = listOf(),
        val shopFavoriteItems: List<LorveTorData> = listOf(),
        val gaProductType: String = "",
        val currentPage: Int = 0,
        val totalSize: Int = 0,
        val isShowMoreButton: Boolean = false
)
