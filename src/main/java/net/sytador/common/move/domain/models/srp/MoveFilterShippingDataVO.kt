/*
 * Shipping entry of name and code; unlike the other entries, callers must always supply the
 * selection flag.
 */
package net.sytador.common.move.domain.models.srp

import java.io.Serializable

data class MoveFilterShippingDataVO(
    var name: String,
    var code: String,
    var isSelect: Boolean
) : Serializable
