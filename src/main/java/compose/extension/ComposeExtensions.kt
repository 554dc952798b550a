/*
 * Helpers for Compose screens: hosting composable content inside a classic Android View, a
 * grid-like custom layout, and LazyListState routines that find the first item matching a
 * predicate and scroll or animate it into view, centred along the viewport width. Text-width
 * measurement feeds a greedy splitter that breaks category lists into rows with optional room
 * reserved at the end. Several modifiers bridge to MotionEvent handling, either widening a tap
 * target or toggling requestDisallowInterceptTouchEvent on ancestor views so horizontal gestures
 * and parents can share touches. Click modifiers without indication and a colour parser with a
 * fallback complete the set.
 */
package compose.extension

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ViewModelProvider
import app.ui.theme.AppLocals.provideAppLocals
import kotlinx.coroutines.flow.firstOrNull
import net.sytador.common.domain.models.common.category.CategoryViewObject
import app.context.Throttle
import app.context.createThrottle
import kotlin.math.abs

/** content를 앱의 CompositionLocal과 함께 표시하는 AbstractComposeView를 생성한다. */
fun setComposeContent(
    context: Context,
    activity: Activity? = null,
    viewModelProviderFactory: ViewModelProvider.Factory? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    content: @Composable () -> Unit
) = object : AbstractComposeView(context, attrs, defStyleAttr) {
    // Content is what AbstractComposeView composes, so every recomposition of the returned view
    // runs content inside provideAppLocals with the context, activity and factory captured at
    // creation.
    @Composable
    override fun Content() = provideAppLocals(context, activity, viewModelProviderFactory) { content() }
}

/**
 * Item i goes into band i % columnCount; each band lays its items out left to right, and the bands
 * are stacked vertically. For example, with 5 items and columnCount 2, items 0, 2 and 4 share the
 * top band and items 1 and 3 share the one below it.
 */
@Composable
fun StaggeredGrid(
    modifier: Modifier = Modifier,
    itemCount: Int,
    columnCount: Int = 1,
    horizontalSpacing: Dp = 8.dp,
    verticalSpacing: Dp = 8.dp,
    content: @Composable () -> Unit
) {
    // Spacings are converted to whole pixels once per composition so that the remembered measure
    // policy works with plain Ints.
    val horizontalSpacingPx = LocalDensity.current.run { horizontalSpacing.toPx().toInt() }
    val verticalSpacingPx = LocalDensity.current.run { verticalSpacing.toPx().toInt() }

    // The policy is rebuilt only when one of these four keys changes, so a new content lambda
    // alone does not replace it.
    val measurePolicy = remember(itemCount, columnCount, horizontalSpacingPx, verticalSpacingPx) {
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                // Per band, the summed item widths and the tallest item's height; these size the
                // layout and give each band's y offset.
                val columnWidthSums = IntArray(columnCount) { 0 }
                val columnHeightSums = IntArray(columnCount) { 0 }
                val placeableList = mutableListOf<Placeable>()
                measurables.forEachIndexed { index, measurable ->
                    val columnIndex = index % (columnCount)
                    // Every child is measured with the parent's full constraints, so no item is
                    // told how much of the band's width is left.
                    val placeable = measurable.measure(constraints)
                    columnWidthSums[columnIndex] += placeable.width
                    columnHeightSums[columnIndex] = maxOf(columnHeightSums[columnIndex], placeable.height)
                    placeableList.add(placeable)
                }

                // The widest band's width is clamped to the constraints first, and the gaps are
                // added afterwards. Gaps come to itemCount / columnCount, minus one when the
                // division is exact: 5 items in 2 bands give 2 gaps (the top band holds 3 items),
                // and 4 items give 1.
                val width = (columnWidthSums.maxOrNull()
                    ?.coerceIn(constraints.minWidth, constraints.maxWidth) ?: constraints.minWidth).plus(
                    (itemCount / columnCount - if (itemCount % columnCount == 0) 1 else 0) * horizontalSpacingPx
                )
                // The band heights are summed and clamped, and then one vertical gap is added
                // between each pair of bands, so the result can exceed maxHeight.
                val height = columnHeightSums.sum().coerceIn(
                    constraints.minHeight,
                    constraints.maxHeight
                ).plus(verticalSpacingPx * (columnCount  - 1))
                // Each band starts below the previous one plus one gap. If band 0 is 100 px tall
                // and the gap is 8 px, band 1 starts at y = 108.
                val columnOffsets = IntArray(columnCount) { 0 }
                for (i in 1 until columnCount) {
                    columnOffsets[i] = columnOffsets[i - 1] + columnHeightSums[i - 1] + verticalSpacingPx
                }

                return layout(width, height) {
                    // A running x per band advances by each placed item's width plus the
                    // horizontal gap.
                    val columnPosListX = IntArray(columnCount) { 0 }
                    placeableList.forEachIndexed { index, placeable ->
                        val columnIndex = index % columnCount
                        placeable.placeRelative(x = columnPosListX[columnIndex], y = columnOffsets[columnIndex])
                        columnPosListX[columnIndex] += placeable.width + horizontalSpacingPx
                    }
                }
            }
        }
    }

    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}

