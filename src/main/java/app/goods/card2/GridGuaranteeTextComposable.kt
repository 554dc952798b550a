/*
 * Builds a composable lambda that draws the item's guarantee text in the caption style, coloured
 * by passing guaranteeTextColor and a fixed number to themeColors.parseColor.
 */
package app.goods.card2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.theme.ThemeColors
import app.ui.theme.Typographies
import net.sytador.common.domain.models.goods.NewGoodsViewObject

internal fun gridGuaranteeTextComposable(item: NewGoodsViewObject, typographies: Typographies, themeColors: ThemeColors): @Composable () -> Unit = {
    Text(
        text = item.guaranteeText,
        style = typographies.materialTypo.caption,
        color = themeColors.parseColor(item.guaranteeTextColor, 2131099653),
    )
}
