/*
 * Pairs a code and a type, both nullable and defaulting to empty strings.
 */
package net.sytador.common.domain.models.wish

data class WishLastItemInfo(
    val code: String? = "",
    val type: String? = ""
)
