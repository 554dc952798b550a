/*
 * Mutable Serializable filter group with nullable items, id and title, a selection flag defaulting
 * to false, and an optional value.
 */
package net.sytador.common.move.domain.models.srp

import java.io.Serializable

data class MoveFilterItemCategoryVO(
    var items: List<MoveFilterCategoryDataVO>?,
    var id: String?,
    var title: String?,
    var isSelect: Boolean = false,
    var value: String? = null
) : Serializable
