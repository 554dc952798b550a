/*
 * Groups nullable color choices under an id and title, unselected by default.
 */
package net.sytador.common.move.domain.models.srp

import java.io.Serializable

data class MoveFilterColorVO(
    var items: List<MoveFilterColorDataVO>?,
    var id: String?,
    var title: String?,
    var isSelect: Boolean = false
) : Serializable
