/*
 * Renders one mobile ticket card in Jetpack Compose. TicketItem draws an outer Box whose
 * background acts as the border, then sets a white Column inside it, inset by the stroke width.
 * That Column stacks a header row, a divider and a body row. The optional corner mode decides
 * which corners are rounded and which edges show the border, and it also enlarges the body's
 * bottom padding. The body shows the given bitmap, or an image loaded from the ticket's URL when
 * there is none, next to label/value rows built by TicketItemProfile; every tap target passes the
 * same ticket to the caller's onClick.
 */
package ticket.adapter

import android.text.TextUtils
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.AppLocals
import app.ui.theme.CornerShapes
import app.point.loadGlideImageFromUrl
import compose.extension.applyIf
import compose.extension.noRippleClickable
import app.util2.ImageScaleType
import ticket.TicketCornerMode
import net.sytador.common.R
import net.sytador.common.domain.models.ticket.TicketViewObject

/**
 * @Description 모바일 티켓 Compose Item 리스트
 */

// region ticket item
@Composable
fun TicketItem(
    ticket: TicketViewObject,
    bitmap: ImageBitmap?,
    onClick: (TicketViewObject) -> Unit,
    cornerMode: TicketCornerMode?) {

    val extendColors = AppLocals.LocalExtendColors.current
    val extendDimens = AppLocals.LocalExtendDimensions.current
    // Stays null unless the mode is ALL or BOTTOM; null means the applyIf blocks below never clip.
    var cornerShape: Shape? = null
    // Default inset is the stroke width on the left and right only, so the border shows on the
    // sides but not on the top or bottom.
    var paddingValue = PaddingValues(extendDimens.strokeWidth, 0.dp, extendDimens.strokeWidth, 0.dp)
    // Any non-null mode, even one that falls to the else branch, gives 24.dp; null gives 16.dp.
    // For example, ALL gives body padding (0, 16, 0, 24).
    val bottomPaddingValue = if (cornerMode != null) 24.dp else 16.dp
    var bodyPaddingValue = PaddingValues(0.dp, 16.dp, 0.dp, bottomPaddingValue)
    when (cornerMode) {
        // ALL rounds all four corners by 8.dp and insets every side, so the border surrounds the
        // whole card.
        TicketCornerMode.ALL -> {
            cornerShape = RoundedCornerShape(8.dp)
            paddingValue = PaddingValues(extendDimens.strokeWidth)
        }
        // BOTTOM rounds only the bottom corners and insets the left, right and bottom sides,
        // leaving the top edge without a border.
        TicketCornerMode.BOTTOM -> {
            cornerShape = RoundedCornerShape(0.dp, 0.dp, 8.dp, 8.dp)
            paddingValue = PaddingValues(extendDimens.strokeWidth, 0.dp, extendDimens.strokeWidth, extendDimens.strokeWidth)
        }
        else -> {}
    }
    // This colour fills the outer Box, so it becomes the border colour; offline tickets get the
    // first colour, all others the second.
    val strokeColorResId = if (ticket.isOfflineTicket) R.color.color_FFf1f1f1 else R.color.color_FFdddddd

    // Shared by the header, divider and body so all three keep the same 16.dp side insets.
    val divModifier = Modifier.padding(horizontal = 16.dp)
    Box(modifier = Modifier
        .padding(horizontal = 20.dp)
        .fillMaxWidth()
        .applyIf(cornerShape != null) {
            // The non-null assertion relies on the same null check that is passed to applyIf.
            clip(cornerShape!!)
        }
        .background(
            extendColors.colorResource(id = strokeColorResId)
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // Padding comes before the white background, so the stroke-coloured Box shows through the
        // inset as the border. Clipping with the same shape keeps the inner corners inside the
        // rounded outer border.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValue)
                .applyIf(cornerShape != null) {
                    clip(cornerShape!!)
                }
                .noRippleClickable {
                    onClick(ticket)
                }
                .background(extendColors.colorResource(id = R.color.c_FFffffff)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // title
            TicketItemHeader(ticket, onClick, divModifier)

            // divider
            Divider(modifier = divModifier,
                color = extendColors.colorResource(id = R.color.c_FFeeeeee))

            // body
            TicketItemBody(ticket = ticket, bitmap = bitmap, bodyPaddingValue, divModifier)

        }
    }
}
// endregion

// region ticket header
@Composable
private fun TicketItemHeader(ticket: TicketViewObject, openTime: (TicketViewObject) -> Unit, modifier: Modifier) {

    // The parameter named openTime receives TicketItem's onClick, so each clickable part of the
    // header reports the ticket to the same handler.
    val extendColors = AppLocals.LocalExtendColors.current
    val extendTypography = AppLocals.LocalExtendTypography.current

    Row(modifier = modifier
        .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {

        // Offline tickets and tickets not yet downloaded show the ticket icon, the usable count
        // and the time-set link. Only online, downloaded tickets show the downloaded label alone.
        if (ticket.isOfflineTicket || !ticket.isDownloaded) {
            Image(
                painter = painterResource(R.drawable.ic_ticket_on),
                contentDescription = "ticket"
            )

            // 사용 티켓 Text
            Text(
                modifier = Modifier.padding(start = 6.dp),
                text = stringResource(id = R.string.ticket_usable_cnt, ticket.usableTicketCount),
                style = extendTypography.textStyle(12f),
                color = extendColors.colorResource(id = R.color.c_FF2e3034)
            )

            // The weighted Spacer fills the free width and pushes the link and arrow to the right
            // edge.
            Spacer(Modifier.weight(1f))

            // This vertical padding (16.dp top, 15.dp bottom) sets the header's height, because
            // the Row itself has no vertical padding.
            Text(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 15.dp)
                    .noRippleClickable {
                        openTime(ticket)
                    },
                text = stringResource(id = R.string.ticket_time_set),
                style = extendTypography.textStyle(12f),
                color = extendColors.colorResource(id = R.color.c_FF6D8BFA)
            )

        } else {
            // With no leading content, the Spacer right-aligns the downloaded label.
            Spacer(Modifier.weight(1f))
            Text(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 15.dp)
                    .noRippleClickable {
                        openTime(ticket)
                    },
                text = stringResource(id = R.string.ticket_downloaded),
                style = extendTypography.textStyle(12f),
                color = extendColors.colorResource(id = R.color.c_FF6D8BFA)
            )
        }

        // The arrow appears in both branches and also reports the ticket to the click handler.
        Image(
            modifier = Modifier
                .noRippleClickable {
                    openTime(ticket)
                },
            painter = painterResource(R.drawable.ic_arrow_up),
            contentDescription = "ticket"
        )
    }
}
// endregion

