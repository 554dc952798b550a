package net.sytador.common.move.domain.models.srp

/**
 * name is required but value may be null; isSelect defaults false.
 */
data class MoveFilterReviewDataVO(
    var name: String,
    var value: String?,
    var isSelect: Boolean = false
)
