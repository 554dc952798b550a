/*
 * Draws the full-width white header for the spotlight brand section. It puts a bold fixed title on
 * the left and a more label with an arrow icon at the end. Colors and text styles are read from
 * the app's composition locals. Only the label and the arrow call onClickDetail; the title does
 * not react to taps.
 */
package home.holders

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppLocals.LocalExtendColors as LocalAppColors
import app.ui.theme.AppLocals.LocalExtendTypography as LocalAppTypography
import compose.extension.noRippleClickable

/**
 * Stateless: all behavior comes from the single callback, which both tappable elements share.
 */
@Composable
fun SpotlightBrandTitleView(onClickDetail: () -> Unit) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    // wrapContentHeight makes the Box exactly as tall as the Row, so TopStart only matters if that
    // changes.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colors.colorResource(R.color.color_white)), contentAlignment = Alignment.TopStart
    ) {
        // top view
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the width left after the label and arrow are
            // measured, pushing them to the row's end; a long title wraps instead of pushing them
            // out.
            Text(
                text = "注目のブランド",
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f),
                color = colors.colorResource(R.color.color_black_2e2e2e),
                style = typography.textStyle(20f, FontWeight.Bold)
            )
            // Padding comes before the click modifier, so the 12dp gap is outside the tappable
            // area and only the label text itself responds.
            Text(
                text = stringResource(R.string.spotlight_brand_new_more_label),
                modifier = Modifier
                    .padding(start = 12.dp)
                    .noRippleClickable { onClickDetail.invoke() },
                color = colors.colorResource(R.color.color_gray7E7E7E),
                style = typography.headerStyles.small.resolve()
            )
            // The tint recolors the arrow to the label's gray; end padding precedes the click
            // modifier, so the 12dp margin is not tappable while the 20dp icon is.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_16),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(20.dp)
                    .noRippleClickable { onClickDetail.invoke() },
                colorFilter = ColorFilter
                    .tint(colors.colorResource(id = R.color.color_gray7E7E7E))
            )
        }
    }
}
