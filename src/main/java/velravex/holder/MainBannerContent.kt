/*
 * Renders a swipeable carousel of banner cards with a page indicator laid over the bottom of the
 * banner images. MainBannerContent lays out the pager and the indicator, and reports raw press and
 * release events to the optional onPress callback. MainBannerView draws one card, a wide image
 * above a row with a logo circle, titles and an arrow, and passes the card's connectUrl to
 * onClickBanner. The caller owns the PagerState, and the pager and ScrollIndicator both read it,
 * so they show the same current page. Pager indexes are reduced modulo items.size, so a page count
 * larger than the list wraps back to the first items.
 */
package velravex.holder

import net.sytador.common.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.point.ScrollIndicator
import app.point.loadGlideImageFromUrl
import app.ui.theme.AppLocals
import app.util2.ImageScaleType
import compose.extension.interceptParentTouchEvent
import compose.extension.noRippleClickable
import net.sytador.common.domain.models.module.MainBannerVO

/**
 * The caller supplies pagerState and decides its page count. When onPress is null, presses and
 * releases are observed but nothing is called.
 */
@Composable()
fun MainBannerContent(items:List<MainBannerVO>, onClickBanner: (String) -> Unit, pagerState: PagerState, onPress: ((Boolean) -> Unit)? = null) {
    val colors = AppLocals.LocalExtendColors.current
    // The screen width drives the indicator offset. The 32dp subtracted is the card's 16dp
    // horizontal padding on each side, which gives the image width. For example, a 360dp screen
    // gives (360 - 32) / 2.13 ≈ 154dp, minus 24dp ≈ 130dp, measured from the top of the Box
    // content below its 16dp padding.
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    // Places the indicator near the bottom edge of the banner image (image aspect ratio 2.13)
    val indicatorTop = (configuration.screenWidthDp.dp  -  32.dp)  / (2.13f) - 24.dp

    Box(
        Modifier.fillMaxWidth()
            .background(colors.colorResource(id = R.color.bg_main))
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Swiping is only enabled with two or more items, so a single banner stays fixed. Press
        // tracking is attached to the same modifier chain, so it sees touches anywhere on the
        // pager.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth()
                .interceptParentTouchEvent()
                .pointerInput(Unit) {
                    // The loop never exits on its own. It ends only when the pointerInput
                    // coroutine is cancelled, when the pager leaves composition.
                    awaitPointerEventScope {
                        while (true) {
                            // Events are read without being consumed, so the pager still receives
                            // them and can scroll.
                            val event = awaitPointerEvent()
                            // Only Press and Release are reported, as true and false. Move and
                            // other event types are ignored.
                            if(event.type == PointerEventType.Press) {
                                onPress?.invoke(true)
                            } else if(event.type == PointerEventType.Release) {
                                onPress?.invoke(false)
                            }
                        }
                    }
                },
            userScrollEnabled = items.size > 1
        ) { index ->
            if(items.isNotEmpty()) {
                // The isNotEmpty check above keeps this modulo from dividing by zero. For example,
                // with 3 items, index 7 gives pos 1.
                val pos = (index % items.size)
                // getOrNull returns null instead of throwing if pos is out of range, and that page
                // then renders nothing.
                val item = items.getOrNull(pos)
                if (item != null) {
                    MainBannerView(item, onClickBanner)
                }
            }
        }


        // The indicator is anchored to the top center of the Box and pushed down by indicatorTop,
        // so it lies over the lower part of the first image rather than below the card. itemCount
        // is the list size, not the pager's page count.
        ScrollIndicator(
            Modifier.align(Alignment.TopCenter)
                .padding(
                    top = indicatorTop
                ), pagerState = pagerState, itemCount = items.size,
            activeColor = colors.colorResource(id = R.color.dot_active),
            noneActiveColor = colors.colorResource(id = R.color.dot_none_active),
            activeWidth = 6.dp,
            normalWidth = 4.dp, height = 2.dp,
        )

    }
}
/**
 * Draws one banner card. The only outward effect is onClickBanner receiving item.connectUrl.
 */
