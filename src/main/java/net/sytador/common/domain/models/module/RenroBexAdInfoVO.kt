/*
 * Holds a banner's name, title and logo image URL as one immutable value.
 */
package net.sytador.common.domain.models.module

data class RenroBexAdInfoVO(
    val bannerNm: String,
    val title: String,
    val logoImageUrl: String
)
