/*
 * Sellers plus the selected index, defaulting to empty and 0.
 */
package net.sytador.common.domain.models.module

data class BeautySellerListVO (
    val sellerList : List<BeautySellerVO> = emptyList(),
    val selectedPosition : Int = 0
)
