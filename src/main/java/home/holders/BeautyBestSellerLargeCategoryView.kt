/*
 * Draws one large category chip as a pill-shaped Compose row, with an optional round thumbnail
 * followed by a single-line title. The chip is highlighted when it is pressed or when
 * item.selected is true. Pressed state comes from a remembered interaction source, and
 * highlighting switches the background, text colour and font weight. A tap reports the item with
 * the index the caller passed in, so the caller owns both the selection state and the list
 * position.
 */
package home.holders

import net.sytador.common.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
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
import app.point.loadGlideImageFromUrl
import app.ui.theme.AppLocals
import net.sytador.common.domain.models.common.category.CategoryViewObject

@Composable
fun renderLargeCategory(
    item: CategoryViewObject,
    index: Int,
    onClickLargeCategory: (CategoryViewObject, Int) -> Unit,
    withBorder: Boolean = false,
) {
    val extendColors = AppLocals.LocalExtendColors.current
    val extendTypography = AppLocals.LocalExtendTypography.current
    // Remembered so the same source survives recomposition. The same instance is also passed to
    // clickable below, which lets collectIsPressedAsState observe this chip's own presses.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val isPressed by interactionSource.collectIsPressedAsState()
    // A press alone is enough to highlight. For example, pressed=true and selected=false give the
    // blue background and bold white text until the finger lifts.
    val highlight = isPressed || item.selected
    val imageUrl = item.imageUrl
    // Clip comes before background, so the fill is cut to the rounded shape. A 99dp radius is more
    // than half the 36dp height, so both ends render as full semicircles.
    val modifier = Modifier
        .wrapContentWidth()
        .height(36.dp)
        .clip(RoundedCornerShape(99.dp))
        .background(
            if (highlight) {
                extendColors.colorResource(R.color.epBlue)
            } else {
                extendColors.colorResource(R.color.e_ffffff)
            }
        )
        .then(
            if (withBorder) {
                Modifier.border(
                    width = 1.dp,
                    color = extendColors.colorResource(R.color.e_222222),
                    shape = RoundedCornerShape(99.dp)
                )
            } else {
                Modifier
            }
        )
        .clickable(
            interactionSource = interactionSource,
            indication = null,
        ) {
            onClickLargeCategory(item, index)
        }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The thumbnail is skipped when the URL is null or empty. The title's start padding below
        // follows the same test, giving 6dp after an image and 12dp with no image.
        if (!imageUrl.isNullOrEmpty()) {
            // The border is applied before the circular clip, and the grey background after it.
            // Any part of the 28dp circle that the image does not cover shows grey.
            Box(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(28.dp)
                    .border(
                        width = 1.dp,
                        color = extendColors.colorResource(R.color.e_222222),
                        shape = RoundedCornerShape(28.dp)
                    )
                    .clip(CircleShape)
                    .background(extendColors.colorResource(R.color.e_dddddd)),
                contentAlignment = Alignment.Center
            ) {
                // The ?: fallback is never reached here, because this branch runs only for a
                // non-empty URL.
                loadGlideImageFromUrl(
                    url = imageUrl ?: "",
                    modifier = Modifier.fillMaxSize(),
                    configure = CenterCropTransform
                )
            }
        }
        // A null title renders as empty text. The title stays on one line and ends with an
        // ellipsis once the available width runs out.
        Text(
            modifier = Modifier.padding(
                start = if (!imageUrl.isNullOrEmpty()) 6.dp else 12.dp,
                end = 12.dp,
            ),
            text = item.title ?: "",
            style = extendTypography.textStyle(
                fontSize = 14f, fontWeight = if (highlight) FontWeight.Bold else FontWeight.Normal
            ),
            color = extendColors.colorResource(
                if (!highlight) {
                    R.color.e_333333
                } else {
                    R.color.e_ffffff
                },
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
