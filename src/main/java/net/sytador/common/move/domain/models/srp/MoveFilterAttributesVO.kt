/*
 * Filter section: id, title, optional attribute groups and selection flag.
 */
package net.sytador.common.move.domain.models.srp

data class MoveFilterAttributesVO(
    var id : String,
    var title : String,
    var items : List<MoveFilterAttrDataVO>?,
    var isSelect : Boolean
)
