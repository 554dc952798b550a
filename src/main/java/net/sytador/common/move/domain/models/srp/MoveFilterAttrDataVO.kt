/*
 * Serializable named filter group with optional entries, a selection flag and tab position.
 */
package net.sytador.common.move.domain.models.srp

import java.io.Serializable

data class MoveFilterAttrDataVO(
    var name: String,
    var attributes: List<MoveFilterAttrListVO>?,
    var isSelect: Boolean,
    var selectTabPos: Int
) : Serializable
