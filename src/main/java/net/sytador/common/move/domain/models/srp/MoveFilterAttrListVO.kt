/*
 * Serializable filter entry whose optional items list holds the same type, forming a tree.
 */
package net.sytador.common.move.domain.models.srp

import java.io.Serializable

data class MoveFilterAttrListVO(
    var name : String,
    var value : String,
    var items : List<MoveFilterAttrListVO>?,
    var isSelect : Boolean
) : Serializable
