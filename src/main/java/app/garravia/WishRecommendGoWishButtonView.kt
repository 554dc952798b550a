/*
 * Draws a fixed-size, rounded, outlined button with a short label followed by an arrow icon, and
 * hands every tap to the caller's callback. Sizes, colors and text style come from the app's
 * composition locals on each composition, so the button takes its look from whatever theme values
 * the surrounding tree provides.
 */
package app.garravia

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke
import app.ui.theme.CornerShapes
import app.ui.theme.AppLocals.LocalExtendColors
import app.ui.theme.AppLocals.LocalExtendDimensions
import app.ui.theme.AppLocals.LocalExtendTypography
import net.sytador.common.R

@Composable
fun GoWishButton(
    onClickShortcuts: () -> Unit
) {
    val dim = LocalExtendDimensions.current
    val colors = LocalExtendColors.current
    val typo = LocalExtendTypography.current

    // Remembering the interaction source keeps one instance across recompositions, and with
    // indication set to null below, a press shows no ripple or highlight.
    val interaction = remember { MutableInteractionSource() }

    // Background and border share shape6 so the fill and the outline meet at the same corners, and
    // since border comes after background in the chain, the stroke is drawn over the fill.
    Box(
        modifier = Modifier
            .width(dim.shapeSpec.buttonWidth)
            .height(dim.shapeSpec.buttonHeight)
            .background(colors.colorResource(R.color.bg2), CornerShapes.shape6)
            .border(
                border = BorderStroke(dim.strokeWidth, colors.colorResource(R.color.line)),
                shape = CornerShapes.shape6
            )
            .clickable(
                interactionSource = interaction,
                indication = null,
                onClick = onClickShortcuts
            ),
        contentAlignment = Alignment.Center
    ) {
        // The row is centered inside the fixed box, and spacedBy puts a 2.dp gap between the label
        // and the arrow.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Text(
                text = stringResource(id = R.string.coupon_label_label_wishrecommend_gowish),
                color = colors.colorResource(R.color.text_main),
                style = typo.textStyle(fontSize = 11f)
            )
            // The arrow has an empty content description, so the label text alone names the
            // button.
            Image(
                painter = painterResource(id = R.drawable.ic_point_label_goto),
                contentDescription = ""
            )
        }
    }
}
