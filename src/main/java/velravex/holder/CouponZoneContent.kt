/*
 * Renders a horizontally scrolling strip of coupon cards with a progress bar beneath it, and draws
 * each card. CouponZoneContent repeats the given items into a long list and feeds it to a LazyRow.
 * It derives the bar's fill fraction from the row's LazyListState and also drives that state with
 * a frame-by-frame auto-scroll. A flag mirrored from the same state pauses the auto-scroll while a
 * scroll is in progress. CouponZoneView lays out one card: a square product image, the shop name
 * and description, a dashed divider, a gradient footer, and a round shop logo that overlaps the
 * image and the text.
 */
package velravex.holder

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.ui.theme.AppLocals.LocalExtendColors
import app.ui.theme.AppLocals.LocalExtendTypography
import app.point.loadGlideImageFromUrl
import app.util2.ImageScaleType
import compose.extension.interceptParentTouchEvent
import compose.extension.noRippleClickable
import net.sytador.common.R
import net.sytador.common.domain.models.module.CouponZoneVO

/**
 * Callers may pass their own state to read or control the scroll position; otherwise a state
 * remembered in this composition is used.
 */
@Composable
fun CouponZoneContent(
    items: List<CouponZoneVO>,
    userScrollEnabled: Boolean,
    autoScroll: Boolean,
    onClickShop: (String) -> Unit,
    state: LazyListState = rememberLazyListState(),
) {
    val colors = LocalExtendColors.current
    val density = LocalDensity.current

    // Must equal the fixed card width set in CouponZoneView, because uStep uses it to convert
    // scroll offsets into cards.
    val viewWidth = 185.dp
    val itemSpace = 10.dp
    // Width of one card plus its spacing, in pixels
    val uStep = with(density) { (viewWidth + itemSpace).toPx() }

    // Items are repeated to emulate an endless carousel
    val loopCount = items.size * 1000

    // Each position maps back to a source item by index modulo size, so with 3 items index 7 shows
    // item 1. When items is empty the list has zero elements and the lambda never runs.
    val loopedList = List(loopCount) { index -> items[index % items.size] }

    // Recomputed only when the state's index or offset changes, and rebuilt when items change.
    val ratio by remember(items) {
        derivedStateOf {
            if (items.isEmpty()) return@derivedStateOf 0f

            // Example with 5 items at index 7 and half a card scrolled: (7 % 5 + 0.5) / 4 = 0.625.
            // Past the start of the last item the value exceeds 1, and it is clamped where the bar
            // is drawn.
            val pagerLength = maxOf(items.size, 1)
            // Fraction of a card scrolled past the first visible one; an offset of half of uStep
            // gives 0.5.
            val offsetInItem = state.firstVisibleItemScrollOffset / uStep

            // Dividing by size minus one makes the start of the last item map to 1. The floor of 1
            // avoids a division by zero for a single item.
            val denom = (pagerLength - 1).coerceAtLeast(1)
            (state.firstVisibleItemIndex % pagerLength + offsetInItem) / denom
        }
    }

    // True while the list state reports any scroll in progress; it is one of the keys of the
    // auto-scroll effect.
    var isTouching by remember { mutableStateOf(false) }
    LaunchedEffect(state) {
        snapshotFlow { state.isScrollInProgress }.collect { isInProgress ->
            isTouching = isInProgress
        }
    }
    // Keyed on both values, so a change to autoScroll or isTouching cancels the running loop and
    // starts a new one. The new one exits at once when auto-scroll is off or a scroll is in
    // progress.
    LaunchedEffect(autoScroll, isTouching) {
        if (!autoScroll || isTouching) return@LaunchedEffect
        // After the half-second pause, the row moves 2 pixels about every 16 ms, at most about 125
        // pixels per second, until the effect is cancelled.
        delay(500)
        while (isActive) {
            state.scrollBy(2f)
            delay(16)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.colorResource(R.color.color_FAFAFA))
            .padding(bottom = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Shares state with ratio and the auto-scroll loop, so both follow whatever position this
        // row reports.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .interceptParentTouchEvent(),
            state = state,
            contentPadding = PaddingValues(horizontal = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(itemSpace),
            userScrollEnabled = userScrollEnabled,
        ) {
            // The index is unused; every looped element is drawn with the same card composable.
            itemsIndexed(loopedList) { _, item ->
                CouponZoneView(item = item, onClickShop = onClickShop)
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        // Grey track 3dp tall with 1.5dp corners, so its ends are fully rounded.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(3.dp)
                .clip(RoundedCornerShape(1.5.dp))
                .background(colors.colorResource(R.color.grey)),
            contentAlignment = Alignment.TopStart
        ) {
            // The fill width is ratio clamped into 0..1, so any overshoot past the last item keeps
            // the bar full.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(ratio.coerceIn(0f, 1f))
                    .background(color = colors.colorResource(R.color.tgl_pink))
            )
        }
    }
}

/**
 * Draws one card from a CouponZoneVO; null text fields are shown as empty strings.
 */
@Composable
fun CouponZoneView(
    item: CouponZoneVO,
    onClickShop: (String) -> Unit
) {
    val colors = LocalExtendColors.current
    val typography = LocalExtendTypography.current

    val dashColor = colors.colorResource(R.color.color_d4d4d4)
    // Two colors for the footer gradient, turned into stops at 0 and 1 below.
    val gradColors = listOf(
        colors.colorResource(R.color.color_ff765e),
        colors.colorResource(R.color.color_fa979e),
    )
    // The 185dp width here matches viewWidth in CouponZoneContent. The logo Box at the end is a
    // sibling of the Column, so it is drawn on top of it.
    Box(
        modifier = Modifier
            .width(185.dp)
            .wrapContentHeight()
            .noRippleClickable(item.shopUrl.isNullOrEmpty() == false) {
                // The first argument is true only for a non-null, non-empty shopUrl; the fallback
                // to an empty string keeps the callback's argument non-null.
                onClickShop(item.shopUrl ?: "")
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, colors.colorResource(R.color.grey), RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // aspectRatio 1 makes the image area as tall as it is wide, 185dp, which the logo
            // offset below relies on.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
                contentAlignment = Alignment.TopStart
            ) {
                loadGlideImageFromUrl(
                    url = item.goodsImgUrl ?: "",
                    modifier = Modifier.fillMaxSize(),
                    configure = {
                        it.setImageScale(ImageScaleType.CENTER_CROP)
                    }
                )
                // Full-size tint drawn over the loaded image.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colors.colorResource(R.color.color_2Dpaq))
                )
            }
            // The fixed 97dp height keeps every card the same size whatever the length of the
            // description.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(97.dp)
                    .padding(start = 15.dp, end = 13.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Top padding of 20dp places the name 205dp from the card's top, just under the
                // logo's bottom edge at 201dp.
                Text(
                    text = item.shopName ?: "",
                    modifier = Modifier.padding(top = 20.dp),
                    color = colors.colorResource(R.color.color_333333),
                    style = typography.textStyle(fontSize = 16f, fontWeight = FontWeight.Bold, lineHeight = 24.sp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    text = item.description ?: "",
                    modifier = Modifier.padding(top = 2.dp),
                    color = colors.colorResource(R.color.color_727272),
                    style = typography.textStyle(fontSize = 12f, lineHeight = 18.sp),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // A 1dp-tall canvas that separates the text block from the footer.
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
            ) {
                // Dash pattern of 4dp on, 3dp off; the Stroke only bundles the width and the
                // effect that are handed to drawLine.
                val stroke = Stroke(
                    width = 1.dp.toPx(),
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 3.dp.toPx()))
                )
                drawLine(
                    color = dashColor,
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f),
                    strokeWidth = stroke.width,
                    pathEffect = stroke.pathEffect,
                )
            }
            // Stop positions come from each color's index, so the two colors land at 0 and 1.
            // Brush.linearGradient with no start or end runs diagonally from top-left to
            // bottom-right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        brush = Brush.linearGradient(*gradColors.mapIndexed { idx, color ->
                            idx.toFloat() to color
                        }.toTypedArray())
                    )
                    .padding(horizontal = 15.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text the leftover width, which keeps the arrow at the end
                // of the row and ellipsizes long text.
                Text(
                    text = item.garraVia ?: "",
                    color = colors.colorResource(R.color.white),
                    style = typography.textStyle(fontSize = 12f, lineHeight = 18.sp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f)
                )
                Image(
                    painter = painterResource(id = R.drawable.ico_arrow_24_right_bk),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 9.dp)
                        .size(24.dp)
                )
            }
        }
        // Offset 145dp from the top and 56dp tall, the circle spans 145 to 201dp, overlapping the
        // bottom 40dp of the 185dp image.
        Box(
            modifier = Modifier
                .padding(start = 8.dp, top = 145.dp)
                .size(56.dp)
                .border(
                    width = 1.dp,
                    color = colors.colorResource(R.color.color_e2e2e2),
                    shape = CircleShape
                )
                .clip(CircleShape)
                .background(colors.colorResource(R.color.shop_logo_bg)),
            contentAlignment = Alignment.Center,
        ) {
            // A logo image is loaded only for a non-empty URL; otherwise a fallback letter is
            // drawn centered in the circle.
            if (item.shopLogoUrl.isNullOrEmpty() == false) {
                loadGlideImageFromUrl(
                    url = item.shopLogoUrl,
                    modifier = Modifier.fillMaxSize(),
                    configure = {
                        it.setImageScale(ImageScaleType.CENTER_CROP)
                    }
                )
            } else {
                // Without a logo, the first letter of the shop name is shown
                val firstChar = item.shopName?.takeIf { it.isNotEmpty() }?.first()?.toString() ?: ""
                // Empty when shopName is null or empty, which leaves only the background circle.
                Text(
                    text = firstChar,
                    color = colors.colorResource(R.color.tgl_gray),
                    style = typography.textStyle(fontSize = 24f, fontWeight = FontWeight.Bold)
                )
            }
        }
    }
}
