/*
 * Emits the header of a wish-recommendation section as four siblings: a small colored bar, a
 * clickable row with a rounded thumbnail, a label and the go-wish button, a divider, and a bold
 * subtitle. There is no wrapping layout, so how these four stack or overlap depends on the parent
 * that calls this function. The whole row and the nested button both run the same onClickShortcuts
 * callback. The thumbnail is loaded from imageUrl through loadGlideImageFromUrl, with CenterCrop
 * passed to configure the request.
 */
package app.garravia

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.point.loadGlideImageFromUrl
import app.ui.theme.CornerShapes
import app.ui.theme.AppLocals.LocalExtendColors
import app.ui.theme.AppLocals.LocalExtendDimensions
import app.ui.theme.AppLocals.LocalExtendTypography
import net.sytador.common.R

@Composable
fun RecommendTitle(
    imageUrl: String,
    onClickShortcuts: () -> Unit
) {
    val dim = LocalExtendDimensions.current
    val colors = LocalExtendColors.current
    val typo = LocalExtendTypography.current

    val interaction = remember { MutableInteractionSource() }

    // The bar sits beside the row rather than inside it, and clipping before background makes the
    // fill follow the rounded corners; the Float overload of RoundedCornerShape takes pixels, not
    // dp.
    Box(
        modifier = Modifier
            .width(dim.shapeSpec.barWidth)
            .height(dim.shapeSpec.barHeight)
            .clip(RoundedCornerShape(2f))
            .background(colors.colorResource(R.color.bg_recommend_coupon))
    )
    // Because clickable comes after padding, only the area inside the padding reacts to taps; the
    // 20.dp start, 16.dp top and 24.dp bottom margins do not.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 20.dp,
                top = 16.dp,
                bottom = 24.dp
            )
            .clickable(
                interactionSource = interaction,
                indication = null,
                onClick = onClickShortcuts
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Clipping this box to shape8 rounds the corners of both the image and the overlay stacked
        // inside it.
        Box(
            modifier = Modifier
                .size(dim.shapeSpec.imageSize)
                .clip(CornerShapes.shape8),
            contentAlignment = Alignment.TopStart
        ) {
            // CenterCrop sets center-crop scaling on the image request, so the picture fills the
            // square imageSize box and whatever extends past it is cut off.
            loadGlideImageFromUrl(
                url = imageUrl,
                modifier = Modifier.fillMaxSize(),
                configure = CenterCrop
            )

            // Declared after the image, this full-size box is drawn on top of it, laying the
            // image_cpn_gift color over the whole thumbnail.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colors.colorResource(R.color.image_cpn_gift))
            )
        }
        Column(
            modifier = Modifier.padding(start = 12.dp),
            verticalArrangement = Arrangement.spacedBy(
                dim.spacing.spacing8
            ),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.coupon_label_my_wishbox),
                color = colors.colorResource(R.color.text_main),
                style = typo.textStyle(fontSize = 14f)
            )
            // The button gets the same callback as the row, so a tap on the button and a tap
            // elsewhere in the row lead to the same action.
            GoWishButton(onClickShortcuts)
        }
    }
    // Height is fixed before padding and the background comes after it, so the line spans the full
    // width minus 20.dp on each side, for example 320.dp wide inside a 360.dp parent.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .padding(
                start = 20.dp,
                end = 20.dp
            )
            .background(colors.colorResource(R.color.divider12))
    )
    // The 20.dp start padding lines the subtitle up with the row's start edge, and the 24.dp top
    // padding separates it from the divider.
    Text(
        text = stringResource(id = R.string.coupon_label_recommendlabel_sub_title),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 20.dp,
                top = 24.dp
            ),
        color = colors.colorResource(R.color.text_main),
        style = typo.textStyle(fontSize = 17f, fontWeight = FontWeight.Bold)
    )
}
