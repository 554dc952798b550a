/*
 * Draws one promotion coupon card: a left column with a coupon tag, a title and a subtitle with a
 * help icon, and a right download panel. The caller supplies every text, the downloaded flag and
 * two callbacks, and the composable holds no state of its own apart from one remembered
 * interaction source. promotionType picks a single accent colour, which is reused for the tag
 * outline, the tag text and the download panel background. Tapping anywhere on the card passes the
 * coupon to couponClick, while the help icon calls helpClick.
 */
package app.coupon

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.AppLocals
import app.ui.theme.CornerShapes
import constants.FilterConstants
import net.sytador.common.R
import net.sytador.common.domain.models.MoveCouponData

@Composable
fun PromotionCouponBox(
    coupon: MoveCouponData,
    isAllDownloaded: Boolean,
    promotionType: String,
    couponTitle: String,
    couponSubTitle: String,
    couponAllDown: String,
    couponAllDownComplete: String,
    modifier: Modifier = Modifier,
    couponClick: (MoveCouponData) -> Unit,
    helpClick: () -> Unit
) {
    // Dimensions, colours and typography come from the theme's composition locals, so the card's
    // sizes and styles follow whatever theme surrounds it.
    val dimensions = AppLocals.LocalExtendDimensions.current
    val colors = AppLocals.LocalExtendColors.current
    val typography = AppLocals.LocalExtendTypography.current

    // One remembered source serves both clickable modifiers below, and indication = null on each
    // means neither tap draws a ripple or other press feedback.
    val interactionSource = remember { MutableInteractionSource() }

    // Only the exact HIGHLIGHT_PROMOTION_TYPE value gets the shop brand colour, and any other
    // string, including an empty one, falls back to the ordinary coupon text colour.
    val couponRes = when (promotionType) {
        FilterConstants.HIGHLIGHT_PROMOTION_TYPE -> R.color.shops_brand_coupon_color
        else -> R.color.coupon_text_color
    }

    // The clip and the border share shape10, so the white background and the grey outline follow
    // the same rounded corners.
    Box(
        modifier = modifier.fillMaxWidth()
            .clip(CornerShapes.shape10)
            .background(colors.colorResource(id = R.color.white))
            .border(
                BorderStroke(dimensions.strokeWidth, colors.colorResource(id = R.color.color_D5D5D5)),
                CornerShapes.shape10
            )
            .clickable(interactionSource = interactionSource, indication = null) { couponClick.invoke(coupon) },
        contentAlignment = Alignment.TopStart
    ) {
        // The row has a fixed height from placeholderHeight, which gives both the text column and
        // the download panel their full height.
        Row(
            modifier = Modifier.fillMaxWidth().height(dimensions.rippleSpec.placeholderHeight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Weight 1f lets the text column take whatever width the fixed-size download panel
            // leaves over, so long titles are cut off rather than pushing the panel aside.
            Column(
                modifier = Modifier.weight(1f)
                    .padding(start = dimensions.spacing.large, end = dimensions.spacing.small)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The tag box wraps its label tightly and draws a thin outline in the accent
                // colour, with padding inside the border.
                Box(
                    modifier = Modifier.wrapContentSize()
                        .border(BorderStroke(dimensions.rippleSpec.strokeWidth, colors.colorResource(id = couponRes)),
                            CornerShapes.shape2
                        ).padding(dimensions.rippleSpec.tagPadding),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = stringResource(id = R.string.coupon),
                        color = colors.colorResource(id = couponRes),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = typography.promotionCouponTitle(),
                    )
                }

                // A long title stays on one line and ends in an ellipsis, because softWrap is off
                // and maxLines is 1.
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = couponTitle,
                    color = colors.colorResource(id = R.color.color_333333),
                    overflow = TextOverflow.Ellipsis,
                    style = typography.promotionCouponMainTitle(),
                    softWrap = false,
                    maxLines = 1,
                )

                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(top = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = couponSubTitle,
                        color = colors.colorResource(id = R.color.color_333333),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = typography.promotionCouponHelpTitle(),
                    )

                    // The icon has its own clickable, so a tap on it goes to helpClick, and the
                    // empty contentDescription gives screen readers no label for it.
                    Image(
                        painter = painterResource(id = R.drawable.store_v2_ic_dots_help),
                        contentDescription = "",
                        modifier = Modifier.padding(dimensions.rippleSpec.labelPadding)
                            .size(dimensions.rippleSpec.iconSpacing)
                            .clickable(interactionSource = interactionSource, indication = null) { helpClick.invoke() }
                    )
                }
            }

            //다운로드
            Box(
                modifier = Modifier.background(color = colors.colorResource(id = if (isAllDownloaded) couponRes else R.color.download_pressed_color))
                    .fillMaxHeight()
                    .size(104.dp),
                contentAlignment = Alignment.Center
            ) {
                // The icon and the label are each centred on their own, which keeps them centred
                // even though the column aligns to Start.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // When isAllDownloaded is true the panel shows the download_s icon on the
                    // accent background; otherwise it shows the dots_download icon on the pressed
                    // colour.
                    Image(
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                            .padding(dimensions.iconPadding)
                            .size(dimensions.coupon.iconSize),
                        painter = painterResource(id = if (isAllDownloaded) R.drawable.store_v2_ic_download_s else R.drawable.store_v2_ic_dots_download),
                        contentDescription = ""
                    )

                    // When isAllDownloaded is true the label shows couponAllDown in bold white;
                    // when it is false it shows couponAllDownComplete in the disabled button
                    // colour, in the regular weight.
                    Text(
                        modifier = Modifier.padding(top = 5.dp)
                            .align(Alignment.CenterHorizontally),
                        text = if (isAllDownloaded) couponAllDown else couponAllDownComplete,
                        color = colors.colorResource(id = if (isAllDownloaded) R.color.white else R.color.button_background_disable_color),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = typography.promotionCouponDownload(isBold = isAllDownloaded)
                    )
                }
            }
        }
    }
}
