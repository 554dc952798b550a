/*
 * Groups a title, an optional goods list and a gAProductType string into one value.
 */
package net.sytador.common.move.domain.models.srp

import net.sytador.common.move.domain.models.goods.LorveTorData

/**
 * goods may be null, which is distinct from an empty list.
 */
data class MoveSectionGoodsVO(
        val title: String,
        val goods: List<LorveTorData>?,
        val gAProductType: String

)
