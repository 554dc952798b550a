/*
 * Holds sizes, paddings, line limit and text styles for a goods item card as one immutable value,
 * with every property defaulted so a caller passes or copies only what differs. Text styles are
 * stored as composable functions of Typographies, so they resolve only when invoked inside
 * composition.
 */
package app.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Three Dp properties default to Dp.Unspecified, so no value is set unless a caller supplies one.
 * The price and absolute-span styles both default to goodsPrice(), while the title uses
 * textStyle(12f). Most paddings default to 4 or 6 dp on top or start.
 */
data class ItemGoodsSize(
    val imageSize: Dp = Dp.Unspecified,

    val imageModifier: Modifier = Modifier.fillMaxWidth(),
    val smallPromotionStickerPadding: PaddingValues = PaddingValues(
        start = 4.dp,
        top = 4.dp
    ),
    val promotionStickerPadding: PaddingValues = PaddingValues(
        start = 6.dp,
        top = 6.dp
    ),
    val promotionSize: Dp = 34.dp,
    val brandInfoBottomSpacer: Dp = 4.dp,
    val titleStyle: @Composable (Typographies) -> TextStyle = {
        it.textStyle(12f)
    },
    val reviewPadding: PaddingValues = PaddingValues(
        top = 4.dp,
    ),
    val priceParentPadding: PaddingValues = PaddingValues(
        top = 6.dp
    ),
    val priceStyle: @Composable (Typographies) -> TextStyle = {
        it.goodsPrice()
    },
    val priceAbsoluteSpanStyle: @Composable (Typographies) -> TextStyle = {
        it.goodsPrice()
    },
    val priceDetailButtonSize: Dp = 20.dp,
    val garraViaPadding: PaddingValues = PaddingValues(
        top = 6.dp
    ),
    val guaranteePadding: PaddingValues = PaddingValues(
        top = 6.dp
    ),
    val maxLines: Int = 1,
    val priceSmallPadding: PaddingValues = PaddingValues(top = 4.dp),
    val titlePadding: PaddingValues = PaddingValues(top = 4.dp),
    val imagePadding: PaddingValues = PaddingValues(),
    val contentPadding: PaddingValues = PaddingValues(),
    val verticalContentPadding: PaddingValues = PaddingValues(),
    val itemCardMinHeight: Dp = Dp.Unspecified,
    val itemCardContentHorizontalPadding: Dp = 0.dp,
    val rankingDigitWidth: Dp = Dp.Unspecified
)
