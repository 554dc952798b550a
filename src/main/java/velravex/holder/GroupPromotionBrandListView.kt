/*
 * Renders a horizontal row of brand chips for one promotion section and keeps that row's scroll
 * position in step with a shared holder. The selected chip comes from the view model's per-section
 * state map, falling back to the item's own value. A click here arms a flag so the next selection
 * change animates the row to the chosen brand. After the first run, each scroll change is passed
 * to scrollSync.reportError tagged "sticky". Positions from loadItem are applied only when their
 * source is not "sticky", the tag this row reports with.
 */
package velravex.holder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import app.beauty.ScrollPosition
import app.ui.theme.AppLocals
import section.SectionId
import compose.extension.animateToMatchingItem
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import net.sytador.common.R
import net.sytador.common.domain.models.module.RenroBexVO
import net.sytador.common.domain.models.module.BeautyPromotionListVO
import net.sytador.common.main.velravex.VelraVexViewModel
import net.sytador.common.main.home.HomeItemCallback

@Composable
fun GroupPromotionBrandListView(
    item: BeautyPromotionListVO,
    sectionId: SectionId,
    onChangeBrand: (RenroBexVO, Int, Boolean)->Unit,
    scrollSync: HomeItemCallback,
    listState: LazyListState,
    ) {
    // Case-insensitive match, so "BIG" also counts; a null viewType gives false and the smaller
    // paddings.
    val isBig = item.viewType.equals("big", true)
    val brandList = item.items ?: emptyList()
    val viewType = item.viewType ?: ""
    val extendsColor = AppLocals.LocalExtendColors.current
    val restoredState by scrollSync.loadItem(sectionId).collectAsState()
    val lastScrollPosition = remember { mutableStateOf<ScrollPosition?>(null) }
    val isActuallyVisible = remember { mutableStateOf(false) }
    // scrollSync must be a VelraVexViewModel; any other HomeItemCallback throws a
    // ClassCastException here.
    val sectionStates by (scrollSync as VelraVexViewModel).getSectionStatesFlow().collectAsState()

    // A state stored under sectionId.key() overrides the item's initial selection.
    val selectedPosition = sectionStates[sectionId.key()] ?: item.selectedPosition

    val autoScrolled = remember { mutableStateOf(false) }
    // Keyed on the section key, so a different section starts over with its first-run skip, while
    // autoScrolled is kept across keys.
    val _hasScrolled = remember(sectionId.key()) { mutableStateOf(false) }
    // Wraps the caller's handler so only selections made by clicking in this row trigger the
    // animated scroll below.
    val onBrandClick: (RenroBexVO, Int, Boolean) -> Unit = { brandVO, position, isSelectAll ->
        autoScrolled.value = true
        onChangeBrand(brandVO, position, isSelectAll)
    }

    // Reruns on every selectedPosition change, but animates only when the change follows a click
    // here; the flag is cleared first so one click yields one animation.
    LaunchedEffect(selectedPosition) {
        coroutineScope {
            if (autoScrolled.value) {
                autoScrolled.value = false
                launch {
                    listState.animateToMatchingItem(
                        items = brandList,
                        durationMillis = 300
                    ) { candidate ->
                        candidate == brandList.getOrNull(selectedPosition)
                    }
                }
            }
        }
    }

    // Keyed on both index and offset, so this reruns on every scroll step.
    LaunchedEffect(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) {

        // The first run only marks the section as started and reports nothing.
        if (!_hasScrolled.value) {
            _hasScrolled.value = true
            return@LaunchedEffect
        }

        val currentPosition =
            ScrollPosition(
                listState.firstVisibleItemIndex,
                listState.firstVisibleItemScrollOffset,
                "sticky"
            )

        // lastScrollPosition is only written by the restore effect, so this compares against the
        // last restored position: after restoring (3, 20), a scroll that lands on (3, 20) is not
        // reported.
        if ((lastScrollPosition.value == null)
            || (lastScrollPosition.value?.index != currentPosition.index)
            || (lastScrollPosition.value?.offset != currentPosition.offset)
        ) {
            scrollSync.reportError(
                sectionId,
                currentPosition.index,
                currentPosition.offset,
                currentPosition.source
            )
        }
    }

    // Keyed on visibility as well, so the restored position is reapplied whenever the row becomes
    // visible again.
    LaunchedEffect(isActuallyVisible.value, restoredState) {
        if( restoredState.source !="sticky") {
            listState.scrollToItem(restoredState.index, restoredState.offset)
            lastScrollPosition.value = restoredState
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(extendsColor.colorResource(R.color.sticky_header_background))
            .onGloballyPositioned { coordinates ->
                val recompositionVisible = coordinates.size.height > 0 && coordinates.isAttached
                // A row collapsed to zero height or detached counts as not visible.
                isActuallyVisible.value = recompositionVisible
            },
        contentAlignment = Alignment.TopStart,
    ) {

        LazyRow(
            modifier =
                Modifier
                    .padding(vertical = if(isBig)6.dp else 9.dp)
                .fillMaxWidth(),

            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(if(isBig)4.dp else 7.dp),
        ) {
            // Entries with a null brand still occupy an index, so indices stay aligned with
            // brandList and selectedPosition.
            itemsIndexed(brandList) { index, itemValue ->
                val brand = itemValue.brand
                if (brand != null) {
                    brandPromotionView(
                        viewType,
                        brand,
                        index,
                        index == selectedPosition,
                        onBrandClick
                    )
                }
            }
        }
    }


}
