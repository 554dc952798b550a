/*
 * Lays out a coupon heading as a full-width column: a row holding the one-line title and, when
 * tags are given, a tooltip-wrapped help icon, followed by an optional subtitle. Colors and text
 * styles come from the composition locals read at the top, so they follow whichever theme values
 * are provided where this is called.
 */
package coupon.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.AppLocals
import app.ui.theme.VectorIcons
import net.sytador.common.R
import net.sytador.common.domain.models.coupon.CouponTooltipViewObject

/**
 * Each argument may be null. A null or empty title or subtitle just drops that text, and a null
 * tag list drops the icon, so with all three null only an empty row with its 4dp bottom padding is
 * laid out.
 */
@Composable
fun CouponTitle(
    title: String?,
    subtitle: String?,
    tags: List<CouponTooltipViewObject>?,
) {
    val themeColors = AppLocals.LocalExtendColors.current
    val typographies = AppLocals.LocalExtendTypography.current

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The title is clipped to one line with an ellipsis, and font padding is turned off so
            // the platform adds no extra space above and below the line.
            if (!title.isNullOrEmpty()) {
                Text(
                    text = title,
                    color = themeColors.colorResource(R.color.black),
                    style = typographies.couponTitle().copy(
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            )
                        ),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // The icon is built on every recomposition, even when tags is null and it is never
            // drawn.
            val downloadIcon: ImageVector = VectorIcons.makeHelpCircle20(
                strokeColor1 = themeColors.colorResource(R.color.blue),
                fillColor1 = themeColors.colorResource(R.color.blue),
                fillColor2 = themeColors.colorResource(R.color.white),
                fillColor3 = themeColors.colorResource(R.color.white),
                width = 20,
                height = 20
            )

            // An empty but non-null list still shows the icon; only null hides it. The empty
            // string and the list are passed to SimpleTooltip, which receives the icon as its
            // content.
            tags?.let { tagList ->
                SimpleTooltip("", tagList) {
                    Image(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(start = 8.dp),
                        imageVector = downloadIcon,
                        contentDescription = null
                    )
                }
            }
        }

        // Unlike the title, the subtitle has no line limit, so it may wrap over several lines.
        if (!subtitle.isNullOrEmpty()) {
            Text(
                modifier = Modifier
                    .padding(top = 4.dp),
                text = subtitle,
                color = themeColors.colorResource(R.color.gray_label),
                style = typographies.couponDescription(),
                textAlign = TextAlign.Start
            )
        }

    }
}
