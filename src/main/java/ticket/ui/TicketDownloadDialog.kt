/*
 * Builds a download-confirmation sheet as a composable lambda that the caller invokes later. It
 * draws a dimmed full-screen backdrop with a rounded panel pinned to the bottom. Tapping the
 * backdrop or Cancel reports false to onDismiss, and tapping the download button reports true. The
 * count decides whether a title line is shown above the fixed description and message.
 */
package ticket.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppLocals
import app.ui.theme.CornerShapes
import compose.extension.noRippleClickable

/**
 * count and onDismiss are captured by the returned lambda. Colors and typography are read from
 * composition locals inside the lambda, so they resolve each time it composes, not when
 * createDialog is called.
 */
fun createDialog(
    count: Int,
    onDismiss: (download: Boolean) -> Unit
): @Composable ((dismiss: () -> Unit) -> Unit) =
    { dismiss ->
        val colors = AppLocals.LocalExtendColors.current
        val typography = AppLocals.LocalExtendTypography.current
        Box(
            modifier = Modifier
                .background(colors.colorResource(R.color.dim))
                .noRippleClickable { onDismiss(false) }
                .fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The panel has its own empty tap handler, so a tap inside it is handled here and not
            // by the backdrop's dismiss handler. Clip comes before background, so the fill gets
            // the rounded top corners. Padding comes last, so it insets the content inside that
            // fill.
            Column(
                modifier = Modifier.Companion
                    .clip(RoundedCornerShape(topStart = 11.dp, topEnd = 11.dp))
                    .background(colors.colorResource(R.color.sheet_background))
                    .noRippleClickable { }
                    .padding(horizontal = 20.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title appears only for a positive count, which also fills the string's
                // format argument. For count 0 the sheet starts with the description.
                if (count > 0) {
                    Text(
                        text = stringResource(id = R.string.download_ticket_title, count),
                        color = colors.colorResource(R.color.black_2d2d2d),
                        style = typography.headerStyles.bold.getTitle1_150(),
                    )
                }
                // The description is always shown and uses the same bold title style as the
                // optional count line.
                Text(
                    text = stringResource(id = R.string.download_ticket_desc),
                    color = colors.colorResource(R.color.black_2d2d2d),
                    style = typography.headerStyles.bold.getTitle1_150(),
                )
                // The 20dp bottom padding separates the message from the button row.
                Text(
                    text = stringResource(id = R.string.download_ticket_message),
                    modifier = Modifier.padding(top = 10.dp, bottom = 20.dp),
                    color = colors.colorResource(R.color.black_2d2d2d),
                    style = typography.textStyle(14f),
                )
                // Both buttons fill this 48dp height and are kept 8dp apart.
                Row(
                    modifier = Modifier.Companion.fillMaxWidth().height(48.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The weights 1 and 2.4 split the width left after the 8dp gap. For a 320dp
                    // row, 312dp remains: Cancel gets 312/3.4 ≈ 91.8dp and the download button ≈
                    // 220.2dp.
                    Box(
                        modifier = Modifier.Companion
                            .clip(CornerShapes.shape8)
                            .noRippleClickable { onDismiss(false) }
                            .weight(1f).fillMaxHeight().background(colors.colorResource(R.color.gray_e5e6ea)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(id = R.string.common_cancel),
                            modifier = Modifier,
                            color = colors.colorResource(R.color.gray_7d828f),
                            style = typography.textStyle(16f, FontWeight.Bold),
                            textAlign = TextAlign.Center
                        )
                    }
                    // This is the only tap target that reports true to onDismiss.
                    Box(
                        modifier = Modifier.Companion
                            .clip(CornerShapes.shape8)
                            .noRippleClickable { onDismiss(true) }
                            .weight(2.4f).fillMaxHeight().background(colors.colorResource(R.color.orange_e45615)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The label is centred inside the wider, orange button box.
                        Text(
                            text = stringResource(id = R.string.download_ticket),
                            color = colors.colorResource(R.color.white),
                            style = typography.textStyle(16f, FontWeight.Bold),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