/** 해당 조건의 아이템 인덱스를 가져와서 스크롤을 이동시킨다. */
suspend fun <T> LazyListState.animateToMatchingItem(items: Collection<T>, durationMillis: Int = 1000, predicate: (T) -> Boolean) {
    // The index refers to the position in items, so the list is assumed to show items in the same
    // order, one entry per element.
    val index = items.indexOfFirst(predicate)
    // Taken from the layout the user saw and read again after any jump; for an unmatched
    // index the value is discarded by the return below.
    var scrollOffset = getItemOffset(index)
    if (index < 0) {
        return
    }

    // When the target is off screen, the list jumps to it first, so the later animation only
    // covers a short distance.
    val visibleItem = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
    if (visibleItem == null) {
        scrollToItem(index)
    }
    // The suspend call waits until the layout reports at least one visible item, which lets the
    // jump above take effect before the layout is read.
    val visibleItemsInfo = snapshotFlow { layoutInfo.visibleItemsInfo }
        .firstOrNull { it.isNotEmpty() } ?: return
    if (visibleItem == null) {
        scrollOffset = getItemOffset(index)
    }

    // If the target is still not laid out, the list animates by the estimated offset alone;
    // otherwise the item's real size is used to centre it.
    val targetItem = visibleItemsInfo.firstOrNull { it.index == index }

    if(targetItem == null) {
        animateScrollBy(scrollOffset, tween(durationMillis))
    } else {
        animateToItemCentered(scrollOffset, durationMillis, targetItem.size)
    }
}

/**
 * Centring is worked out along the viewport width. With a width of 400, an item of 100 and
 * before-padding of 16, the centre offset is (400 - 100) / 2 - 16 = 134. An item at offset 300
 * therefore animates by 166.
 */
private suspend fun LazyListState.animateToItemCentered(scrollOffset: Float, durationMillis: Int, itemSize: Int) {
    val beforePadding = layoutInfo.beforeContentPadding
    val itemCenterScrollOffset = (layoutInfo.viewportSize.width - itemSize) / 2 - beforePadding
    val animateOffset = scrollOffset - itemCenterScrollOffset
    animateScrollBy(animateOffset, tween(durationMillis = durationMillis))
}

/**
 * Because modifierFunction is composable, it may call remember or read locals; when condition is
 * false, the receiver is returned unchanged.
 */
@Composable
fun Modifier.applyIf(condition: Boolean, modifierFunction: @Composable Modifier.() -> Modifier): Modifier {
    return if (condition) modifierFunction() else this
}

/** 해당 아이템 인덱스가 화면에 보이는 아이템의 몇번째 offset 인지 구한다. */
private fun LazyListState.getItemOffset(index: Int): Float {
    // For a visible item this is its actual offset. Otherwise it estimates the distance from the
    // first visible item: with an average of 100, index 7, first visible index 2 and a scroll
    // offset of 30, the result is 100 * 5 - 30 = 470.
    val layoutInfo = layoutInfo
    val visibleItems = layoutInfo.visibleItemsInfo
    // Returning early here also keeps averageItemSize from dividing by an empty list's size.
    if (visibleItems.isEmpty()) {
        return 0f
    }
    val targetItem = visibleItems.firstOrNull { it.index == index }

    return targetItem?.offset?.toFloat()
        ?: ((averageItemSize(layoutInfo) * (index - firstVisibleItemIndex)).toFloat() - firstVisibleItemScrollOffset)
}

/**
 * This integer average of the visible item sizes includes one spacing. Sizes 90, 110 and 100 with
 * a spacing of 8 give 300 / 3 + 8 = 108. The caller must ensure at least one item is visible.
 */
private fun averageItemSize(layoutInfo: LazyListLayoutInfo): Int {
    val visibleItems = layoutInfo.visibleItemsInfo
    return visibleItems.sumOf { it.size } / visibleItems.size + layoutInfo.mainAxisItemSpacing
}

