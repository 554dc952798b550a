/*
 * Composable row content for one dropdown entry: labelOf turns item into its text, which is drawn
 * with typographies.couponText() and the immutability textPrimary color.
 */
package app.coupon.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.theme.ThemeColors
import app.ui.theme.Typographies

/**
 * 드롭다운 항목의 라벨 텍스트를 렌더.
 */
internal class DropdownMenuItemText<T>(
    private val labelOf: (T) -> String,
    private val item: T,
    private val typographies: Typographies,
    private val themeColors: ThemeColors,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // labelOf is called again on every recomposition of this row.
        Text(
            text = labelOf(item),
            style = typographies.couponText(),
            color = themeColors.immutabilityColor.textPrimary,
        )
    }
}
