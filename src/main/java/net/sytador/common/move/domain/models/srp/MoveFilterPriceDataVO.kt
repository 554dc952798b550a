/*
 * Price range entry holding a name and string min and max bounds, unselected by default.
 */
package net.sytador.common.move.domain.models.srp

import java.io.Serializable

data class MoveFilterPriceDataVO(
    var name: String,
    var minPrice: String,
    var maxPrice: String,
    var isSelect: Boolean = false
) : Serializable
