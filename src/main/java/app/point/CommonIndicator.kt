/*
 * Draws page indicators in Compose: a dot row that becomes a sliding window once pages outnumber
 * dots, two half-width sliders driven by a 0 to 1 progress value, and a row of bars. Pager page
 * numbers are taken modulo the item count, so a looping pager with a large page range maps back
 * onto the same slots. Each indicator reads only the state object passed in, and those reads are
 * what trigger recomposition as the user scrolls.
 */
package app.point

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import kotlin.math.floor

/**
 * Padding on both sides makes each dot take dotSize plus twice the padding in width.
 */
@Composable
private fun Dot(
  dotSize: Dp,
  dotColor: Color,
  padding: Dp,
)=  Box(
    Modifier
        .padding(horizontal = padding)
        .size(dotSize)
        .clip(CircleShape)
        .background(dotColor)
)

@Composable
fun ScrollIndicator(
  modifier: Modifier,
  pagerState: PagerState,
  pageCount: Int,
  color: Color,
  selectedColor: Color,
  dotSize: Dp = 8.dp,
  midDotSize: Dp = 6.dp,
  minDotSize: Dp = 4.dp,
  indicatorCount: Int = 8,
) {
  val paddingInDp: Dp = dotSize / 2
  // Width of one dot slot, used to shift the window. With the defaults, 4dp + 4dp + 8dp gives
  // 16dp.
  val dotSizeWithPadding: Dp = (paddingInDp * 2) + dotSize

  Row(
      modifier = modifier
          .fillMaxWidth()
          .height(24.dp),
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.CenterVertically,
  ) {
    // All pages fit, so there is one dot per page and no windowing.
    if (pageCount <= indicatorCount) {
      for (idx in 0 until pageCount) {
        Dot(
            dotSize,
            animateColorAsState(
                targetValue =
                if (pagerState.currentPage % pageCount == idx) {
                  selectedColor
                } else {
                  color
                },
                label = "dotColor"
            ).value,
            paddingInDp
        )
      }
    } else {
      val currentPage = pagerState.currentPage % pageCount
      // Fractional index of the first visible slot, chosen to keep the current page centred. With
      // 20 pages, 8 dots, page 10 and offset 0.3, this gives 10 + 0.3 - 4 + 0.5 = 6.8.
      val indexNoOverflow = currentPage + pagerState.currentPageOffsetFraction - (indicatorCount / 2f) + 0.5f
      val indexMaxOverflow = (pageCount - indicatorCount).toFloat()
      // Clamping to 0..12 in that example stops the window from running past either end of the
      // pages.
      val index = indexNoOverflow.coerceIn(0f, indexMaxOverflow)
      val start = floor(index).toInt()
      // The fractional part shifts the row left by part of a slot, so dots glide between pages.
      // For 6.8, that is -0.8 × 16dp = -12.8dp.
      val partialWidthOffset = dotSizeWithPadding * -(index - start)

      Row(
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.Start,
          modifier = Modifier.offset(x = partialWidthOffset)
      ) {
        for (idx in 0 until indicatorCount) {
          // Edge dots shrink to the mid and min sizes only on a side where more pages lie beyond
          // the window. At start 0, the left end stays full size.
          val m = when {
            idx == 0 && start > 0 -> minDotSize
            idx == 1 && start > 0 -> midDotSize
            idx == indicatorCount - 1 && start < (pageCount - indicatorCount) -> minDotSize
            idx == indicatorCount - 2 && start < (pageCount - indicatorCount) -> midDotSize
            else -> dotSize
          }
          Dot(
              m,
              animateColorAsState(
                  targetValue =
                  if (idx == (currentPage - start)) {
                    selectedColor
                  } else {
                    color
                  },
                  label = "dotColor"
              ).value,
              paddingInDp
          )
        }
      }
    }
  }
}

