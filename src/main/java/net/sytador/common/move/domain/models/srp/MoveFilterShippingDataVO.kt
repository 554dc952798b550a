package net.sytador.common.move.domain.models.srp

/**
 * isSelect has no default, so every caller must pass it explicitly.
 */
data class MoveFilterShippingDataVO(
    var name: String,
    var code: String,
    var isSelect: Boolean
)
