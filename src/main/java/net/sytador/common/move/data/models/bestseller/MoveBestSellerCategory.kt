package net.sytador.common.move.data.models.bestseller

import o4.c_2

/**
 * isSelected is the only mutable field and has no key annotation. The other fields are nullable
 * despite their "" defaults, so readers must handle null.
 */
data class MoveBestSellerCategory(
        @c_2("gdlcCd")
        val gdlcCd: String? = "",
        @c_2("gdlcName")
        val gdlcName: String? = "",
        @c_2("gdmcCd")
        val gdmcCd: String? = "",
        @c_2("gdmcName")
        val gdmcName: String? = "",
        @c_2("imageUrl")
        val imageUrl: String? = "",

        var isSelected: Boolean = false
)
