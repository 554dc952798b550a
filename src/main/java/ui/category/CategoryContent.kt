/*
 * Renders a holder's category list as rows that fit the measured width, with an expand/collapse
 * toggle. The list and expanded flag come from the handler's categorySmallFlow. Each new flow
 * value or width change re-runs the row split in a LaunchedEffect. The width is only known after
 * CommonSmallCategoryContent reports its size through onSizeChanged. Toggling expansion goes back
 * to the handler rather than changing local state directly.
 */
package ui.category

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.ui.theme.TextStyles
import compose.extension.splitCategoryRows
import net.sytador.common.domain.models.common.category.CategoryViewObject

@Composable
fun CategoryContent(holder: CommonSmallCategoryHolder) {
    val itemFlow = holder.categoryInterface.categorySmallFlow.collectAsState()
    // Seeded from the current value (false when null), then overwritten by the effect on every new
    // value so it follows the flow.
    val updatedExpandedState = remember { mutableStateOf(itemFlow.value?.isExpanded ?: false) }
    val density = LocalDensity.current
    val dividerPadding = with(density) { 8.dp.toPx() }
    val contentPadding = with(density) { 16.dp.toPx() }
    // 30dp minus 8dp, so 22dp expressed in pixels.
    val itemWidthReduction = with(density) { (30.dp - 8.dp).toPx() }
    val verticalSpacing = with(density) { 12.dp.toPx() }
    val textSizePx = with(density) { TextStyles.dpToSp(14f).toPx() }
    // Starts at 0, so no rows are computed until the first positive measurement arrives.
    val containerWidth = remember { mutableStateOf(0f) }
    val rows = remember { mutableStateOf<List<List<CategoryViewObject>>>(emptyList()) }

    // Keyed on both the flow value and the width, so either one changing restarts the split.
    LaunchedEffect(itemFlow.value, containerWidth.value) {
        updatedExpandedState.value = itemFlow.value?.isExpanded ?: false
        itemFlow.value?.categoryList?.let { categoryList ->
            if (containerWidth.value > 0) {
                // The trailing 4 is the same value passed as defaultRow below.
                rows.value = splitCategoryRows(
                    categoryList,
                    textSizePx,
                    dividerPadding,
                    containerWidth.value,
                    verticalSpacing,
                    itemWidthReduction,
                    updatedExpandedState.value,
                    4
                )
            }
        }
    }

    // When the value or its list is null nothing is composed, so no size is measured and rows stay
    // unchanged.
    itemFlow.value?.categoryList?.let {
        CommonSmallCategoryContent(
            modifier = Modifier.onSizeChanged { size ->
                // Usable width once both paddings are removed from each side
                val totalContainerWidth = size.width - dividerPadding * 2 - contentPadding * 2
                // Writing only on a positive, changed width stops an identical size from
                // restarting the effect; e.g. 360px at density 2 gives 360 - 16*2 - 32*2 = 264px.
                if (totalContainerWidth > 0 && totalContainerWidth != containerWidth.value) {
                    containerWidth.value = totalContainerWidth.toFloat()
                }
            },
            defaultRow = 4,
            isExpanded = updatedExpandedState,
            rowList = rows.value,
            startEndPadding = 16.dp,
            centerPadding = 8.dp,
            columnPadding = 8.dp,
            horizontalPadding = 12.dp,
            onExpanded = { isExpanded ->
                itemFlow.value?.let {
                    // The flow itself is passed along with the new flag.
                    holder.categoryInterface.expandCategoryList(holder.categoryInterface.categorySmallFlow, isExpanded)
                }
            },
            onClickCategory = holder.categoryClickHandler
        )
    }

}
