/*
 * Shows goods items as a swipeable horizontal pager whose pages each stack up to three cards, with
 * a slide indicator below. One page height is measured through the size cache first, and every
 * page is then fixed to that height. The measuring pass and the pager map an index to the same
 * three-item slice and hand it to PageContentFor, which lays out the cards.
 */
package velravex.holder

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.goods.card2.SectionGoodsCard
import app.point.ComposeWidgets
import app.point.SizeStore
import app.point.SlideIndicatorForPager
import app.ui.theme.AppLocals
import compose.extension.interceptParentTouchEvent
import net.sytador.common.R
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.module.viewmodel.TooltipHost

/**
 * Page count defaults to items.size / 3 with integer division, so 7 items give 2 pages. The start
 * page defaults to the middle of the Int range.
 */
@Composable
fun Qoo10OnlyContent(
    items: List<SectionGoodsItemViewObject>,
    wishList: List<String>,
    onClickItem: (item: SectionGoodsItemViewObject, position: Int) -> Unit,
    onClickWish: (Boolean, gdNo: String, imageUrl: String) -> Unit,
    onLongClickWish: (Boolean, String, String, String, String, Context, Boolean?) -> Unit,
    tooltipProvider: TooltipHost,
    heightCacheable:
    SizeStore,
    salt: Float,
    cacheKeyBase: Long,
    initialPage: Int = Int.MAX_VALUE / 2,
    columns: Int = 1,
    pagerState: PagerState = rememberPagerState(pageCount = { items.size / 3 })
) {
    val extendColors = AppLocals.LocalExtendColors.current

    // Keyed on items, so the pager is moved to initialPage whenever a new list arrives. An empty
    // list leaves the position untouched.
    LaunchedEffect(items) {
        if (items.isNotEmpty()) {
            pagerState.scrollToPage(initialPage)
        }
    }
    BoxWithConstraints(Modifier.fillMaxWidth()) {
        val contentPadding = 16.dp
        val innerPadding = contentPadding / 2

        // Takes off two 16dp paddings and two 8dp paddings, so a 360dp-wide parent leaves 312dp
        // for each page's cards.
        val availableWidth = maxWidth - (contentPadding * 2 + innerPadding * 2)
        // Long plus Float gives a Float, so a base of 10 and a salt of 0.5 give the key "10.5".
        // Changing either value changes the key passed as recalcKey.
        val cacheKey = (cacheKeyBase + salt).toString()
        // Composes each item's slice with the same index mapping as the pager below, so the
        // returned height fits what the pages show. The lambda's third argument is passed on as
        // PageContentFor's last parameter.
        val measuredHeight = ComposeWidgets.rememberCachedMeasuredMaxHeightWithItems(
            cache = heightCacheable,
            items = items,
            recalcKey = cacheKey,
            modifier = Modifier.width(availableWidth),
            itemContent = { item, index, spillOverProvided ->
                val pageIndex = index % columns
                val startIndex = pageIndex * 3
                val endIndex = minOf(startIndex + 3, items.size)
                val pageItems = items.subList(startIndex, endIndex)

                PageContentFor(
                    Modifier,
                    salt,
                    availableWidth,
                    pageItems,
                    startIndex,
                    wishList,
                    onClickItem,
                    onClickWish,
                    onLongClickWish,
                    tooltipProvider,
                    spillOverProvided
                )
            }
        )

        Column(
            Modifier
                .fillMaxWidth()
                .background(color = extendColors.colorResource(R.color.qoo10_cms_bg_fff7f7f7))
            ,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth().interceptParentTouchEvent(),
                contentPadding = PaddingValues(horizontal = contentPadding),
                pageSpacing = 0.dp
            ) { page ->
                val pageIndex = page % columns
                // Page numbers wrap modulo columns, so pages repeat in cycles of that length. With
                // columns 2, page 5 gives pageIndex 1, slice start 3 and end min(6, items.size).
                val startIndex = pageIndex * 3
                val endIndex = minOf(startIndex + 3, items.size)
                val pageItems = items.subList(startIndex, endIndex)

                // Every page gets the shared measured height, so shorter slices take the same
                // height as the tallest.
                PageContentFor(
                    Modifier.height(measuredHeight),
                    salt,
                    availableWidth,
                    pageItems,
                    startIndex,
                    wishList,
                    onClickItem,
                    onClickWish,
                    onLongClickWish,
                    tooltipProvider
                )
            }

            val fillColor = extendColors.colorResource(R.color.qoo10_cms_main_002f7f)
            val borderColor = extendColors.colorResource(R.color.qoo10_cms_divider_d9d9d9)
            // The indicator's item count is columns, the length of the modulo cycle above, not the
            // pager's page count.
            SlideIndicatorForPager(
                modifier = Modifier.padding(top = 20.dp),
                pagerState = pagerState,
                itemCount = columns,
                barColor = fillColor,
                sliderColor = borderColor
            )

            // margin
            Spacer(Modifier.height(30.dp))
        }

    }
}

/**
 * Stacks the given cards top to bottom at the passed width, reusing the caller's salt as a minimum
 * width in dp. Each card is told its position in the full list as start + index.
 */
@Composable
private fun PageContentFor(
    modifier: Modifier,
    minWidth: Float,
    width: Dp,
    children: List<SectionGoodsItemViewObject>,
    start: Int,
    wishList: List<String>,
    onClickItem: (item: SectionGoodsItemViewObject, position: Int) -> Unit,
    onClickWish: (Boolean, gdNo: String, imageUrl: String) -> Unit,
    onLongClickWish: (Boolean, String, String, String, String, Context, Boolean?) -> Unit,
    tooltipProvider: TooltipHost,
    isComposeAAB: Boolean = false,
) {
    Column (
        modifier = modifier
            .width(width)
            .defaultMinSize(minWidth = minWidth.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        children.forEachIndexed { index, item ->
            SectionGoodsCard(
                item,
                start + index,
                wishList,
                onClickItem,
                onClickWish,
                onLongClickWish,
                tooltipProvider
            )

            // Compares by equality, not index, so an earlier item equal to the last one also gets
            // no gap. All other cards are followed by a 14dp gap.
            if (item != children.last()) {
                Spacer(Modifier.height(14.dp))
            }
        }
    }
}
