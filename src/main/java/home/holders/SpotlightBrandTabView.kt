/*
 * Draws a horizontal row of brand tabs, a pager of brand banners below it, and a row of tags for
 * the brand that is currently selected. Pager pages can go beyond the list length, and each page
 * maps to a brand by page modulo the list size. One effect jumps the pager and tab row when
 * initialPage changes. A second effect waits for the pager to settle, then animates the tab row
 * toward the settled brand and reports it through onClickBrand. The tab sizes and the tab row's
 * width are recorded during layout, and both effects use them to compute how far to scroll.
 */
package home.holders

import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import compose.extension.interceptParentTouchEvent

import app.point.loadGlideImageFromUrl
import app.ui.theme.AppLocals.LocalExtendColors as extendColors
import app.ui.theme.AppLocals.LocalExtendTypography as extendTypography
import app.util2.ImageScaleType

import kotlinx.coroutines.launch

import net.sytador.common.R
import net.sytador.common.domain.models.home.SpotlightBrandInfoVO
import net.sytador.common.domain.models.home.SpotlightBrandVO
import net.sytador.common.domain.models.home.TagVO

import video.content.VideoContentParams

@Composable
fun SpotlightBrandTabView(
    params: VideoContentParams,
    bannerSize: Int,
    enableVideo: Boolean,
    list: List<SpotlightBrandVO>,
    initialPage: Int,
    onClickBrand: (SpotlightBrandVO, Int) -> Unit,
    onClickBrandBanner: (SpotlightBrandInfoVO, String) -> Unit,
    scrollStep: Int,
    selectedPage: MutableState<Int>,
    currentPage: MutableState<Int>,
    pagerState: PagerState,
    listState: LazyListState = rememberLazyListState(),
    tagListState: LazyListState = rememberLazyListState(),
) {
    val colors = extendColors.current
    val coroutineScope = rememberCoroutineScope()

    val containerSize = remember {
        mutableStateOf<IntSize>(IntSize.Zero)
    }

    val itemSize = remember {
        mutableStateOf<List<IntSize>>(listOf())
    }

    val startPadding = 16.dp
    // Converts the 16dp content padding to whole pixels, rounding down, so the centering math can
    // work in integer pixels.
    val startPaddingPx = with(LocalDensity.current) { startPadding.toPx() }.toInt()

    // The first effect run to reach a settled position clears this flag instead of firing
    // onClickBrand, so the first settle after composition does not report a click.
    val isInitialScroll = remember { mutableStateOf(true) }

    // This return comes after the remember calls, so those calls run on every composition. An
    // empty list launches no effects and draws nothing, which also prevents the modulo by zero
    // below.
    if (list.isEmpty()) return

    // Despite its parameter name, this takes an absolute pager page, not a distance, and jumps
    // there without animation.
    val scrollToPageOnTabClick = fun(delta: Int) {
        coroutineScope.launch {
            pagerState.scrollToPage(delta)
        }
    }

    LaunchedEffect(initialPage) {
        // Does nothing when scrollStep is not positive or when the raw pager page already equals
        // initialPage.
        if (scrollStep <= 0 || pagerState.currentPage == initialPage) return@LaunchedEffect

        pagerState.scrollToPage(selectedPage.value)

        // Turns the raw page into a brand index; for example, 5 brands and page 12 give brand 2.
        currentPage.value = selectedPage.value % list.size

        val pageOffset = computeScrollDelta(
            currentPage.value,
            itemSize.getItemSizes(),
            containerSize.getSize2(),
            startPaddingPx
        )
        // Adds the tab's current offset in the row to the centering offset. For a tab 80px wide in
        // a 400px row with 48px padding, the centering offset is 40 - 200 + 48 = -112, so a tab at
        // offset 300 scrolls by 188.
        val scrollDelta = listState.scrollDeltaForPage(currentPage.value) + pageOffset

        listState.scrollBy(scrollDelta)

        if (isInitialScroll.getFlag()) {
            isInitialScroll.setFlag(false)
        }
    }

    // Restarts whenever the pager's page changes and then watches the page and fraction together,
    // so swipe progress is seen as well.
    LaunchedEffect(pagerState.currentPage) {
        snapshotFlow { pagerState.currentPage to pagerState.currentPageOffsetFraction }
            .collect { (page, offsetFraction) ->
                // Only react once the pager has settled on a page
                if (offsetFraction != 0f) return@collect

                val previousPage = currentPage.value
                // The previous value is kept before it is overwritten so the check below can tell
                // whether both values are initialPage.
                currentPage.value = page % list.size

                // No tab scroll or callback while the settled brand stays on initialPage.
                if (currentPage.value == initialPage && previousPage == initialPage) return@collect

                val pageOffset = computeScrollDelta(
                    currentPage.value,
                    itemSize.getItemSizes(),
                    containerSize.getSize2(),
                    startPaddingPx
                )

                val scrollDelta = listState.scrollDeltaForPage(currentPage.value) + pageOffset

                // Uses the same delta as the jump on initialPage change, animated over 700ms.
                listState.animateScrollBy(scrollDelta, tween(700))

                if (isInitialScroll.getFlag()) {
                    isInitialScroll.setFlag(false)
                } else {
                    // Stores the raw page, not the brand index, because the effect above scrolls
                    // the pager to selectedPage directly.
                    selectedPage.value = page

                    onClickBrand(list[currentPage.value], currentPage.value)
                }
            }
    }

    // With a single brand there is no tab row, and the pager also disables swiping.
    if (list.size > 1) {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.colorResource(R.color.color_FFFFFF))
                .onSizeChanged { newSize ->
                    containerSize.setSize(newSize)
                },
            state = listState,
            contentPadding = PaddingValues(horizontal = startPadding),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            items(list.size) { index ->
                Box(
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            // Record each tab's size once, in tab index order
                            if (itemSize.getItemSizes().size == index) {
                                // Copies the list into a new one so that writing it back into the
                                // state counts as a change. A tab is appended only when all
                                // earlier tabs are recorded. A size that is already recorded never
                                // changes.
                                val size = mutableListOf<IntSize>()
                                    .apply {
                                        addAll(itemSize.getItemSizes())
                                        add(coordinates.size)
                                    }
                                itemSize.setItemSizes(size)
                            }
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // A tab click sends the pager to scrollStep + index. The settled brand equals
                    // the tab only when scrollStep is a multiple of the list size; for example,
                    // scrollStep 10 with 5 brands sends tab 3 to page 13, which is brand 3.
                    SpotlightBrandTabItemView(
                        item = list[index],
                        position = index,
                        selected = currentPage.value == index,
                        onClickBrand = { _, i ->
                            scrollToPageOnTabClick(scrollStep + i)
                        }
                    )
                }
            }
        }
    }

    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.colorResource(R.color.color_FFFFFF))
            .padding(top = 12.dp)
            .interceptParentTouchEvent(),
        userScrollEnabled = list.size > 1
    ) { page ->
        if (list.isEmpty()) return@HorizontalPager
        val index = page % list.size
        // Pages whose brand has no brandInfo render nothing.
        val brandInfo = list.getOrNull(index)?.brandInfo ?: return@HorizontalPager
        // Compares raw pages, so only the page actually showing counts as current, not every page
        // that maps to the same brand.
        val isCurrentPage = (pagerState.currentPage == page)

        SpotlightBrandBanner(
            params = params.copy(position = index),
            bannerSize = bannerSize,
            enableVideo = enableVideo,
            brandInfo = brandInfo,
            isCurrentPage = isCurrentPage,
            brandName = list.getOrNull(index)?.brandNm ?: "",
            onClickBrandBanner = onClickBrandBanner
        )
    }

    // The tag row is skipped entirely when the selected brand has no tags.
    val tags = list.getOrNull( currentPage.value )?.brandInfo?.tags
    if( tags.isNullOrEmpty() ) return

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.colorResource(R.color.color_FFFFFF))
            .padding( top = 10.dp ),
        state = tagListState,
        contentPadding = PaddingValues(horizontal = startPadding),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // Reads the tags again inside the lazy content, with an empty list as fallback.
        val tagItems = list.getOrNull( currentPage.value )?.brandInfo?.tags ?: emptyList()
        items( tagItems ) { tag ->
            TagView( tag )
        }
    }
}

