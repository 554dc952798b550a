/*
 * Describes one color choice and whether it is currently selected.
 */
package net.sytador.common.move.domain.models.srp

import java.io.Serializable

data class MoveFilterColorDataVO(
    var hexColor: String,
    var code: String,
    var imageUrl: String,
    var isSelect: Boolean
) : Serializable
