/*
 * Keeps this horizontal row of large categories in step with another view of the same list through
 * a scroll position shared via HomeCallback. Each scroll of this row is published with source
 * "sticky", and each position from any other source is applied here with scrollToItem. A
 * remembered last-applied position keeps a received position from being sent back out.
 */
package home.holders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import app.beauty.ScrollPosition
import app.ui.theme.AppLocals.LocalExtendColors
import net.sytador.common.domain.models.common.category.CategoryViewObject
import net.sytador.common.domain.models.home.BeautyBestSellerVO
import net.sytador.common.main.home.HomeCallback

@Composable
fun BeautyBestSellerLargeCategoryListView(
    item: BeautyBestSellerVO,
    onClickLargeCategory: (Int, CategoryViewObject) -> Unit,
    scrollSync: HomeCallback,
    lcLazyListState: LazyListState,
) {
    val extendColors = LocalExtendColors.current

    // 공유되는 스크롤 위치 상태
    val stickyItem by scrollSync.getScrollState()
        .collectAsState()

    // 마지막으로 적용한 stickyPosition 기억
    var getStickyPosition by remember { mutableStateOf<ScrollPosition?>(null) }
    // Sticky 화면에서 보여지는지 체크
    var isVisible by remember { mutableStateOf(false) }

    // A null largeCategory or null categoryList gives an empty row.
    val categoryList = item.largeCategory?.categoryList ?: emptyList()

    // Runs again on every change of the first visible item or its pixel offset, so each scroll
    // step is published, tagged "sticky" so that receivers can tell it came from this row.
    LaunchedEffect(lcLazyListState.firstVisibleItemIndex,
        lcLazyListState.firstVisibleItemScrollOffset) {
        val scrollPosition = ScrollPosition(lcLazyListState.firstVisibleItemIndex,
            lcLazyListState.firstVisibleItemScrollOffset,
            "sticky")
        // Publishing is skipped when the position equals the last one applied from outside. For
        // example, another source sends (3, 40), and this row scrolls there and records it. This
        // effect then fires with (3, 40), finds a match and sends nothing. A later user scroll to
        // (3, 60) differs and is sent.
        if(getStickyPosition?.index != scrollPosition.index || getStickyPosition?.offset != scrollPosition.offset){
            scrollSync.updateScrollState(
                scrollPosition.index,
                scrollPosition.offset,
                scrollPosition.source
            )
        }
    }

    // isVisible is also a key, so the latest shared position is applied again when the row becomes
    // laid out and visible.
    LaunchedEffect(isVisible, stickyItem) {
        // source 가 sticky 인 경우는 이 화면에서 보낸 위치이니 되돌아 와서
        // 다시 스크롤 이동하지 않도록
        if(stickyItem.source != "sticky"){
            lcLazyListState.scrollToItem(stickyItem.index, stickyItem.offset)
            // Recording the applied position lets the publishing effect recognise and drop the
            // echo.
            getStickyPosition = stickyItem
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(extendColors.colorResource(2131099773))
            .padding(horizontal = 0.dp, vertical = 12.dp)
            .onGloballyPositioned { event ->
                // 화면상 보여지지 않으면 size 가 0
                isVisible = event.size.height > 0 && event.isAttached
            }
    ){
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            state = lcLazyListState,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ){
            // The row callback gives (category, position), and the arguments are swapped to fit
            // the (Int, CategoryViewObject) order of onClickLargeCategory.
            itemsIndexed(categoryList) { index, categoryVO ->
                renderLargeCategory(
                    item = categoryVO,
                    index = index,
                    onClickLargeCategory = { category, position -> onClickLargeCategory(position, category) },
                    withBorder = true,
                )
            }
        }
    }
}
