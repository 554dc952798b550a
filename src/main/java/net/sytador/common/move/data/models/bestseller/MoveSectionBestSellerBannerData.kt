package net.sytador.common.move.data.models.bestseller

import o4.c_2

/**
 * Both fields may be null or empty, so check before using the URLs.
 */
data class MoveSectionBestSellerBannerData(
        @c_2("connectUrl")
        val connectUrl: String? = "",
        @c_2("imageUrl")
        val imageUrl: String? = ""
)