/**
 * The result scales with screenWidthDp from the current configuration, so 0.5 on a 360 dp wide
 * screen gives 180 dp. It is recomputed when the configuration local changes.
 */
@Composable
fun dw(fraction: Double): Dp {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    return (fraction * screenWidth).dp
}

/** CategoryTree 관련한 Row and Column Build Text가 사이즈 계산시 사용. */
fun measureTextWidth(text: String, textSize: Float): Float {
    // A fresh Paint with its default typeface is created on each call, and textSize is in pixels,
    // so the widths only match text drawn in that same face and size.
    val paint = Paint()
    paint.textSize = textSize

    return paint.measureText(text)
}

/**
 * 텍스트 너비를 기준으로 카테고리 목록을 maxWidth를 넘지 않는 줄들로 나눈다.
 * 마지막 아이템(reserveAfterLastItem) 또는 maxLines 번째 줄에서는 trailingWidth 만큼의 공간을 남긴다.
 * */
fun splitCategoryRows(
    list: List<CategoryViewObject>,
    textSize: Float,
    itemSpacing: Float,
    maxWidth: Float,
    horizontalPadding: Float,
    trailingWidth: Float,
    reserveAfterLastItem: Boolean,
    maxLines: Int?
): List<List<CategoryViewObject>> {
    val rows = mutableListOf<List<CategoryViewObject>>()
    var currentRow = mutableListOf<CategoryViewObject>()
    // rowWidth includes the spacing after every item already in the row, so the fit check counts
    // the gaps before the new item but not after it.
    var rowWidth = 0f
    list.forEachIndexed { index, item ->
        val itemWidth = measureTextWidth(item.title, textSize) + 2 * horizontalPadding
        val nextWidth = rowWidth + itemWidth
        // If the item does not fit, the current row is closed and the item starts the next one.
        // With maxWidth 300, items of width 100 and spacing 10, the third item tests 220 + 100 =
        // 320 and wraps. If the first item alone is wider than maxWidth, an empty row is added
        // first.
        if (nextWidth > maxWidth) {
            rows.add(currentRow)
            currentRow = mutableListOf(item)
            rowWidth = itemWidth + itemSpacing
        } else {
            // Trailing room is reserved either only for the final list item, or, when
            // reserveAfterLastItem is false, on the row numbered maxLines. With maxLines 2, that
            // applies while one row has already been closed.
            val needsTrailingSpace = if (reserveAfterLastItem) {
                index == list.lastIndex
            } else {
                maxLines != null && rows.size + 1 == maxLines
            }
            if (needsTrailingSpace && nextWidth + trailingWidth > maxWidth) {
                rows.add(currentRow)
                currentRow = mutableListOf(item)
                rowWidth = itemWidth + itemSpacing
            } else {
                currentRow.add(item)
                rowWidth += itemWidth + itemSpacing
            }
        }
    }
    // The open row is added only if it holds items, so an empty list yields no rows.
    if (currentRow.isNotEmpty()) {
        rows.add(currentRow)
    }
    return rows
}

/** 대상 영역의 터치 범위를 dp 만큼 확장해서 클릭 이벤트를 처리하기 위한 Modifier. */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.expandedTouchInterceptor(
    targetRect: Rect?,
    touchExtension: Dp = 25.dp,
    onTargetClick: () -> Unit
): Modifier = composed {
    val density = LocalDensity.current
    // The extension is computed in pixels from the current density: 25 dp at density 2 is 50 px,
    // added on every side of targetRect.
    val extraPx = with(density) { touchExtension.toPx() }

    this.pointerInteropFilter { event ->
        val rect = targetRect
        if (rect != null) {
            val clickableRect = Rect(
                left = rect.left - extraPx,
                top = rect.top - extraPx,
                right = rect.right + extraPx,
                bottom = rect.bottom + extraPx
            )
            // The comparison uses rawX and rawY, so targetRect must be in screen coordinates
            // rather than coordinates local to the composable.
            if (clickableRect.contains(Offset(event.rawX, event.rawY))) {
                if (event.action == MotionEvent.ACTION_UP) {
                    onTargetClick()
                }
                // Every event inside the widened area is consumed, and only ACTION_UP fires
                // onTargetClick, so one tap produces one callback.
                true
            } else {
                false
            }
        } else {
            false
        }
    }
}

