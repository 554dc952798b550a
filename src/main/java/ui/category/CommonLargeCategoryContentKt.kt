/*
 * Draws a horizontal strip of large categories: a fixed-height box with a bottom line holds a
 * LazyRow that emits one LargeCategoryView per list entry. Each view tracks its own press state,
 * and that state together with the item's selected flag decides bold text, color and a thick
 * underline. A click reports the item and its position to the caller. The strip keeps no selection
 * of its own, so the caller must update the selected flags for the highlight to move.
 */
package ui.category

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.point.loadGlideImageFromUrl
import app.ui.theme.AppLocals
import net.sytador.common.R
import net.sytador.common.domain.models.common.category.CategoryListViewObject
import net.sytador.common.domain.models.common.category.CategoryViewObject

/**
 * The default state is remembered here, but a caller can pass its own to keep or drive the scroll
 * position.
 */
@Composable
internal fun CommonLargeCategoryContent(
    item: CategoryListViewObject,
    onClickLargeCategory: (CategoryViewObject, Int) -> Unit,
    state: LazyListState = rememberLazyListState()
) {
    val extendColors = AppLocals.LocalExtendColors.current

    // 대분류 카테고리
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
            .background(extendColors.colorResource(id = 2131099787))
    ) {
        // Declared before the LazyRow, so the row's items are drawn over this line and each
        // selected underline covers it.
        Divider(
            modifier = Modifier.align(alignment = Alignment.BottomCenter),
            color = extendColors.colorResource(id = R.color.color_f0f0f0_FF303030)
        )
        // contentPadding leaves 24dp before the first and after the last item, and spacedBy puts
        // 24dp between neighbours.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = state,
            contentPadding = PaddingValues(horizontal = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // i is the position in categoryList and is passed through unchanged to the click
            // callback.
            itemsIndexed(item.categoryList) { i, categoryItem ->
                LargeCategoryView(
                    item = categoryItem,
                    index = i,
                    onClickLargeCategory = onClickLargeCategory
                )
            }
        }
    }
}

@Composable
internal fun LargeCategoryView(
    item: CategoryViewObject,
    index: Int,
    onClickLargeCategory: (CategoryViewObject, Int) -> Unit,
) {
    val extendColors = AppLocals.LocalExtendColors.current
    val extendTypography = AppLocals.LocalExtendTypography.current

    // The source is remembered so it survives recomposition, and collectIsPressedAsState turns its
    // press events into state that recomposes this view.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // A press shows the selected look before the click completes; for example, pressed with
    // selected false still gives bold text and the underline.
    val isSelected = (isPressed) || (item.selected)

    // IntrinsicSize.Max sizes the box to its image-and-title row, so the underline spans the
    // label, and fillMaxHeight takes the strip's 45dp; indication null removes the ripple, so the
    // press style is the only feedback.
    Box(
        modifier = Modifier
            .width(IntrinsicSize.Max)
            .fillMaxHeight()
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                onClickLargeCategory(item, index)
            }
    ) {

        Row(
            modifier = Modifier
                .wrapContentWidth()
                .align(alignment = Alignment.Center),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 카테고리 이미지. 카테고리에 따라 없을수도 것도 있는 것 같음...
            item.imageUrl?.let {
                // An empty URL is skipped, so no image request is made and no 26dp image is
                // placed.
                if(it.isNotEmpty()) {
                    loadGlideImageFromUrl(
                        url = it,
                        modifier = Modifier.size(26.dp),
                        configure = CenterCropTransform
                    )
                }
            }
            // A null title becomes an empty string, and the text weight and color switch together
            // with isSelected.
            Text(
                text = item.title ?: "",
                modifier = Modifier.wrapContentWidth(),
                style = extendTypography.textStyle(fontSize = 14f, fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal),
                color = extendColors.colorResource(id = if (isSelected) 2131099653 else 2131099696)
            )
        }

        // The 2dp line is aligned to the bottom of the full-height box, so it sits over the
        // strip's bottom line.
        if (isSelected) {
            Divider(
                modifier = Modifier.align(alignment = Alignment.BottomCenter),
                thickness = 2.dp,
                color = extendColors.colorResource(id = 2131099653)
            )
        }
    }
}