/**
 * These accessors only read or write the state's value.
 */
private fun MutableState<IntSize>.getSize2(): IntSize {
    return value
}

private fun MutableState<IntSize>.setSize(size: IntSize) {
    this.value = size
}

private fun MutableState<List<IntSize>>.getItemSizes(): List<IntSize> {
    return value
}

private fun MutableState<List<IntSize>>.setItemSizes(list: List<IntSize>) {
    this.value = list
}

private fun MutableState<Boolean>.getFlag(): Boolean {
    return value
}

private fun MutableState<Boolean>.setFlag(value:Boolean){
    this.value = value
}

private fun computeScrollDelta(
    currentIndex: Int,
    itemSize: List<IntSize>,
    containerSize: IntSize,
    startPadding: Int
): Int {
    return itemSize.computePageOffset(
        currentIndex,
        containerSize,
        startPadding
    )
}


/**
 * A positive result means the tab lies to the right of the row's start.
 */
private fun LazyListState.scrollDeltaForPage(page: Int): Float {
    return findItemOffset(page)
}


// Offset that brings the item's center to the container's center
private fun List<IntSize>.computePageOffset(
    pageIndex: Int,
    containerSize: IntSize,
    startPadding: Int
): Int {
    // Returns 0 when the tab at pageIndex has not been measured yet, so an early scroll skips the
    // centering part.
    return if (this.isNotEmpty() && size > pageIndex) {
        this[pageIndex].width / 2 - containerSize.width / 2 + startPadding
    } else 0
}

