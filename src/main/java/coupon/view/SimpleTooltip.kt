/*
 * Shows a list of coupons in a popup that is anchored to some caller-supplied content.
 * SimpleTooltip wraps the content in a tap target and records the content's window position and
 * size on every layout pass. A tap flips a visibility flag. While the flag is set, it builds a
 * position provider from those recorded bounds through rememberAnchorPositionProvider and shows a
 * fixed-width card with an optional title, a close icon and one bulleted row per coupon. The
 * provider centres the card on the anchor within the window margins and picks a side above or
 * below the anchor from the free space and preferAbove.
 */
package coupon.view

import app.ui.theme.AppLocals
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import compose.extension.noRippleClickable
import net.sytador.common.R
import net.sytador.common.domain.models.coupon.CouponTooltipViewObject

@Composable
fun SimpleTooltip(
    title: String?,
    coupons: List<CouponTooltipViewObject>?,
    content: @Composable () -> Unit
) {
    // With a null or empty coupon list the function returns before emitting anything, so neither
    // the content nor the popup appears.
    if (coupons.isNullOrEmpty()) return

    val colors = AppLocals.LocalExtendColors.current
    val typography = AppLocals.LocalExtendTypography.current
    // The close icon is 24dp wide and sits at the top end. Without a title, the first coupon row
    // starts beside the icon, so every row gets 28dp of end padding (24dp icon plus a 4dp gap).
    // With a title, the rows get no end padding.
    val titleBottomPaddingIfNull = 24.dp + 4.dp
    val bottomPadding = if (title.isNullOrEmpty()) titleBottomPaddingIfNull else 0.dp

    // The offset is in window pixels and the size is the content's measured size. Both are updated
    // on every global positioning, so the popup follows the anchor after it moves or is relaid
    // out.
    var isVisible by remember { mutableStateOf(false) }
    var iconOffset by remember { mutableStateOf(IntOffset.Zero) }
    var iconSize by remember { mutableStateOf(IntSize.Zero) }

    Box(
        modifier = Modifier
            .noRippleClickable {
                if (!coupons.isNullOrEmpty()) {
                    isVisible = !isVisible
                }
            }
            .onGloballyPositioned { coordinates ->
                val pos = coordinates.positionInWindow()
                // The window position is a float pixel value and is truncated to whole pixels
                // here. For example, 120.7 becomes 120.
                iconOffset = IntOffset(pos.x.toInt(), pos.y.toInt())
                iconSize = IntSize(coordinates.size.width, coordinates.size.height)
            }
    ) {
        content()
    }

    // The popup is composed as a sibling of the anchor Box, not inside it. The provider therefore
    // positions the card from the measured iconOffset and iconSize rather than from the bounds
    // that Popup supplies.
    if (isVisible) {
        // 예: 버튼 아래 정중앙 기준, 화면 여백 16dp 확보, 최소 8dp 간격
        val popupPosProvider = rememberAnchorPositionProvider(
            anchorOffset = iconOffset,
            anchorSize = iconSize,
            spacing = 8.dp,
            edgeMargin = 16.dp,
            preferAbove = false
        )
        // A tap outside the popup, or a dismiss request, clears the same flag that the anchor tap
        // toggles.
        Popup(
            popupPositionProvider = popupPosProvider,
            onDismissRequest = { isVisible = false },
            properties = PopupProperties(
                focusable = false,
                dismissOnClickOutside = true
            )
        ) {
            // The width is fixed at 260dp. Its pixel width, for example 780px at density 3, is the
            // popupContentSize.width that the provider centres and clamps.
            Surface(
                modifier = Modifier
                    .width(260.dp)
                    .height(IntrinsicSize.Min),
                shape = RoundedCornerShape(12.dp),
                color = colorResource(id = R.color.grey_background_color),
                border = BorderStroke(1.dp, colorResource(id = R.color.grey_c8c8c8_color)),
                elevation = 0.dp
            ) {
                Box(
                    modifier = Modifier
                        .padding(16.dp)
                        .background(colors.colorResource(id = R.color.grey_background_color))
                ) {
                    // The close icon is drawn before the Column in this Box. Both share the
                    // top-start padding origin, so the icon overlaps the top end of the text area.
                    Image(
                        painter = painterResource(id = R.drawable.ic_coverage_close),
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.TopEnd)
                            .noRippleClickable { isVisible = false }
                    )
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        if (!title.isNullOrEmpty()) {
                            Text(
                                text = title,
                                modifier = Modifier.padding(bottom = 16.dp),
                                color = colors.colorResource(id = R.color.black_111111_color),
                                style = typography.headerStyles.bold.getTitle1_150()
                            )
                        }
                        for (coupon in coupons) {
                            val mainTitle = coupon.couponTitle
                            val subTitle = coupon.couponSubTitle
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(end = bottomPadding, bottom = 4.dp),
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                // The bullet sits in a 14dp-wide slot. The 4dp dot is pushed down
                                // 6dp so that it lines up with the first text line rather than the
                                // row's top edge.
                                Box(
                                    modifier = Modifier
                                        .width(14.dp)
                                        .padding(top = 6.dp),
                                    contentAlignment = Alignment.TopCenter
                                ) {
                                    Box(
                                        modifier = Modifier
                                            .size(4.dp)
                                            .align(Alignment.TopCenter)
                                            .background(
                                                colors.colorResource(id = R.color.grey_b4b4b4_color),
                                                shape = CircleShape
                                            )
                                    )
                                }
                                Column {
                                    // Empty titles and subtitles are skipped. A coupon with both
                                    // empty still produces a row that shows only the bullet.
                                    if (mainTitle.isNotEmpty()) {
                                        Text(
                                            text = mainTitle,
                                            modifier = Modifier.padding(bottom = 2.dp),
                                            color = colors.colorResource(id = R.color.grey_b4b4b4_color),
                                            style = typography.headerStyles.bold.getTitle3_150()
                                        )
                                    }
                                    if (subTitle.isNotEmpty()) {
                                        Text(
                                            text = subTitle,
                                            color = colors.colorResource(id = R.color.grey_b4b4b4_color),
                                            style = typography.headerStyles.regular.getTitle3_150()
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Returns a remembered provider keyed on the anchor bounds, the pixel spacing and margin, and
 * preferAbove. A new provider is created whenever the anchor moves or the density changes the
 * rounded pixel values.
 */
@Composable
fun rememberAnchorPositionProvider(
    anchorOffset: IntOffset,
    anchorSize: IntSize,
    spacing: Dp = 8.dp,
    edgeMargin: Dp = 16.dp,
    preferAbove: Boolean = false,
): PopupPositionProvider {
    val density = LocalDensity.current
    val spacingPx = with(density) { spacing.roundToPx() }
    val marginPx = with(density) { edgeMargin.roundToPx() }

    return remember(anchorOffset, anchorSize, marginPx, spacingPx, preferAbove) {
        object : PopupPositionProvider {
            /**
             * The anchorBounds and layoutDirection arguments are ignored. Placement depends only
             * on the captured anchor offset and size, so it is the same in right-to-left layouts.
             */
            override fun calculatePosition(
                anchorBounds: IntRect,
                windowSize: IntSize,
                layoutDirection: LayoutDirection,
                popupContentSize: IntSize
            ): IntOffset {
                // X: 아이콘 중앙 정렬
                val anchorCenterX = anchorOffset.x + anchorSize.width / 2

                // 좌우 여백 확보하며 중앙 배치
                val minX = marginPx
                // Example: a 1080px window, a 780px popup and a 48px margin give maxX 252. An
                // anchor at x 900 that is 72px wide has centre 936, so desiredX is 546, and it is
                // clamped to 252. The card's right edge then sits 48px from the window edge.
                val maxX = (windowSize.width - popupContentSize.width - marginPx).coerceAtLeast(0)
                val desiredX = anchorCenterX - popupContentSize.width / 2
                // When the window is too narrow for both margins, the margins are dropped.
                // Example: an 800px window and a 780px popup give maxX 0, which is less than minX
                // 48. x is then clamped to the range 0 to 20.
                val x = if (minX <= maxX) {
                    desiredX.coerceIn(minX, maxX) // 여백 확보 가능한 경우
                } else {
                    // 여백 확보 불가능할 정도로 좁으면 여백 없이 화면 안에만 배치
                    desiredX.coerceIn(0, (windowSize.width - popupContentSize.width).coerceAtLeast(0))
                }

                // Y: 상/하 여유와 preferAbove를 고려
                val spaceBelow = windowSize.height - (anchorOffset.y + anchorSize.height)
                // The space above and below is measured from the anchor's edges. It excludes
                // spacing, which is added in the comparisons below.
                val spaceAbove = anchorOffset.y
                val yBelow = anchorOffset.y + anchorSize.height + spacingPx
                val yAbove = anchorOffset.y - spacingPx - popupContentSize.height

                // preferAbove only decides when both sides fit. Example: window height 2000,
                // anchor at y 1700 with height 72, popup 600 and spacing 24. spaceBelow is 228,
                // which is under 624, and spaceAbove is 1700, so the card goes above at y 1076.
                // When neither side fits, the side with more room wins, and a tie goes below.
                val shouldPlaceAbove = when {
                    spaceBelow >= popupContentSize.height + spacingPx &&
                        spaceAbove >= popupContentSize.height + spacingPx -> preferAbove
                    spaceBelow >= popupContentSize.height + spacingPx -> false
                    spaceAbove >= popupContentSize.height + spacingPx -> true
                    else -> spaceBelow < spaceAbove // fallback: 아래 공간이 더 적으면 위로
                }

                // The coerceAtMost call binds only to yBelow. Placement above is clamped to the
                // top edge. Placement below is pulled up so that the card's bottom does not pass
                // the window bottom.
                val y = if (shouldPlaceAbove) yAbove.coerceAtLeast(0) else yBelow
                    .coerceAtMost(windowSize.height - popupContentSize.height)

                return IntOffset(x, y)
            }
        }
    }
}
