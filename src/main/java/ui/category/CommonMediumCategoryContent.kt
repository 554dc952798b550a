/*
 * Renders a horizontally scrolling strip of category chips on a container background, with a 1dp
 * divider along its bottom edge. CommonMediumCategoryContent shows each entry of categoryList
 * through MediumCategoryView and passes along the entry's position. MediumCategoryView reports
 * taps back through onClickMediumCategory with both the entry and that position. A chip's colors
 * and weight depend on whether it is selected or being pressed, and on whether it is a group or
 * all-category entry.
 */
package ui.category

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.AppLocals.LocalExtendColors
import app.ui.theme.AppLocals.LocalExtendTypography
import net.sytador.common.R
import net.sytador.common.domain.models.common.category.CategoryListViewObject
import net.sytador.common.domain.models.common.category.CategoryViewObject

/**
 * Callers may pass their own LazyListState to keep or control the scroll position; otherwise one
 * is remembered here.
 */
@Composable
fun CommonMediumCategoryContent(
    item: CategoryListViewObject,
    onClickMediumCategory: (CategoryViewObject, Int) -> Unit,
    state: LazyListState = rememberLazyListState(),
) {
    val extendColors = LocalExtendColors.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = extendColors.colorResource(R.color.background_container_w)),
        contentAlignment = Alignment.TopStart
    ) {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp)
            ,
            state = state,
            contentPadding = PaddingValues(horizontal = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The inner item shadows the outer list object. itemIndex is the position within
            // categoryList, so the third chip reports index 2 on click.
            itemsIndexed(item.categoryList) { itemIndex, item ->
                MediumCategoryView(
                    item = item,
                    index = itemIndex,
                    onClickMediumCategory = onClickMediumCategory
                )
            }
        }

        // Declared after the LazyRow in the same Box and aligned BottomCenter, so the line is
        // drawn over the bottom of the row's 12dp padding instead of taking its own space.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(1.dp)
                .background(color = extendColors.colorResource(R.color.line_w))
        )
    }
}

@Composable
fun MediumCategoryView(
    item: CategoryViewObject,
    index: Int,
    onClickMediumCategory: (CategoryViewObject, Int) -> Unit,
) {
    val extendColors = LocalExtendColors.current
    val extendTypography = LocalExtendTypography.current

    // The source is remembered so it survives recomposition, and it is shared with clickable so
    // isPressed follows touches on this chip.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // A held chip is styled as selected while the finger is down; for example, an unselected chip
    // turns bold until it is released.
    val isSelected = item.selected || isPressed

    // Modifier order matters here. Clipping comes before background so the fill gets rounded
    // corners. Clickable comes before padding so the whole padded chip is tappable, and it uses no
    // indication, so the style change is the only press feedback. minHeight applies inside the
    // padding, so a chip is at least 33dp tall.
    Text(
        modifier = Modifier
            .clip(shape = RoundedCornerShape(6.dp))
            .background(
                color = when {
                    // Only group or all-category chips change background when selected. Other
                    // chips keep the same background and show selection through text color and
                    // weight alone.
                    item.isGroup || item.isAllCategory -> {
                        if (isSelected) {
                            extendColors.colorResource(R.color.alert_bgc_f)
                        } else {
                            extendColors.colorResource(R.color.background_primary_d)
                        }
                    }
                    else -> {
                        extendColors.colorResource(R.color.background_primary_d)
                    }
            })
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { onClickMediumCategory(item, index) }
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .defaultMinSize(minHeight = 21.dp)
            .wrapContentHeight(align = Alignment.CenterVertically),
        text = item.title,
        color = when {
            // A selected group chip uses the container color as text over the alert background.
            // Any unselected chip falls back to text_gray_81.
            item.isGroup || item.isAllCategory -> {
                if (isSelected) {
                    extendColors.colorResource(R.color.background_container_w)
                } else {
                    extendColors.colorResource(R.color.text_gray_81)
                }
            }
            else -> {
                if (isSelected) extendColors.colorResource(R.color.text_gray_24)
                else extendColors.colorResource(R.color.text_gray_81)
            }
        },
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = extendTypography.textStyle(
            fontSize = 14f,
            fontWeight = if (isSelected) FontWeight.Bold
            else FontWeight.Normal
        )
    )
}