/**
 * 부모에서도 터치 이벤트를 감지할 수 있도록 사용자의 터치 이동 방향이 수평일때만 스크롤 중지.
 * 최초 터치 이벤트 발생 좌표를 기준으로 이동 좌표에 변화되는 구간을 판단하기 위해
 * MotionEvent.ACTION_DOWN 까지는 발생 후 무조건 return false
 * */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.interceptParentTouchEvent(): Modifier = composed {
    val currentView = LocalView.current
    val touchSlop = ViewConfiguration.get(currentView.context).scaledTouchSlop //스크롤을 해석하기 위한 최소한의 임계값
    // These values are remembered across recompositions, so the down position and the locked state
    // survive from one MotionEvent to the next within a gesture.
    val isScrolling = remember { mutableStateOf(false) }
    val downX = remember { mutableStateOf(0f) }
    val downY = remember { mutableStateOf(0f) }
    this.pointerInteropFilter {
        when (it.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX.value = it.x
                downY.value = it.y
                // Every branch returns false, so the composable's own handlers still receive each
                // event; this filter only changes the parents' interception.
                false
            }
            MotionEvent.ACTION_MOVE -> {
                /** 부모의 터치 이벤트 막기/허용판별 */
                val dx = abs(it.x - downX.value)
                val dy = abs(it.y - downY.value)
                // Interception is locked once per gesture, when horizontal travel passes the slop
                // and beats vertical travel: dx 20, dy 5 and slop 16 lock it, while dx 20 and dy
                // 30 do not.
                if (!isScrolling.value && dx > touchSlop && dx > dy) {
                    currentView.parent?.requestDisallowInterceptTouchEvent(true)
                    isScrolling.value = true
                }
                false
            }
            MotionEvent.ACTION_UP -> {
                /** 부모의 터치 이벤트 막기/허용판별 */
                if (isScrolling.value) {
                    // Interception is released only if this gesture locked it, and the flag is
                    // reset for the next ACTION_DOWN.
                    currentView.parent?.requestDisallowInterceptTouchEvent(false)
                    isScrolling.value = false
                }
                false
            }
            MotionEvent.ACTION_CANCEL -> {
                if (isScrolling.value) {
                    currentView.parent?.requestDisallowInterceptTouchEvent(false)
                    isScrolling.value = false
                }
                false
            }
            else -> false
        }
    }
}

/** 특정 범위를 벗어나는 지 체크해서 다른 작업을 진행해야하는 경우 사용한다.
 * @param count 마지막으로 보이는 아이템 인덱스에 더할 개수
 * */
fun LazyListState.isNearEnd(
    count: Int
): Boolean {
    val lastVisibleItemIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index
    // With no visible items the index becomes 0. Otherwise, with the last visible index at 17 and
    // count 3, 20 > 19 is true for a list of 20 items.
    val resultIndex = lastVisibleItemIndex?.plus(count) ?: 0
    val totalItemSize = layoutInfo.totalItemsCount - 1
    return resultIndex > totalItemSize
}

fun drawableToImageBitmap(context: Context, drawableId: Int): ImageBitmap{
    // The !! throws when ContextCompat.getDrawable returns null; the drawable is rasterised at its
    // intrinsic size.
    val drawable = ContextCompat.getDrawable(context, drawableId)!!
    val asBitmapResult = drawable.toBitmap()
    val asImageBitmapResult = asBitmapResult.asImageBitmap()
    return asImageBitmapResult
}

/**
 * The connection never consumes scroll. At either edge of the list, it only lets the parent and
 * root view ancestors intercept touches again, so a swipe past the end can move an outer
 * container.
 */
fun Modifier.nestedScrollConnection(state: LazyListState): Modifier = composed {
    val currentView = LocalView.current
    this.nestedScroll(object : NestedScrollConnection {
        override suspend fun onPreFling(available: Velocity): Velocity {
            return super.onPreFling(available)
        }

        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val initialIndex = state.firstVisibleItemIndex
                val initialScrollOffset = state.firstVisibleItemScrollOffset
                val visibleItemsInfo = state.layoutInfo.visibleItemsInfo
                // This is true when the last visible item is the list's final item.
                val isLastItem = visibleItemsInfo.lastOrNull()?.index?.plus(1) == state.layoutInfo.totalItemsCount

                // This is the end position of the last visible item (offset plus size), compared
                // with viewportEndOffset to check that the final item is fully shown.
                val finalViewportOffset = visibleItemsInfo.lastOrNull()?.size?.plus(visibleItemsInfo.lastOrNull()?.offset ?: 0)

                // The first visible index and its scroll offset are both non-negative, so their
                // sum is at most 0 only at the very start of the list.
                if (available.x > 0 && initialIndex + initialScrollOffset <= 0) { // swipe right (previous item)
                    currentView.parent.requestDisallowInterceptTouchEvent(false)
                    currentView.rootView?.parent?.requestDisallowInterceptTouchEvent(false)
                    currentView.rootView?.rootView?.parent?.requestDisallowInterceptTouchEvent(false)
                } else if (available.x < 0 && isLastItem && state.layoutInfo.viewportEndOffset >= (finalViewportOffset ?: 0) ) { // swipe left (next item)
                    currentView.parent.requestDisallowInterceptTouchEvent(false)
                    currentView.rootView?.parent?.requestDisallowInterceptTouchEvent(false)
                    currentView.rootView?.rootView?.parent?.requestDisallowInterceptTouchEvent(false)
                }

            // Returning Offset.Zero leaves the whole delta to the list and any outer scrolling.
            return Offset.Zero
        }
    })
}

