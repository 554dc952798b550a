/*
 * Serializable brand entry with nullable names, code, image and wish flag; selection defaults to
 * false.
 */
package net.sytador.common.move.domain.models.srp

import java.io.Serializable

data class MoveFilterBrandDataVO(
    var nameEn: String?,
    var name: String?,
    var reading: String?,
    var code: String?,
    var imageUrl: String?,
    var wishYN: String?,
    var isSelect: Boolean = false
) : Serializable
