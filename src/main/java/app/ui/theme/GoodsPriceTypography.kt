/*
 * Changes only goodsPrice from Typographies: bold, sized 14 dp converted to sp at the current
 * density.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

// 태블릿 타이포그래피
class GoodsPriceTypography : Typographies() {
    @Composable
    override fun goodsPrice(): TextStyle =
        TextStyle(fontSize = TextStyles.dpToSp(14f), fontWeight = FontWeight.Bold)
}
