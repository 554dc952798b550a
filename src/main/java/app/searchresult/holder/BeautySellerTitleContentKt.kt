/*
 * Draws a two-line header: a bold title above a subtitle that is cut to one line with an ellipsis,
 * inside a full-width box filled with the divider color. If either string is empty, nothing is
 * drawn, so callers hide the whole header by passing an empty string. isTablet changes only the
 * padding. Colors and text styles come from AppLocals composition locals, so this must run inside
 * a scope that provides them, as BeautySellerTitleHolder does.
 */
package app.searchresult.holder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.ui.theme.AppLocals

@Composable
fun BeautySellerTitleContent(
    title: String,
    subTitle: String,
    isTablet: Boolean
) {
    // An empty subtitle hides the title too; both strings are required for the header to appear.
    if (title.isEmpty() || subTitle.isEmpty()) return

    val extendColors = AppLocals.LocalExtendColors.current
    val extendTypography = AppLocals.LocalExtendTypography.current

    val mainTextColor = extendColors.colorResource(R.color.text_black_323232)
    val subTextColor = extendColors.colorResource(R.color.text_gray_969696)
    val dividerColor = extendColors.colorResource(R.color.filter_divider_color)

    // The background is applied before the padding, so the fill covers the padded area. Tablet
    // insets are 16/30/24/16 dp (start, top, end, bottom), while phone insets are 15/24/15 dp with
    // no bottom padding.
    Box(
        modifier = Modifier
            .background(dividerColor)
            .then(
                if (isTablet)
                    Modifier.padding(start = 16.dp, top = 30.dp, end = 24.dp, bottom = 16.dp)
                else
                    Modifier.padding(start = 15.dp, top = 24.dp, end = 15.dp)
            )
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The title sets no maxLines, so it can wrap, while the subtitle below stays on one
            // line.
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = extendTypography.textStyle(fontSize = 18f, fontWeight = FontWeight.Bold, lineHeight = 25.2.sp),
                color = mainTextColor
            )

            Text(
                text = subTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                style = extendTypography.textStyle(fontSize = 13f, lineHeight = 16.9.sp),
                color = subTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
