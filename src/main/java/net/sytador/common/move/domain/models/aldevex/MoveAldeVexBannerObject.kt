/*
 * Holds a banner's image URL and connect URL, both empty by default.
 */
package net.sytador.common.move.domain.models.aldevex

data class MoveAldeVexBannerObject(
        val imageUrl: String = "",
        val connectUrl: String = ""
)
