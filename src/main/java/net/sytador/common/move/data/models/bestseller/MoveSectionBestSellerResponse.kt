package net.sytador.common.move.data.models.bestseller

import o4.c_2

/**
 * Built without arguments, this holds an empty data object rather than null.
 */
data class MoveSectionBestSellerResponse(
        @c_2("d")
        val moveSectionBestSellerData: MoveSectionBestSellerData = MoveSectionBestSellerData()
)