@Composable()
fun MainBannerView(item: MainBannerVO, onClickBanner: (String) -> Unit) {
    val colors = AppLocals.LocalExtendColors.current
    val typography = AppLocals.LocalExtendTypography.current

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .noRippleClickable(item.connectUrl.isNotEmpty()) {
                onClickBanner(
                    item.connectUrl
                )
            },
        shape = RoundedCornerShape(8.dp),
        contentColor = colors.colorResource(id = R.color.main_text),
        border = BorderStroke(width = 1.dp, color = colors.colorResource(id = R.color.bg_sub)),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 2.13 ratio must stay equal to the divisor in indicatorTop. If one changes
            // without the other, the indicator drifts off the image edge.
            Box(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(2.13f)
            ) {
                // adultYn is compared to "Y" ignoring case, so "y" also counts. Any other value,
                // including empty, passes false.
                loadGlideImageFromUrl(
                    item.imageUrl,
                    modifier = Modifier.fillMaxSize(),
                    configure = {
                        it.setAdultProduct(
                            item.adultYn.equals("Y", true)
                        ).setImageScale(ImageScaleType.CENTER_CROP)
                    }
                )
            }
            // A 1dp divider in the same color as the card border separates the image from the info
            // row.
            Box(Modifier.fillMaxWidth().height(1.dp).background(colors.colorResource(id = R.color.bg_sub)))
            // The row is at least 62dp tall, which fits the 48dp logo circle plus 7dp of vertical
            // padding on each side.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 62.dp)
                    .padding(horizontal = 12.dp, vertical = 7.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The logo circle appears when either a logo URL or a brand name exists. Otherwise
                // the text column starts almost at the edge.
                if (item.logoImage.isNotEmpty() || item.brandName.isNotEmpty()) {
                    // 로고 이미지
                    Box(
                        Modifier
                            .size(48.dp)
                            .then(
                                Modifier.border(
                                    1.dp,
                                    colors.colorResource(id = R.color.line_cccccc),
                                    CircleShape
                                )
                            )
                            .clip(CircleShape)
                            .background(colors.colorResource(id = R.color.white)),
                        contentAlignment = Alignment.Center
                    ) {
                        // A logo image takes precedence over the brand-name initial.
                        if (item.logoImage.isNotEmpty()) {
                            loadGlideImageFromUrl(
                                item.logoImage,
                                modifier = Modifier.fillMaxSize(),
                                configure = {
                                    it.setImageScale(ImageScaleType.CENTER_CROP)
                                },
                            )
                        } else {
                            // Shows the brand name's first character as a placeholder, for example
                            // "abc" becomes "a".
                            val title = item.brandName.let {
                                if (it.isEmpty()) "" else it.first().toString()
                            }
                            Text(
                                title,
                                color = colors.colorResource(id = R.color.gray999999),
                                style = typography.textStyle(24.0f, FontWeight.Bold)
                            )
                        }
                    }
                }

                // Weight 1 lets the text column take the remaining width, which pushes the arrow
                // to the end of the row. The start padding is 8dp beside the circle and 4dp
                // without it.
                Column(
                    modifier = Modifier
                        .weight(1.0f)
                        .padding(
                            start = if (item.logoImage.isNotEmpty() || item.brandName.isNotEmpty()) 8.dp else 4.dp,
                            end = 8.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Falls back to mainTitle when brandName is empty, and is cut to one line with
                    // an ellipsis.
                    Text(
                        item.brandName.ifEmpty {
                            item.mainTitle
                        },
                        color = colors.colorResource(id = R.color.gray333333),
                        style = typography.textStyle(14.0f, FontWeight.Bold, 18.2.sp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // The subtitle is also limited to one ellipsized line, so the row height stays
                    // fixed for long text.
                    Text(
                        item.subTitle,
                        color = colors.colorResource(id = R.color.gray777777),
                        style = typography.textStyle(13.0f, lineHeight = 17.0.sp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                // A decorative arrow with an empty content description. It has no click handler of
                // its own, and clicks are handled by the card.
                Image(
                    painter = painterResource(id = R.drawable.ic_btn_main_banner_arrow),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp)
                )
            }
        }
    }
}