// region ticket body
@Composable
private fun TicketItemBody(ticket: TicketViewObject, bitmap: ImageBitmap?, paddingValue: PaddingValues, modifier: Modifier) {

    val extendColors = AppLocals.LocalExtendColors.current
    val extendTypography = AppLocals.LocalExtendTypography.current

    // The padding comes from TicketItem: 16.dp on top and 16.dp or 24.dp at the bottom, depending
    // on the corner mode.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(paddingValue),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both image sources share this 60.dp frame with rounded clipping and 16.dp space before
        // the text column.
        val imageModifier = Modifier
            .padding(end = 16.dp)
            .size(60.dp)
            .clip(CornerShapes.shape6)
        // A supplied bitmap takes priority. Without one, ticket.imgUrl is loaded with a center
        // crop, which matches ContentScale.Crop in the bitmap branch.
        if (bitmap == null) {
            loadGlideImageFromUrl(
                ticket.imgUrl,
                imageModifier,
                configure = { it.setImageScale(ImageScaleType.CENTER_CROP) }
            )
        } else {
            Image(modifier = imageModifier,
                contentScale = ContentScale.Crop,
                bitmap = bitmap,
                contentDescription = "ticket thumbnail")
        }

        // The concert name is skipped when null or empty. The ticket number row is compact, with
        // no top gap. The date, option and place rows disappear when their value is empty. The
        // entry count and issue method rows always render.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // 콘서트명 Text
            if (!TextUtils.isEmpty(ticket.concertName)) {
                Text(
                    modifier = Modifier.padding(bottom = 12.dp),
                    text = ticket.concertName,
                    style = extendTypography.textStyle(13f, FontWeight.Bold),
                    color = extendColors.colorResource(id = R.color.c_FF2e3034)
                )
            }

            // 티켓번호 Text
            TicketItemProfile(
                R.string.product_order_ticket_no,
                ticket.contrNo,
                isCompact = true)

            // 출석 날짜 Text
            TicketItemProfile(
                R.string.ticket_attend_time,
                value = ticket.concertDetailDate,
                hideWhenEmpty = true)

            // 옵션명 Text
            TicketItemProfile(
                R.string.ticket_attend_optioninfo,
                value = ticket.optionInfo,
                hideWhenEmpty = true)

            // 공연 장소 Text
            TicketItemProfile(
                R.string.ticket_attend_area,
                value = ticket.concertPlace,
                hideWhenEmpty = true)

            // 응모 Text
            TicketItemProfile(
                R.string.ticket_entry_title,
                value = stringResource(id = R.string.ticket_entry_cnt, ticket.applyCnt))

            // 티켓 발급 방법
            TicketItemProfile(
                R.string.ticket_issue_method,
                ticket.issueMethod)
        }
    }
}

/**
 * Each row is a fixed 64.dp grey label and a value that takes the remaining width, so values line
 * up across rows. Non-compact rows add 4.dp above both texts.
 */
@Composable
private fun TicketItemProfile(@StringRes resId: Int, value: String, hideWhenEmpty: Boolean = false, isCompact: Boolean = false) {
    // Returns before reading any composition locals, so a hidden row adds nothing to the layout.
    // An empty value without hideWhenEmpty still renders its label.
    if (hideWhenEmpty && value.isEmpty()) return

    val extendColors = AppLocals.LocalExtendColors.current
    val extendTypography = AppLocals.LocalExtendTypography.current

    Row(modifier = Modifier.fillMaxWidth()) {
        Text(
            modifier = Modifier
                .padding(top = if (isCompact) 0.dp else 4.dp)
                .width(64.dp),
            text = stringResource(id = resId),
            style = extendTypography.textStyle(13f),
            color = extendColors.colorResource(id = R.color.c_FFa6aab0)
        )
        // The weight lets long values wrap within the space beside the label instead of pushing
        // past the row's width.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(top = if (isCompact) 0.dp else 4.dp),
            text = value,
            style = extendTypography.textStyle(13f),
            color = extendColors.colorResource(id = R.color.c_FF2e3034)
        )
    }
}
// endregion
