package net.sytador.common.move.data.models.bestseller

import o4.c_2

/**
 * These annotation keys start with a capital letter, unlike most others here.
 */
data class MoveSectionBestSellerStyleData(
        @c_2("StyleCode")
        val styleCode: String? = "",
        @c_2("StyleName")
        val styleName: String? = ""
)
