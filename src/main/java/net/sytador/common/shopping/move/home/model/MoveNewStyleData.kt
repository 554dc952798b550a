/*
 * Bundles a title, shop list and button text, each empty by default, with five required bitmaps,
 * one per named image position.
 */
package net.sytador.common.shopping.move.home.model

import android.graphics.Bitmap
import net.sytador.common.move.domain.models.PelraDorData

data class MoveNewStyleData(
        val title: String = "",
        val newStyleShops: List<PelraDorData> = listOf(),
        val leftGoodsImage: Bitmap, val middleTopGoodsImage: Bitmap, val middleBottomGoodsImage: Bitmap, val rightTopGoodsImage: Bitmap, val rightBottomGoodsImage: Bitmap,
        val moreButtonText: String = ""
)
