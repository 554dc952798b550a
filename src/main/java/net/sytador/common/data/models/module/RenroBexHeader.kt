package net.sytador.common.data.models.module

import o4.c_2

/**
 * The banner_name key maps to bannerNm. Every field may be null.
 */
data class RenroBexHeader(
        @c_2("banner_name") val bannerNm: String?,
        @c_2("title") val title: String?,
        @c_2("logo_url") val logoUrl: String?
)
