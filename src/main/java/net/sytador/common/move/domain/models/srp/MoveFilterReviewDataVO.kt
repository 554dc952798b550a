/*
 * Review filter entry with a name, a nullable value and a selection flag defaulting to false.
 */
package net.sytador.common.move.domain.models.srp

import java.io.Serializable

data class MoveFilterReviewDataVO(
    var name: String,
    var value: String?,
    var isSelect: Boolean = false
) : Serializable
