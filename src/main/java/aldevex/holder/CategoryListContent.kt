/*
 * Draws a full-width row: a weighted LazyRow of category chips driven by the caller's listState,
 * then a fixed arrow icon. All behaviour leaves through callbacks: a chip tap passes its
 * MoveCategoryData to onCategorySelected, the arrow calls changeToDialog, and the end of a drag in
 * the chip row calls resetScroll. Selection is read from each category's isSelected and never
 * changed here, so a tapped chip turns selected only after the caller supplies a list in which it
 * is marked so.
 */
package aldevex.holder

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import app.ui.theme.AppLocals
import app.ui.theme.CornerShapes
import net.sytador.common.R
import net.sytador.common.move.domain.models.MoveCategoryData

/**
 * The promotion's categories as one horizontal row of chips (the medium category's name, else the
 * large one's), the selected one filled, followed by a button that opens the whole category list.
 * A tap reports the category; [resetScroll] is called when the user drags the row, so the caller
 * can store the position of [listState].
 */
@Composable
internal fun CategoryListContent(
    categories: List<MoveCategoryData>,
    onCategorySelected: (MoveCategoryData) -> Unit,
    changeToDialog: () -> Unit,
    resetScroll: () -> Unit,
    listState: LazyListState,
) {
    // Dimensions, colours and type styles come from the AppLocals composition locals, so the row
    // follows whatever the enclosing theme provides.
    val dimensions = AppLocals.LocalExtendDimensions.current
    val colors = AppLocals.LocalExtendColors.current
    val typography = AppLocals.LocalExtendTypography.current
    // With indication null the chips show no ripple, as the style chips.
    val interactionSource = remember { MutableInteractionSource() }

    // background_white_20 fills the whole row, including behind the arrow. It is also the fill of
    // an unselected chip, so unselected chips stand out only by their gray border.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colors.colorResource(id = R.color.background_white_20)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the chips all the width the arrow doesn't take. The arrow keeps its own
        // size at the right end while the chips scroll under listState.
        LazyRow(
            modifier = Modifier
                .weight(1f)
                .pointerInput(categories) {
                    // The pointerInput block is keyed by categories, so a new list restarts the
                    // gesture detector. The drag lambda is empty and only onDragEnd reports, so
                    // resetScroll runs only when a drag ends with the pointer lifted; a cancelled
                    // drag keeps the default onDragCancel, which does nothing.
                    detectDragGestures(onDragEnd = { resetScroll() }) { _, _ -> }
                },
            state = listState,
            contentPadding = dimensions.borderSpec.sectionPadding,
            horizontalArrangement = Arrangement.spacedBy(dimensions.spacing.spacing8),
        ) {
            // The index is ignored. The label uses gdmcName and falls back to gdlcName when
            // gdmcName is null or empty, then to "" if gdlcName is null too. For example, gdmcName
            // "" with gdlcName "Tops" shows "Tops".
            itemsIndexed(categories) { _, category ->
                val name = category.gdmcName?.takeIf { it.isNotEmpty() } ?: category.gdlcName.orEmpty()
                // Modifier order matters here. clickable comes first, so the whole chip, padding
                // included, takes taps. The border is drawn with the same shape that clip and
                // background use. padding comes last, so it only insets the text.
                Box(
                    modifier = Modifier
                        .clickable(interactionSource = interactionSource, indication = null) {
                            // Only the chip's category is passed on; onCategorySelected gets no
                            // position.
                            onCategorySelected(category)
                        }
                        .border(
                            BorderStroke(dimensions.strokeWidth, colors.colorResource(id = R.color.line_gray_20)),
                            shape = CornerShapes.shape20
                        )
                        .clip(CornerShapes.shape20)
                        .background(
                            colors.colorResource(id = if (category.isSelected) R.color.key else R.color.background_white_20),
                            CornerShapes.shape20
                        )
                        .padding(PaddingValues(horizontal = dimensions.spacing.spacing12, vertical = dimensions.spacing.spacing6)),
                    contentAlignment = Alignment.Center
                ) {
                    // Text and fill swap colours with selection: a selected chip shows white text
                    // on the key colour, and an unselected one shows key-colour text on white.
                    Text(
                        text = name,
                        color = colors.colorResource(id = if (category.isSelected) R.color.background_white_20 else R.color.key),
                        style = typography.materialTypo.body1
                    )
                }
            }
        }
        // With contentDescription null, the arrow has no accessibility label. It shares
        // interactionSource with every chip; since indication is null on all of them, the shared
        // press states draw nothing.
        Image(
            painter = painterResource(id = R.drawable.ui_icon_arrow_down_24),
            contentDescription = null,
            modifier = Modifier
                .clickable(interactionSource = interactionSource, indication = null) { changeToDialog() }
                .padding(dimensions.spacing.spacing12)
        )
    }
}
