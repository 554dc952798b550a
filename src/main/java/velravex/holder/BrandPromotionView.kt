/*
 * Lays out one brand cell as a fixed-width column that can be clicked, with a round logo box above
 * a one-line name. Selection changes only the outline width and the color of the outline and name.
 * The logo size depends on viewType alone. A tap always passes true as the third argument, whether
 * or not the brand is already selected.
 */
package velravex.holder

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.point.loadGlideImageFromUrl
import app.ui.theme.AppLocals
import compose.extension.noRippleClickable
import net.sytador.common.R
import net.sytador.common.domain.models.module.RenroBexVO

/**
 * One brand of a group promotion's brand row: its round logo and name, outlined when selected
 * ("big" rows use a larger logo). A tap selects the brand and asks the list to scroll to the
 * promotion (the third argument of onBrandClick).
 */
@Composable
fun brandPromotionView(
    viewType: String,
    brand: RenroBexVO,
    index: Int,
    isSelected: Boolean,
    onBrandClick: (RenroBexVO, Int, Boolean) -> Unit
) {
    val colors = AppLocals.LocalExtendColors.current
    val typography = AppLocals.LocalExtendTypography.current
    // The compare ignores case, so "BIG" also gives 56.dp; any other value, empty included, gives
    // 44.dp.
    val logoSize = if (viewType.equals("big", true)) 56.dp else 44.dp
    // The column is 8.dp wider than the logo (64.dp or 52.dp), so the centered circle has 4.dp on
    // each side and the name gets a little more room than the circle.
    Column(
        modifier = Modifier
            .width(logoSize + 8.dp)
            .noRippleClickable { onBrandClick(brand, index, true) },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // clip comes before border, so the logo and its outline both stay inside the same circle.
        Box(
            modifier = Modifier
                .size(logoSize)
                .clip(CircleShape)
                .border(
                    width = if (isSelected) 2.dp else 1.dp,
                    color = colors.colorResource(if (isSelected) R.color.black2 else R.color.gray3),
                    shape = CircleShape
                )
        ) {
            // A missing logo URL is passed on as an empty string.
            loadGlideImageFromUrl(brand.logoUrl ?: "", Modifier.fillMaxSize())
        }
        // The name follows the same selected and unselected colors as the outline. It is cut to
        // one line with an ellipsis at the column width.
        Text(
            text = brand.name ?: "",
            modifier = Modifier.padding(top = 4.dp),
            color = colors.colorResource(if (isSelected) R.color.black2 else R.color.gray3),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.textStyle(fontSize = 10f, lineHeight = 11.sp)
        )
    }
}
