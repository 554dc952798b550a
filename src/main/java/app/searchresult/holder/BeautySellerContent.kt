/*
 * Draws a sideways-scrolling grid of beauty seller items on a fixed background, marks at most the
 * item whose index equals selectedIndex, and passes each click with its index to onClickItem. The
 * grid switches from one column to two once the list holds more than ten items. The compact flag
 * removes the top padding and changes the side padding.
 */
package app.searchresult.holder

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppLocals.LocalExtendColors
import compose.extension.StaggeredGrid as staggeredGrid
import net.sytador.common.domain.models.module.BeautySellerVO

@Composable
fun BeautySellerContent(
    list: List<BeautySellerVO>,
    selectedIndex: Int?,
    onClickItem: ((BeautySellerVO, Int) -> Unit),
    compact: Boolean,
    state: ScrollState = rememberScrollState()
) {
    val extendColors = LocalExtendColors.current

    val normalColor = extendColors.colorResource(R.color.color_fefefe)

    // In compact mode the 15dp top padding drops to zero; the box anchors content top-start while
    // the inner column does the scrolling.
    Box(
        modifier = Modifier
            .background(color = normalColor)
            .padding(top = if (compact) 0.dp else 15.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // horizontalScroll is applied before the size modifiers, so the content may be wider than
        // the screen and is scrolled through state.
        Column(
            modifier = Modifier
                .horizontalScroll(state)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = if (compact) 16.dp else 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // grid
            var colCnt = if (list.size > 10) 2 else 1

            // colCnt is 1 for up to 10 items and 2 for 11 or more, so 12 sellers give 2 columns.
            staggeredGrid(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                itemCount = list.size, columnCount = colCnt
            ) {
                // Items are emitted in list order; a null selectedIndex or an index outside the
                // list selects nothing.
                list.withIndex().forEach { item ->
                    val isSelected = selectedIndex != null && item.index == selectedIndex

                    // The item's click is forwarded unchanged, so the reported index is the item's
                    // position in list.
                    BeautySellerItemView(item.value, item.index, isSelected) { clickItem, index ->
                        onClickItem(clickItem, index)
                    }
                }
            }
        }
    }
}
