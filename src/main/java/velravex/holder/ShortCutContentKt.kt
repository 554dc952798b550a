/*
 * Renders a horizontally scrolling strip of shortcut tiles with a slide indicator beneath it and a
 * more button overlaid at the top-right corner. ShortCutContent fills a LazyRow with ShortCutView
 * tiles and passes the same LazyListState to SlideIndicator, so both read one scroll position.
 * Each tile reports its connectUrl through onClickShortCut, while the more button hands the full
 * items list to onClickMore. Tile images load through loadGlideImageFromUrl, with CenterCropMapper
 * supplying center-crop scaling.
 */
package velravex.holder

import net.sytador.common.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.point.SlideIndicator
import app.point.loadGlideImageFromUrl
import app.ui.theme.AppLocals
import compose.extension.noRippleClickable
import net.sytador.common.domain.models.module.ShortCutVO

@Composable
fun ShortCutContent(
    items: List<ShortCutVO>,
    onClickShortCut: (String) -> Unit,
    onClickMore: (List<ShortCutVO>) -> Unit,
    state: LazyListState = rememberLazyListState(),
) {
    val themeColors = AppLocals.LocalExtendColors.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(themeColors.colorResource(id = R.color.fogwhite)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth(),
                state = state,
                contentPadding = PaddingValues(start = 16.dp, end = 50.dp),
                horizontalArrangement = Arrangement.spacedBy(7.dp)
            ) {
                items(items = items) { item ->
                    ShortCutView(item, onClickShortCut = onClickShortCut)
                }
            }

            SlideIndicator(
                Modifier.padding(top = 6.dp),
                listState = state,
                barColor = themeColors.colorResource(id = R.color.gray3),
                sliderColor = themeColors.colorResource(id = R.color.gray58)
            )
        }

        // Declared after the Column inside the same Box, so it is drawn on top of the row rather
        // than beside it.
        Box(
            modifier = Modifier
                .padding(end = 10.dp)
                .paint(painterResource(id = R.drawable.round_background_ffe20d41_890909be))
                .align(Alignment.TopEnd)
                .noRippleClickable {
                    // Sends every item, including those already visible in the row, not only the
                    // ones scrolled out of view.
                    onClickMore(items)
                },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_more),
                contentDescription = "",
                modifier = Modifier.size(16.dp)
            )
        }
    }
}

@Composable
fun ShortCutView(item: ShortCutVO, onClickShortCut: (String) -> Unit) {
    val themeColors = AppLocals.LocalExtendColors.current
    val typographies = AppLocals.LocalExtendTypography.current
    // Each tile is 64dp wide around a 56dp image, so with 7dp spacing one tile plus its gap
    // advances the row by 71dp.
    Column(
        modifier = Modifier
            .width(64.dp)
            .wrapContentHeight()
            .noRippleClickable(enabled = !item.connectUrl.isNullOrEmpty()) {
                // The empty-string fallback only turns the nullable URL into the String the
                // callback takes.
                onClickShortCut(item.connectUrl ?: "")
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(20.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // A null imageUrl is passed on as an empty string; the loader receives it unchanged.
            loadGlideImageFromUrl(
                item.imageUrl ?: "",
                Modifier.fillMaxSize(),
                configure = CenterCropMapper::centerCrop
            )
        }

        Text(
            text = item.title ?: "",
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .heightIn(min = 24.dp),
            color = themeColors.colorResource(id = R.color.black2),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = typographies.textStyle(fontSize = 10f, lineHeight = 11.sp)
        )
    }
}