/** ripple을 재우기위한 modifier */
fun Modifier.noRippleClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    // composed is needed so the interaction source is remembered per call site; indication = null
    // means no ripple is drawn.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClick = onClick
    )
}

fun Modifier.noRippleClickableOnce(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    // The throttle is remembered, so its state persists across recompositions, and every click
    // passes through it before onClick is called.
    val clickThrottle = remember { Throttle.createThrottle() }
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClick = { clickThrottle { onClick() } }
    )
}

/** ripple을 재우기위한 modifier */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.noRippleCombinedClickable(enabled: Boolean = true, onClick: () -> Unit, onLongClick: () -> Unit): Modifier = composed {
    combinedClickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClick = onClick,
        onLongClick = onLongClick
    )
}

fun parseColorOrDefault(text: String?, default: Color): Color {
    return try {
        if (text.isNullOrBlank()) {
            default
        } else {
            // Android's parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws on
            // anything else; the catch turns that into the default.
            Color(android.graphics.Color.parseColor(text))
        }
    } catch (ignored: Throwable) {
        default
    }
}

/**
 * This is false when index is negative or the list already sits at that index and offset. Index 3
 * with offset 0 gives false while the first visible item is 3 at offset 0.
 */
fun LazyListState.needsScrollTo(index: Int, offset: Int) = index >= 0 && (index != firstVisibleItemIndex || offset != firstVisibleItemScrollOffset)

/**
 * The first visible item's size stands in for the target's size, so centring is exact only when
 * the items are equal in width. Nothing happens if no item matches or none is visible.
 */
suspend fun <T> LazyListState.scrollToMatchingItemCentered(items: Collection<T>, predicate: (T) -> Boolean) {
    val index = items.indexOfFirst(predicate)
    val visibleItems = layoutInfo.visibleItemsInfo
    if (index >= 0 && visibleItems.isNotEmpty()) {
        scrollToItemCentered(index, visibleItems[0].size)
    }
}

suspend fun <T> LazyListState.scrollToMatchingItem(items: Collection<T>, predicate: (T) -> Boolean) {
    val index = items.indexOfFirst(predicate)
    if (index < 0) {
        return
    }
    // 대상 아이템이 화면에 보이지 않으면 먼저 해당 위치로 스크롤한다.
    val visibleItem = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
    if (visibleItem == null) {
        scrollToItem(index)
    }
    // The suspend call waits until the layout reports at least one visible item after the possible
    // jump.
    val visibleItemsInfo = snapshotFlow { layoutInfo.visibleItemsInfo }
        .firstOrNull { it.isNotEmpty() } ?: return

    val targetItem = visibleItemsInfo.firstOrNull { it.index == index }

    // Once the target is laid out it is re-centred with its measured size; otherwise the list
    // simply keeps it at the start of the viewport.
    if(targetItem != null) {
        scrollToItemCentered(index, targetItem.size)
    } else {
        scrollToItem(index)
    }
}

private suspend fun LazyListState.scrollToItemCentered(index: Int, itemSize: Int) {
    val beforePadding = layoutInfo.beforeContentPadding
    // The same centre offset as in animateToItemCentered is passed negated as scrollOffset,
    // placing the item that many pixels past the start: with a width of 400, an item of 100 and
    // padding of 16, that is -134.
    val itemCenterScrollOffset = (layoutInfo.viewportSize.width - itemSize) / 2 - beforePadding
    scrollToItem(index, -itemCenterScrollOffset)
}

/** This text as a colour, or [default] when it is empty or no colour; see parseColorOrDefault. */
fun String?.asColorOrDefault(default: Color): Color = parseColorOrDefault(this, default)
