/*
 * Draws one home-screen section: a gradient background, a title row, a horizontal row of
 * large-category chips with an optional row of medium-category chips, and a paged list of goods
 * cards with five cards per page and dot indicators. BeautyBestSellerContent passes the view
 * object's fields and the callbacks into CategoryListsSection and BeautyBestSellerPagerSection.
 * The pager section measures every page first to fix one shared pager height, and then draws each
 * page through PageContentFor. The large-category scroll position is shared through HomeCallback's
 * scroll state, which tags each position with a source string so that this list skips positions it
 * published itself. The list and pager states are owned by the caller, so scroll positions are
 * kept outside these composables.
 */
package home.holders

import net.sytador.common.R
import android.content.Context
import android.view.View
import androidx.compose.ui.geometry.Offset
import net.sytador.common.domain.models.common.category.CategoryViewObject
import app.beauty.ScrollPosition
import app.goods.card2.SectionGoodsCard
import app.point.SizeStore
import app.point.ComposeWidgets.rememberCachedMeasuredMaxHeightWithItems
import app.ui.theme.AppLocals
import compose.extension.interceptParentTouchEvent
import net.sytador.common.domain.models.common.category.CategoryListViewObject
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.domain.models.home.BeautyBestSellerVO
import net.sytador.common.main.home.HomeCallback
import net.sytador.common.module.viewmodel.TooltipHost
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import kotlin.math.min

/**
 * Lays the sections out in a column inside two full-width boxes. The inner box's vertical gradient
 * is painted over the outer box's horizontal gradient, and both wrap their content height.
 */
@Composable
fun BeautyBestSellerContent(
    item: BeautyBestSellerVO,
    wishList: List<String>,
    onClickDetail: () -> Unit,
    onClickGuidePopup: (View, Offset) -> Unit,
    onClickLargeCategory: (CategoryViewObject, Int) -> Unit,
    onClickMediumCategory: (CategoryViewObject, Int) -> Unit,
    onClickItem: (SectionGoodsItemViewObject, Int) -> Unit,
    onClickWish: (Boolean, String, String) -> Unit,
    onLongClickWish: (check: Boolean, gdNo: String, wishListType: String, sellType: String, imageUrl: String, context: Context, showToast: Boolean?) -> Unit,
    goodsTooltipProvider: TooltipHost,
    lcLazyListState: LazyListState,
    mcLazyListState: LazyListState,
    pagerState: PagerState,
    scrollSync: HomeCallback,
    heightCacheable: SizeStore,
    isTitleVisible: Boolean = false,
    isGuideVisible: Boolean = false
) {
    val extendColors = AppLocals.LocalExtendColors.current
    Box(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(
            Brush.horizontalGradient(
                0.00f to extendColors.colorResource(id = R.color.compose_ff601a),
                0.33f to extendColors.colorResource(id = R.color.compose_ff9216),
                0.66f to extendColors.colorResource(id = R.color.compose_ffb212),
                1.00f to extendColors.colorResource(id = R.color.compose_e6e6e6)
            )
        )
    ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                Brush.verticalGradient(
                    0.00f to extendColors.colorResource(id = R.color.compose_fff3ee),
                    0.80f to extendColors.colorResource(id = R.color.compose_fff3ee),
                    1.00f to extendColors.colorResource(id = R.color.compose_f0f2f5)
                )
            )
        ) {
            // The pager title passed below joins the section title, both selected category values
            // and the modified flag. It is only used as the re-measure key, so a change to any of
            // these four values makes the page heights be measured again.
            Column(modifier = Modifier.fillMaxWidth()) {
                // 섹션 타이틀
                BeautyBestSellerTitleView(onClickDetail, onClickGuidePopup, isTitleVisible, isGuideVisible)
                // 대/중카테고리
                CategoryListsSection(
                    item,
                    lcLazyListState,
                    mcLazyListState,
                    scrollSync,
                    onClickLargeCategory,
                    onClickMediumCategory
                )
                // 상품 리스트
                BeautyBestSellerPagerSection(
                    title = item.title + item.selectedMediumCategory + item.selectedLargeCategory + item.modified,
                    sizeStore = heightCacheable,
                    items = item.list,
                    wishList = wishList,
                    onClickItem = onClickItem,
                    onClickWish = onClickWish,
                    onLongClickWish = onLongClickWish,
                    tooltipProvider = goodsTooltipProvider,
                    height = item.height,
                    pageCount = item.pageCount,
                    canScroll = item.canScroll,
                    pagerState = pagerState
                )

                // Fixed 24.dp gap below the pager card that closes the section.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp),
                )
            }
        }
    }
}

