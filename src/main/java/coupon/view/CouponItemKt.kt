/*
 * Renders one coupon card in Compose. CouponItem maps the coupon's downloadYn flag to a
 * DownloadState and picks a color set for the download panel from that state. It then lays out a
 * bordered row with the coupon text on the left and a fixed-width download panel on the right.
 * CouponDataSection draws the text block and uses CouponTagContent for the type badge.
 * DownloadSection draws the panel's icon, label and count, and forwards clicks to the caller's
 * callback only in the DOWNLOADABLE state. When the coupon is downloadable and has remaining-days
 * text, a classic Android balloon view is overlaid on the card's top end.
 */
package coupon.view

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.point.loadGlideImageFromUrl
import app.ui.theme.AppLocals
import app.util2.AppUtils
import app.util2.ImageScaleType
import compose.extension.asColorOrDefault
import net.sytador.common.R
import net.sytador.common.domain.models.coupon.CouponDataViewObject
import net.sytador.common.views.CustomBalloonLayout

/**
 * Draws the left text column of a coupon. Each row is skipped when its string is empty, so an item
 * with every field empty yields an empty Column. couponState changes only colors and alpha here,
 * never which rows appear.
 */
@Composable
fun CouponDataSection(item: CouponDataViewObject, couponState: DownloadState) {
    val colors = AppLocals.LocalExtendColors.current
    val type = AppLocals.LocalExtendTypography.current
    val vector = AppLocals.LocalTypography.current
    // Closed and downloaded coupons share one flag, so they are styled the same; only DOWNLOADABLE
    // counts as active. Every text color below passes this flag to contentColor together with a
    // gray resource.
    val downloadClosedOrFinished = couponState.equals(DownloadState.CLOSED) || couponState.equals(DownloadState.DOWNLOADED)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The badge color comes straight from the item's badgeBackgroundColor string and is
        // resolved inside CouponTagContent.
        if (item.couponTypeTxt.isNotEmpty())
            CouponTagContent(item.badgeBackgroundColor, item.couponTypeTxt)

        // Rate and name are each capped at one line with an ellipsis, and font padding is turned
        // off so the 4dp top padding sets the visible gap.
        if (item.couponRate.isNotEmpty()) {
            Text(
                item.couponRate,
                modifier = Modifier.padding(top = 4.dp),
                style = type.labelStyles.bold.createStyle().copy(
                    color = colors.contentColor(downloadClosedOrFinished, R.color.sytador_color_text_999999),
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        if (item.couponName.isNotEmpty()) {
            Text(
                item.couponName,
                modifier = Modifier.padding(top = 4.dp),
                style = type.headerStyles.regular.getTitle3_120().copy(
                    color = colors.contentColor(downloadClosedOrFinished, R.color.sytador_color_text_999999),
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // The row appears if either part is present. The help icon is drawn whenever the row
        // exists, even when only the date is set.
        if (item.couponDescriptionMainText.isNotEmpty() || item.couponDescriptionDateText.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f, false) lets the main text shrink and ellipsize to leave room for the
                // separator, date and icon, without stretching to fill spare width when it is
                // short.
                if (item.couponDescriptionMainText.isNotEmpty()) {
                    Text(
                        item.couponDescriptionMainText,
                        modifier = Modifier.weight(1f, false),
                        style = type.bodyStyles.normal.body3Style130.copy(color = colors.contentColor(downloadClosedOrFinished, R.color.sytador_color_text_666666)),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The separator lives in the main-text branch, so a row with only a date
                    // starts directly with the date.
                    Text(
                        ",  ",
                        maxLines = 1,
                        style = type.bodyStyles.normal.body3Style130.copy(color = colors.contentColor(downloadClosedOrFinished, R.color.sytador_color_text_666666))
                    )
                }
                if (item.couponDescriptionDateText.isNotEmpty()) {
                    Text(
                        item.couponDescriptionDateText,
                        maxLines = 1,
                        style = type.bodyStyles.normal.body3Style130.copy(color = colors.contentColor(downloadClosedOrFinished, R.color.sytador_color_text_666666))
                    )
                }
                // The 14dp help icon is the content passed to SimpleTooltip, together with the
                // item's tooltip title and text.
                SimpleTooltip(
                    item.couponTooltipTitle,
                    item.couponTooltip
                ) {
                    Image(
                        vector.makeHelpCircle20(
                            colors.contentColor(downloadClosedOrFinished, R.color.sytador_color_text_666666),
                                colors.colorResource(R.color.sytador_color_white),
                            colors.contentColor(downloadClosedOrFinished, R.color.sytador_color_text_666666),
                            colors.contentColor(downloadClosedOrFinished, R.color.sytador_color_text_666666),
                            14, 14
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(14.dp)
                    )
                }
            }
        }


        // Password chip with a 10dp rounded light background. Its border color follows the dim
        // flag through contentColor.
        if (item.passwordText.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .background(colors.colorResource(R.color.sytador_color_white_f9f9f9), RoundedCornerShape(10.dp))
                    .border(1.dp, colors.contentColor(downloadClosedOrFinished, R.color.sytador_color_text_666666), RoundedCornerShape(10.dp))
                    .padding(horizontal = 6.dp, vertical = 5.dp)
            ) {
                // The lock icon's colors are fixed grays and do not go through contentColor.
                // Dimming is done instead with alpha 0.5 when the coupon is closed or downloaded.
                Image(
                    vector.makeLock12(colors.colorResource(R.color.sytador_color_gray_cccccc),
                        colors.colorResource(R.color.sytador_color_gray_888888),
                        colors.colorResource(R.color.sytador_color_gray_666666), 12, 12),
                    contentDescription = null,
                    modifier = Modifier.alpha(if (downloadClosedOrFinished) 0.5f else 1.0f)
                )
                Text(
                    item.passwordText,
                    modifier = Modifier.padding(start = 1.dp, end = 2.dp),
                    maxLines = 1,
                    style = type.headerStyles.small.bold().copy(color = colors.contentColor(downloadClosedOrFinished, R.color.sytador_color_text_999999)),
                )
            }
        }

    }
}

/**
 * Builds one coupon card and passes onDownloadClick down to DownloadSection. The default callback
 * does nothing, so a card built without one ignores clicks.
 */
@Composable
fun CouponItem(
    item: CouponDataViewObject,
    onDownloadClick: (channelId: String, position: Int, link: String?) -> Unit = { _, _, _ -> }
) {
    val colors = AppLocals.LocalExtendColors.current
    // Both comparisons ignore case. Any other value, including an empty string, falls through to
    // DOWNLOADED.
    val couponState =
        when {
            item.downloadYn.equals("Y", true) -> DownloadState.DOWNLOADABLE // all download coupon
            item.downloadYn.equals("C", true) -> DownloadState.CLOSED // close coupon
            else -> DownloadState.DOWNLOADED // all download but disable click coupon
        }
    // Only downloadable coupons use the item's own background and text colors, each resolved
    // through asColorOrDefault with a resource fallback. The other states share one fixed
    // light-gray set.
    val downloadSectionColors =
        if (couponState.equals(DownloadState.DOWNLOADABLE)) {
            DownloadCouponColors(
                bgColor = item.downloadBackgroundColor.asColorOrDefault(colors.colorResource(R.color.sytador_color_blue_326fc1)),
                iconColor = item.downloadTextColor.asColorOrDefault(colors.colorResource(R.color.sytador_color_white)),
                strokeColor = colors.colorResource(R.color.giosis_color_gray_1af5f5f5)
            )
        } else {
            DownloadCouponColors(
                bgColor = colors.colorResource(R.color.sytador_color_white_f9f9f9),
                iconColor = colors.colorResource(R.color.sytador_color_gray_dddddd),
                strokeColor = colors.colorResource(R.color.sytador_color_gray_e1e1e1)
            )
        }

    // The Row is pushed down by 10dp of top padding while the balloon sits at the top end with 6dp
    // padding. The balloon therefore starts 4dp above the card's border and overlaps the top edge.
    Box(contentAlignment = Alignment.Center, modifier = Modifier
        .fillMaxWidth()
        .height(IntrinsicSize.Min)) {
        // height(IntrinsicSize.Min) sizes the Row to its children's intrinsic height. This lets
        // DownloadSection's fillMaxHeight match the height of the text column instead of expanding
        // without bound.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = 10.dp)
                .fillMaxWidth()
                .border(1.dp, downloadSectionColors.strokeColor, RoundedCornerShape(8.dp))
                .height(IntrinsicSize.Min)
        ) {
            // weight(1f) gives the text side all the width left after the fixed 90dp panel. The
            // left-only corner clip pairs with the panel's right-only clip, so together they fill
            // the 8dp rounded outline.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp))
                    .background(colors.colorResource(R.color.sytador_color_white))
                    .padding(horizontal = 16.dp, vertical = 17.dp)
            ) {
                CouponDataSection(item, couponState)
            }
            DownloadSection(downloadSectionColors, couponState, item, onDownloadClick)
        }
        // The balloon is shown only for downloadable coupons that have remaining-days text. For
        // closed or downloaded coupons no AndroidView is composed at all.
        if(couponState == DownloadState.DOWNLOADABLE && item.remainDaysTxt.isNotEmpty())
            // The factory runs once, when the view is first created. The update lambda refreshes
            // the text when item changes on recomposition; the color is fixed at creation.
            AndroidView(
                factory = { context ->
                    CustomBalloonLayout(context).apply {
                        // WRAP_CONTENT lets the balloon size itself to the TextView plus its
                        // arrow.
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        setArrow(CustomBalloonLayout.Direction.BOTTOM, 10f, 6f, 12f)
                        // The TextView is the balloon's first and only child, which the update
                        // lambda relies on when it casts getChildAt(0).
                        addView(TextView(context).apply {
                            text = item.remainDaysTxt
                            setTextColor(context.getColor(2131099773))
                            // The text size is set as a plain float, and the padding is converted
                            // from dp with AppUtils.scaleDp: 8 horizontally and 4 vertically.
                            textSize = 10f
                            typeface = Typeface.DEFAULT_BOLD
                            setPadding(
                                AppUtils.scaleDp(context, 8f),
                                AppUtils.scaleDp(context, 4f),
                                AppUtils.scaleDp(context, 8f),
                                AppUtils.scaleDp(context, 4f),
                            )
                        })
                    }
                },
                update = { balloon ->
                    (balloon.getChildAt(0) as TextView).text = item.remainDaysTxt
                },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 6.dp, end = 18.dp)
            )
    }
}

/**
 * Draws a small rounded type badge. The same color string sets the text color and a 7% alpha tint
 * of that color as the background. Both fall back to the same blue resource through
 * asColorOrDefault, so the badge stays consistent when the string is null.
 */
@Composable
fun CouponTagContent(color: String?, couponTypeTxt: String) {
    val colors = AppLocals.LocalExtendColors.current
    val type = AppLocals.LocalExtendTypography.current
    Box(contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .clip(RoundedCornerShape(2.dp))
            .background(color.asColorOrDefault(colors.colorResource(R.color.sytador_color_blue_326fc1)).copy(alpha = 0.07f))
            .padding(horizontal = 6.dp, vertical = 3.dp)
    ) {
        Text(
            couponTypeTxt,
            style = type.headerStyles.small.bold().copy(
                color = color.asColorOrDefault(colors.colorResource(R.color.sytador_color_blue_326fc1)),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

}

/**
 * Draws the 90dp download panel. fillMaxHeight depends on the parent Row's intrinsic height to
 * match the text column.
 */
@Composable
fun DownloadSection(downloadSectionColors: DownloadCouponColors, couponState: DownloadState, item: CouponDataViewObject, onLinkClick: (channelId: String, position: Int, link: String?) -> Unit = { _, _, _ -> }) {
    val colors = AppLocals.LocalExtendColors.current
    val type = AppLocals.LocalExtendTypography.current
    val vector = AppLocals.LocalTypography.current
    // enabled is true only in DOWNLOADABLE. It controls whether the panel is clickable, whether
    // the remote image is used, and which icon, label and badge colors are chosen.
    val enabled = couponState == DownloadState.DOWNLOADABLE

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .width(90.dp)
            .fillMaxHeight()
            .clip(RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp))
            .background(downloadSectionColors.bgColor)
            .clickable(enabled = enabled,
                onClick = {
                    if (item.downloadYn.equals("y", true)) {
                        // The callback's channelId parameter receives item.eventId, and the link
                        // argument is always null from this panel. The clickable is already
                        // disabled outside DOWNLOADABLE, which requires downloadYn to be Y
                        // ignoring case.
                        onLinkClick(item.eventId, item.position, null)
                    }
                }
            )
    ) {
        // The remote image is used only when a URL is set and the coupon is downloadable. In any
        // other case the panel falls back to the vector icons.
        if (item.downloadImgUrl.isNotEmpty() && enabled) {
            loadGlideImageFromUrl(
                url = item.downloadImgUrl,
                modifier = Modifier.size(26.dp),
                configure = { it.setImageScale(ImageScaleType.CENTER_CROP) }
            )
        } else {
            // DOWNLOADED shows the done icon. CLOSED gets the download icon in gray, because
            // enabled is false. A downloadable coupon without a URL gets the download icon in the
            // enabled color.
            if (couponState == DownloadState.DOWNLOADED) Image(
                vector.makeDownloadDoneCircle26(colors.colorResource(R.color.giosis_color_gray_1af5f5f5), 26, 26),
                contentDescription = null, modifier = Modifier.clip(CircleShape)
            ) else Image(
                vector.makeDownloadCouponCircle26(
                    colors.colorResource(if (enabled) 2131099775 else R.color.giosis_color_gray_1af5f5f5),
                    26, 26
                ),
                contentDescription = null, modifier = Modifier.clip(CircleShape)
            )
        }
        // The label is picked per state, and the else branch covers any state other than
        // DOWNLOADABLE and CLOSED. The label color follows enabled, matching the icon.
        Text(
            when (couponState) {
                DownloadState.DOWNLOADABLE -> stringResource(id = R.string.str_coupon_download);
                DownloadState.CLOSED -> stringResource(id = R.string.new_overseas_progress_done);
                else -> stringResource(id = R.string.str_coupon_download_done)
            },
            modifier = Modifier.padding(top = 2.dp),
            color = if (enabled) colors.colorResource(2131099775) else colors.colorResource(R.color.sytador_color_gray_dddddd),
            style = type.bodyStyles.normal.body3Style130
        )
        // The count badge is shown for any state when couponCnt is non-empty. It is drawn on 40%
        // white when enabled and on the gray resource otherwise.
        if (item.couponCnt.isNotEmpty()) {
            Box(contentAlignment = Alignment.Center,
                modifier = Modifier
                    .padding(top = 2.dp)
                    .clip(CircleShape)
                    .background(if (enabled) colors.colorResource(R.color.sytador_color_white_ffffff).copy(alpha = 0.4f) else colors.colorResource(R.color.giosis_color_gray_1af5f5f5))
            ) {
                // The count and the unit string are joined with no space in between, so a count of
                // "3" renders as "3" directly followed by the unit text.
                Text(
                    item.couponCnt + stringResource(id = R.string.str_pick_count_unit),
                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                    style = type.captionStyles.normal.caption1Style120.copy(
                        color = colors.colorResource(2131099775),
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }
        }
    }
}
