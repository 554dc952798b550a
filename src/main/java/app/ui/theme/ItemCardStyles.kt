/*
 * Holds shared ItemGoodsSize presets, each built once when the object is first used. The style
 * fields are lambdas that choose a text style from whatever value they are called with, so that
 * style is only picked when the lambda runs.
 */
package app.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ItemCardStyles {

    /**
     * Sets no image fields, so image sizing and minimum height keep the ItemGoodsSize defaults;
     * maxLines = 2 appears only in this preset.
     */
    val item3cols = ItemGoodsSize(
        priceStyle = { it.moreButton() },
        priceParentPadding = PaddingValues(top = 2.dp),
        priceAbsoluteSpanStyle = { it.couponTitle() },
        priceSmallPadding = PaddingValues(top = 4.dp),
        titleStyle = { it.couponDescription() },
        titlePadding = PaddingValues(top = 4.dp),
        maxLines = 2
    )

    /**
     * verticalContentPadding is set only here.
     */
    val item1col64 = ItemGoodsSize(
        imageModifier = Modifier.size(64.dp),
        imagePadding = PaddingValues(start = 2.dp, top = 2.dp),
        contentPadding = PaddingValues(start = 4.dp, top = 4.dp),
        itemCardMinHeight = 24.dp,

        priceStyle = { it.goodsPrice() },
        priceParentPadding = PaddingValues(top = 2.dp),
        priceAbsoluteSpanStyle = { it.couponDescription() },
        priceSmallPadding = PaddingValues(top = 2.dp),
        titleStyle = { it.couponDescription() },
        rankingDigitWidth = 18.dp,
        titlePadding = PaddingValues(top = 4.dp),
        verticalContentPadding = PaddingValues(top = 4.dp)
    )

    /**
     * imageSize and imageModifier both carry 110.dp; imageSize is set only here.
     */
    val item1col110 = ItemGoodsSize(
        imageSize = 110.dp,
        imageModifier = Modifier.size(110.dp)
    )

    /**
     * Fixes only the image width at 140.dp; titleStyle and priceAbsoluteSpanStyle keep their
     * defaults.
     */
    val item2p5cols140 = ItemGoodsSize(
        imageModifier = Modifier.width(140.dp),

        itemCardMinHeight = 42.dp,
        itemCardContentHorizontalPadding = 2.dp,

        priceStyle = { it.goodsPrice() },
        priceParentPadding = PaddingValues(top = 2.dp),

        priceSmallPadding = PaddingValues(top = 6.dp)
    )

    /**
     * Uses the same price and title styles and ranking width as item1col64, but with 4.dp rather
     * than 2.dp small price padding.
     */
    val itemRank98 = ItemGoodsSize(
        imageModifier = Modifier.size(98.dp),

        priceStyle = { it.goodsPrice() },
        priceParentPadding = PaddingValues(top = 2.dp),
        priceAbsoluteSpanStyle = { it.couponDescription() },
        priceSmallPadding = PaddingValues(top = 4.dp),
        titleStyle = { it.couponDescription() },

        rankingDigitWidth = 18.dp
    )
}
