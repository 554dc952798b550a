/*
 * Shows sort options as a horizontally scrolling row, each with its title, plus a checkbox icon
 * and bold text when selected, and passes taps to the caller through onItemClick. Which option is
 * selected comes only from each item's isSelected flag, so the caller must supply a new list to
 * change the highlight. Each time the list changes, the row scrolls to center the selected option.
 */
package aldevex.holder

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.AppLocals
import compose.extension.nestedScrollConnection
import compose.extension.scrollToMatchingItemCentered
import kotlinx.coroutines.launch
import net.sytador.common.R
import net.sytador.common.move.domain.models.MoveSortData

/**
 * Tapping an item only invokes onItemClick with that item; nothing here changes the selection.
 */
@Composable
internal fun SortListContent(
    list: List<MoveSortData>,
    onItemClick: (MoveSortData) -> Unit
) {
    val dims = AppLocals.LocalExtendDimensions.current
    val colors = AppLocals.LocalExtendColors.current
    val typo = AppLocals.LocalExtendTypography.current

    // The same state drives the LazyRow, the nestedScrollConnection modifier and the centering
    // scroll below.
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // All items share one interaction source, and indication is null on each, so taps show no
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Bring the selected sort option into view whenever the list changes
    LaunchedEffect(list) {
        // The job runs in the composition-bound scope, so a restart of the effect does not cancel
        // a scroll already in progress.
        scope.launch {
            listState.scrollToMatchingItemCentered(list) { it.isSelected }
        }
    }

    LazyRow(
        modifier = Modifier
            .nestedScrollConnection(listState)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colors.colorResource(R.color.bg_f6)),
        state = listState,
        contentPadding = dims.iconSize.contentPadding,
        horizontalArrangement = Arrangement.spacedBy(dims.spacing.spacing16),
    ) {
        // Lazy list keys must be unique, so two items with the same value would fail at runtime.
        items(
            count = list.count(),
            key = {
                list[it].value
            },
        ) {
            val sort = list[it]
            Row(
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            onItemClick.invoke(sort)
                        }
                    ),
                horizontalArrangement = Arrangement.spacedBy(dims.paddingSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the selected item draws the icon, so it takes more width than the others.
                if (sort.isSelected) {
                    Image(
                        painter = painterResource(id = R.drawable.vector_drawable_checkbox_3),
                        contentDescription = sort.title,
                        modifier = Modifier
                            .size(dims.shapeSpec.iconSize)
                    )
                }
                Text(
                    text = sort.title,
                    color = colors.colorResource(R.color.text_base),
                    style = typo.materialTypo.body1
                        .copy(
                            fontWeight = if (sort.isSelected) FontWeight.Bold else FontWeight.Normal
                        )
                )
            }
        }
    }
}
