/*
 * Shipping filter group of nullable entries, id and title; isSelect has no default, so it must be
 * passed explicitly.
 */
package net.sytador.common.move.domain.models.srp

import java.io.Serializable

data class MoveFilterShippingVO(
    var items: List<MoveFilterShippingDataVO>?,
    var id: String?,
    var title: String?,
    var isSelect: Boolean
) : Serializable
