/*
 * Draws one medium category chip as a 32dp rounded box holding a single-line title. Highlighting
 * works as in the large chip: the chip is highlighted when pressed or when item.selected is true.
 * Pressed state comes from a remembered interaction source, and highlighting sets the background
 * colour, text colour and font weight. A tap reports the item and the caller-supplied index
 * through onClickMediumCategory, with no ripple.
 */
package home.holders

import net.sytador.common.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.AppLocals
import net.sytador.common.domain.models.common.category.CategoryViewObject

@Composable
fun renderMediumCategory(
    item: CategoryViewObject,
    index: Int,
    onClickMediumCategory: (CategoryViewObject, Int) -> Unit,
) {
    val extendColors = AppLocals.LocalExtendColors.current
    val extendTypography = AppLocals.LocalExtendTypography.current

    // Remembered across recomposition and shared with clickable below, so isPressed tracks touches
    // on this chip only.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val isPressed by interactionSource.collectIsPressedAsState()
    val highlight = isPressed || item.selected

    // The shape is given to background directly rather than through clip, so only the fill is
    // rounded. An 18dp radius is more than half the 32dp height, which gives fully round ends.
    val modifier = Modifier
        .wrapContentWidth()
        .height(32.dp)
        .background(
            if (highlight) {
                extendColors.colorResource(R.color.epBlue)
            } else {
                extendColors.colorResource(R.color.black_f5f5f5)
            },
            shape = RoundedCornerShape(18.dp)
        )
        .clickable(
            interactionSource = interactionSource,
            indication = null,
        ) {
            onClickMediumCategory(item, index)
        }

    // The box's TopStart alignment is overridden by the Text's own align(Center), so the title
    // ends up centred.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The 12dp horizontal and 6dp vertical padding set the chip's size around the text,
        // because the box wraps its content width. A null title renders as empty text.
        Text(
            text = item.title ?: "",
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 6.dp)
                .align(Alignment.Center),
            style = extendTypography.textStyle(
                fontSize = 13f, fontWeight = if (highlight) FontWeight.Bold else FontWeight.Normal
            ),
            color = extendColors.colorResource(
                if (!highlight) {
                    R.color.e_333333
                } else {
                    R.color.e_ffffff
                },
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