/**
 * Wraps the pager in a rounded, bordered card. The pager height is the tallest measured page
 * height, so that pages of different lengths do not make the pager jump as the user swipes. The
 * indicator dots are only shown when canScroll is true.
 */
@Composable
private fun BeautyBestSellerPagerSection(
    title: String,
    sizeStore: SizeStore,
    items: List<SectionGoodsItemViewObject>?,
    wishList: List<String>,
    onClickItem: (SectionGoodsItemViewObject, Int) -> Unit,
    onClickWish: (Boolean, String, String) -> Unit,
    onLongClickWish: (check: Boolean, gdNo: String, wishListType: String, sellType: String, imageUrl: String, context: Context, showToast: Boolean?) -> Unit,
    tooltipProvider: TooltipHost,
    height: Float,
    pageCount: Int,
    canScroll: Boolean,
    pagerState: PagerState
) {
    val extendColors = AppLocals.LocalExtendColors.current
    // Measures one entry per page index from 0 to pageCount - 1 by rendering each page through
    // PageContentFor with isSelected set to false. It passes title as the key that triggers a new
    // measurement, and 700.dp as minFallbackHeight.
    val measuredMaxHeightDp = rememberCachedMeasuredMaxHeightWithItems(
        cache = sizeStore,
        items = (0 until pageCount).toList(),
        recalcKey = title,
        minFallbackHeight = 700.dp,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) { _, page, isVisible ->
        PageContentFor(pageCount, items, height, wishList, onClickItem, onClickWish, onLongClickWish, tooltipProvider, canScroll, page, false, isVisible)
    }

    // Remembers the last positive measured height across recompositions, so a zero result during a
    // later re-measure does not collapse the pager.
    var resolvedMaxHeight by remember { mutableStateOf(0.dp) }

    // For example, if the measurement gives 640.dp and later gives 0.dp after the key changes,
    // resolvedMaxHeight stays at 640.dp.
    if (measuredMaxHeightDp > 0.dp) {
        resolvedMaxHeight = measuredMaxHeightDp
    }

    // Until any positive height has been measured, the raw measured value is used as is.
    val pagerHeightDp = if (resolvedMaxHeight > 0.dp) resolvedMaxHeight else measuredMaxHeightDp

    var isPagerVisible by remember { mutableStateOf(false) }
    // Runs after composition, whenever the measured height changes. The flag is therefore false on
    // the first frame, and it turns false again if the measurement drops to zero, even though the
    // height is kept.
    LaunchedEffect(measuredMaxHeightDp) {
        isPagerVisible = measuredMaxHeightDp > 0.dp
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(extendColors.colorResource(id = 2131099787))
            .border(1.dp, extendColors.colorResource(id = 2131099691), RoundedCornerShape(12.dp))
    ) {
        // The page key repeats the slicing done in PageContentFor. It joins the goods numbers of
        // the page's items with commas, and uses rowNumber_title for an item without gdNo. For
        // example, page 1 of a 7-item list keys on items 5 and 6. When items is null, the key is
        // "DEFAULT_" plus the page number. pageCount must be positive, and no page may start
        // beyond the end of the list, or subList throws.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .height(pagerHeightDp)
                .interceptParentTouchEvent(),
            verticalAlignment = Alignment.Top,
            userScrollEnabled = canScroll,
            key = { page ->
                val normalizedPage = page % pageCount
                val itemsPerPage = 5
                val startIndex = normalizedPage * itemsPerPage
                items?.subList(
                    startIndex,
                    min(startIndex + itemsPerPage, items.size)
                )?.joinToString(",") { item ->
                    item.gdNo ?: "${item.rowNumber}_${item.title}"
                } ?: "DEFAULT_$page"
            }
        ) { page ->
            val isVisible = (page == pagerState.currentPage || page == pagerState.targetPage) && isPagerVisible // 현재 페이지에서만 노출
            // A page counts as visible when it is the settled page or the target of a scroll in
            // progress, and only after a positive height has been measured. That value goes into
            // the isSelected slot, while isVisible is passed as false.
            PageContentFor(pageCount, items, height, wishList, onClickItem, onClickWish, onLongClickWish, tooltipProvider, canScroll, page, isVisible, false)
        }

        // Indicator dots and their spacing only appear when paging is enabled.
        if(canScroll) {
            // 페이저
            Spacer(
                modifier = Modifier
                    .height(16.dp),
            )
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                // Draws one dot per page and highlights the dot at currentPage modulo pageCount.
                // For example, with 3 pages and currentPage 4, dot 1 is highlighted.
                repeat(pageCount) { indicator ->
                    Box(modifier = Modifier
                        .padding(start = 5.dp, end = 5.dp)
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(if (pagerState.currentPage % pageCount == indicator) extendColors.colorResource(id = R.color.compose_98258a) else extendColors.colorResource(id = R.color.compose_d4d4d4))
                    )
                }
            }
            // Bottom spacing below the dots. When paging is disabled, this spacing is instead
            // covered by the spacer after the last card.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Draws one page as up to five cards. It is used both for the off-screen height measurement and
 * for the real pager page.
 */
@Composable
private fun PageContentFor(
    pageCount: Int,
    items: List<SectionGoodsItemViewObject>?,
    height: Float,
    wishList: List<String>,
    onClickItem: (SectionGoodsItemViewObject, Int) -> Unit,
    onClickWish: (Boolean, String, String) -> Unit,
    onLongClickWish: (check: Boolean, gdNo: String, wishListType: String, sellType: String, imageUrl: String, context: Context, showToast: Boolean?) -> Unit,
    tooltipProvider: TooltipHost,
    canScroll: Boolean,
    pageIndex: Int,
    isSelected: Boolean,
    isVisible: Boolean,
) {
    // The page index is reduced modulo pageCount, so any index maps onto the existing slices.
    val normalizedPage = pageIndex % pageCount
    val itemsPerPage = 5
    val startIndex = normalizedPage * itemsPerPage
    // Clamps the slice end to the list size. For example, with pageIndex 2 and 12 items, the start
    // is 10 and the end is 12, giving two cards. A null list gives an end of 0 and a null slice,
    // so the column stays empty.
    val endIndex = min(startIndex + itemsPerPage, items?.size ?: 0)
    val pageItems = items?.subList(startIndex, endIndex)
    // The minimum height comes from the view object's height, so short pages still keep at least
    // that height.
    Column(
        modifier = Modifier
            .padding(start = 20.dp, top = 14.dp, end = 20.dp)
            .fillMaxWidth()
            .defaultMinSize(minHeight = height.dp)
    ) {
        // Each card receives its position in the full list, not its position on the page. For
        // example, the second card on page 1 gets index 6.
        pageItems?.forEachIndexed { index, item ->
            SectionGoodsCard(item = item, index = (startIndex + index), wishList, onClickItem, onClickWish, onLongClickWish, tooltipProvider)
            // A spacer follows every card except the last. When paging is disabled, the last card
            // also gets one, because no indicator follows it.
            if (index < (pageItems.size - 1) || !canScroll) {
                Spacer(modifier = Modifier
                    .height(16.dp))
            }
        }
    }
}

/**
 * Draws the large-category row and, when medium categories exist, a divider and the
 * medium-category row. Only the large row, listState, is kept in sync through the callback.
 * listState1 is only attached to the medium row.
 */
@Composable
private fun CategoryListsSection(
    item: BeautyBestSellerVO,
    listState: LazyListState,
    listState1: LazyListState,
    callback: HomeCallback,
    onClickLargeCategory: (CategoryViewObject, Int) -> Unit,
    onClickMediumCategory: (CategoryViewObject, Int) -> Unit,
) {
    val extendColors = AppLocals.LocalExtendColors.current
    // The shared scroll position is collected as state, so any new value from the callback
    // recomposes this section and restarts the effect keyed on it.
    val state by callback.getScrollState().collectAsState()
    // Holds the last position applied from another source. It is used to keep that position from
    // being sent straight back out.
    var categoryMessage: ScrollPosition? by remember { mutableStateOf(null) }

    // 스크롤 상태 변화 관찰
    LaunchedEffect(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) {
        // 초기 위치이고 스크롤 중이 아니면 무시
        if (listState.firstVisibleItemIndex == 0 &&
            listState.firstVisibleItemScrollOffset == 0 &&
            !listState.isScrollInProgress) {
            // A list resting at index 0 with offset 0 does not publish anything. This keeps a
            // freshly composed list from overwriting a position already shared by another source.
            return@LaunchedEffect
        }

        // The position is tagged "content" so that the effect on the shared state ignores it when
        // it comes back.
        val new = ScrollPosition(
            index = listState.firstVisibleItemIndex,
            offset = listState.firstVisibleItemScrollOffset,
            source = "content"
        )

        // 만약 categoryMessage가 없거나, 중복된 상태가 아닐 때만 업데이트
        if (categoryMessage == null ||
            (categoryMessage != null && categoryMessage!!.index != new.index ||
                    categoryMessage != null && categoryMessage!!.offset != new.offset)) {
            // Publishes the position unless it matches the last one applied from outside. For
            // example, after an external position of (3, 40) is applied, the resulting scroll
            // reports (3, 40), which is not published again.
            callback.updateScrollState(new.index, new.offset, new.source)
        }
    }

    // Restarts every time the shared position changes.
    LaunchedEffect(state) {
        if(state.source != "content") {
            // Only applies positions that came from other sources. scrollToItem suspends until the
            // jump is done, and only then is the position recorded.
            listState.scrollToItem(state.index, state.offset)
            categoryMessage = state
        }
    }

    // A missing large-category list becomes an empty row instead of skipping the row.
    val largeCategories = item.largeCategory?.categoryList ?: emptyList()
    // Left nullable, because the check below hides the whole medium block when this list is null
    // or empty.
    val mediumCategories = item.mediumCategory?.categoryList

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        state = listState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(
            6.dp
        )
    ) {
        // Each chip receives its position within the large-category list.
        itemsIndexed(largeCategories) { clsIndex, category ->
            renderLargeCategory(
                item = category,
                index = clsIndex,
                onClickLargeCategory = onClickLargeCategory
            )
        }
    }

    // 중카테고리가 있을 때만 노출
    if (!mediumCategories.isNullOrEmpty()) {
        // Divider of 1.dp height, with only start padding, so it runs to the right edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 10.dp, bottom = 10.dp)
                .height(1.dp)
                .background(extendColors.colorResource(R.color.compose_eeeeee))
        )
        // The medium row has its own list state and is not shared through the callback.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState1,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(
                6.dp
            )
        ) {
            // Each chip receives its position within the medium-category list.
            itemsIndexed(mediumCategories) { modelIndex, category ->
                renderMediumCategory(
                    item = category,
                    index = modelIndex,
                    onClickMediumCategory = onClickMediumCategory
                )
            }
        }
    }
}
