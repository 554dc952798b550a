/*
 * Review filter group of nullable entries, id and title, unselected unless the caller sets it.
 */
package net.sytador.common.move.domain.models.srp

import java.io.Serializable

data class MoveFilterReviewVO(
    var items: List<MoveFilterReviewDataVO>?,
    var id: String?,
    var title: String?,
    var isSelect: Boolean = false,
) : Serializable