// Uses the visible item's offset, or estimates it from the average item span when not visible
private fun LazyListState.findItemOffset(page: Int): Float {
    val layoutInfo = layoutInfo
    // Without visible items there is no offset to use, and this also keeps averageItemSpan from
    // dividing by zero.
    if (layoutInfo.visibleItemsInfo.isEmpty()) return 0f

    return layoutInfo.visibleItemsInfo.firstOrNull {
        it.index == page
    }?.offset?.toFloat() ?: (
            (layoutInfo.averageItemSpan() * (page - firstVisibleItemIndex)).toFloat() -
                    firstVisibleItemScrollOffset
            )
}

private fun LazyListLayoutInfo.averageItemSpan(): Int {
    // Uses integer division, then adds the spacing; visible sizes 80, 100 and 120 with 18px
    // spacing give 100 + 18 = 118.
    return visibleItemsInfo.sumOf { it.size } / visibleItemsInfo.size + mainAxisItemSpacing
}

@Composable
fun TagView(
    item: TagVO
) {
    val colors = extendColors.current
    val typo = extendTypography.current

    // The same check on bgColor decides both the pill's background and the text color.
    val bgColor = item.bgColor
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .height(28.dp)
            .background(
                color = if (!bgColor.isNullOrEmpty()) colors.parseColor(bgColor) else colors.colorResource(R.color.color_BBBBBD),
                shape = RoundedCornerShape(99.dp)
            )
            .padding(horizontal = 10.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val imageUrl = item.imageUrl
        // The 14dp icon and its 4dp gap appear only when an image URL is given.
        if (!imageUrl.isNullOrEmpty()) {
            Box(
                modifier = Modifier
                    .padding(end = 4.dp)
                    .size(14.dp),
                contentAlignment = Alignment.TopStart
            ) {
                loadGlideImageFromUrl(
                    url = imageUrl,
                    modifier = Modifier.fillMaxSize()
                ) {
                    it.setImageScale(ImageScaleType.CENTER_CROP)
                }
            }
        }

        Text(
            text = item.text ?: "",
            color = if (!bgColor.isNullOrEmpty()) colors.parseColor(item.textColor) else colors.colorResource(
                R.color.color_FFFFFF
            ),
            style = typo.textStyle(fontSize = 13f)
        )
    }
}