@Composable
fun SlideIndicator(
    modifier: Modifier,
    listState: LazyListState, // 传入一个LazyListState
    width: Float = 40f,
    height: Float = 4f,
    barColor: Color,
    sliderColor: Color
) {
  BoxWithConstraints(
      modifier
          .size(width.dp, height.dp)
          .background(sliderColor, RoundedCornerShape(3.dp))
  ) {
    val maxWidthPx = with(LocalDensity.current) { maxWidth.toPx() }
    // The slider covers half of the track
    val sliderWidthPx = 0.5f * maxWidthPx
    // Horizontal travel left for the slider, which is the other half of the track.
    val distance = (maxWidthPx - sliderWidthPx)
    val progress = remember {
      // The progress is recomputed only when the list layout it reads changes.
      derivedStateOf {
        val layoutInfo = listState.layoutInfo
        val visibleItemsInfo = layoutInfo.visibleItemsInfo
        val totalItemsCount = layoutInfo.totalItemsCount

        if (visibleItemsInfo.isNotEmpty() && totalItemsCount != 0) {
          // The average visible item size stands in for the size of every item when estimating the
          // content length. With 50 items of 100px and an 800px viewport, the range is 4200px.
          val avgItemHeight = visibleItemsInfo.map { it.size }.average().toFloat()
          // The floor of 1 avoids dividing by zero when all content fits in the viewport.
          val totalScrollRange = (totalItemsCount * avgItemHeight - (layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset)).coerceAtLeast(1f)
          // Item 10 with a 40px offset gives 1040px, so progress is about 0.25.
          val scrolled = listState.firstVisibleItemIndex * avgItemHeight + listState.firstVisibleItemScrollOffset
          (scrolled / totalScrollRange).coerceIn(0f, 1f)
        } else {
          // With no items laid out, the slider rests at the start of the track.
          0f
        }
      }
    }

    val indicatorX = distance * progress.value
    Box(
        modifier = Modifier
            .offset { IntOffset(indicatorX.toInt(), 0) }
            .width(with(LocalDensity.current) { sliderWidthPx.toDp() })
            .fillMaxHeight()
            .background(barColor, RoundedCornerShape(3.dp))
    )
  }
}

@Composable
fun SlideIndicatorForPager(
    modifier: Modifier,
    pagerState: PagerState,
    itemCount: Int = 1,
    width: Float = 40f,
    height: Float = 4f,
    barColor: Color,
    sliderColor: Color
) {
  BoxWithConstraints(
      modifier
          .size(width.dp, height.dp)
          .background(sliderColor, RoundedCornerShape(3.dp))
  ) {
    val maxWidthPx = with(LocalDensity.current) { maxWidth.toPx() }
    // The slider covers half of the track
    val sliderWidthPx = 0.5f * maxWidthPx
    val distance = (maxWidthPx - sliderWidthPx)
    // Keyed on itemCount so that a new count rebuilds the derived progress.
    val progress = remember(itemCount) {
      derivedStateOf {
        // With 5 items, page 7 and offset 0.5, this gives 2 + 0.5 = 2.5. Divided by 4, that is
        // 0.625.
        val pageIndex = (pagerState.currentPage % itemCount + pagerState.currentPageOffsetFraction)
        // With a single item, the divisor of 1 avoids dividing by zero.
        val totalPages = (itemCount - 1).coerceAtLeast(1)
        (pageIndex / totalPages).coerceIn(0f, 1f)
      }
    }

    val indicatorX = distance * progress.value
    Box(
        modifier = Modifier
            .offset { IntOffset(indicatorX.toInt(), 0) }
            .width(with(LocalDensity.current) { sliderWidthPx.toDp() })
            .fillMaxHeight()
            .background(barColor, RoundedCornerShape(3.dp))
    )
  }
}

/**
 * Bar indicator of a looping pager: one bar a page, the current page's bar [activeWidth] wide in
 * [activeColor], the others [normalWidth] wide in [noneActiveColor], all [height] high.
 */
@Composable
fun ScrollIndicator(
    modifier: Modifier,
    pagerState: PagerState,
    itemCount: Int,
    activeColor: Color,
    noneActiveColor: Color,
    activeWidth: Dp,
    normalWidth: Dp,
    height: Dp,
) {
  // Returns before the modulo below, which would otherwise divide by zero.
  if (itemCount <= 0) return
  val currentPage = pagerState.currentPage % itemCount
  Row(
      modifier = modifier.height(height),
      horizontalArrangement = Arrangement.spacedBy(2.dp),
      verticalAlignment = Alignment.CenterVertically,
  ) {
    for (idx in 0 until itemCount) {
      val selected = idx == currentPage
      // A corner radius of half the height gives each bar fully rounded ends.
      Box(
          Modifier
              .size(if (selected) activeWidth else normalWidth, height)
              .clip(RoundedCornerShape(height / 2))
              .background(if (selected) activeColor else noneActiveColor)
      )
    }
  }
}
