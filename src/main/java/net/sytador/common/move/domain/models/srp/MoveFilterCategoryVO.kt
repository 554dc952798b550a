/*
 * Carries a filter's id, title and attribute items plus three optional category lists, one of
 * plain nodes and two of code-keyed groups, all serializable.
 */
package net.sytador.common.move.domain.models.srp

import java.io.Serializable

data class MoveFilterCategoryVO (
    var lc: List<MoveFilterCategoryDataVO>? = null,
    var mc: List<MoveFilterCategoryMsDataVO>? = null,
    var sc: List<MoveFilterCategoryMsDataVO>? = null,
    var id: String,
    var title: String,
    var defaultSearchYn: String,
    var items: List<MoveFilterAttrDataVO>?,
    var isSelect: Boolean = false
) : Serializable
