/*
 * Price filter group of nullable price entries, id and title, with selection defaulting to false.
 */
package net.sytador.common.move.domain.models.srp

import java.io.Serializable

data class MoveFilterPriceVO(
    var items: List<MoveFilterPriceDataVO>?,
    var id: String?,
    var title: String?,
    var isSelect: Boolean = false,
) : Serializable
