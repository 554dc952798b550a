/*
 * Draws a title row in Compose with a tinted icon, the section subtitle and, when requested, a
 * tappable size label. Colours, dimensions and text styles come from the AppLocals composition
 * locals, so the row follows whatever theme provides them. A tap on the size label goes straight
 * to onSizeBtnClick. The caller decides whether the label is shown and what a size change does.
 */
package weltenor.holder

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.point.ComposeWidgets
import app.ui.theme.AppLocals
import net.sytador.common.R
import net.sytador.common.data.models.module.DecoData

@Composable
internal fun WelteNorTitleHolderItem(data: DecoData?, showSizeChanger: Boolean, onSizeBtnClick: () -> Unit) {
    val dimensions = AppLocals.LocalExtendDimensions.current
    val colors = AppLocals.LocalExtendColors.current
    val typo = AppLocals.LocalExtendTypography.current
    // remember keeps a single interaction source across recompositions; together with indication
    // set to null below, taps on the size label show no ripple.
    val noRippleInteractionSource = remember { MutableInteractionSource() }

    Row(modifier = Modifier
        .fillMaxWidth()
        .background(color = colors.colorResource(R.color.light_bluish_grey))
        .padding(
            start = dimensions.spacing.rowStart, top = 19.dp,
            end = 15.dp, bottom = 19.dp
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_l_16_normal), contentDescription = "", modifier = Modifier
                .wrapContentWidth()
                .height(16.dp),
            colorFilter = ColorFilter.tint(color = colors.colorResource(R.color.toolbar_home_icon_off))
        )

        // A null data or a null subTitle shows an empty string. weight(1f) gives the text all the
        // width left after the icon and the size label, so a long subtitle is cut to one line
        // instead of pushing the label out of the row.
        Text(
            text = data?.subTitle ?: "",
            modifier = Modifier
                .weight(1f)
                .padding(start = dimensions.spacing.textStart),
            color = colors.colorResource(R.color.ash_grey),
            textAlign = TextAlign.Start,
            maxLines = 1,
            style = typo.headerStyles.contentGroup().subTitleStyle().copy(fontWeight = FontWeight.Normal, platformStyle = PlatformTextStyle(includeFontPadding = false))
        )

        // When this is false nothing is drawn here, and the weighted subtitle takes the full width
        // after the icon.
        if(showSizeChanger) {
            ComposeWidgets.DrawableWrapper(modifier = Modifier
                .clickable(
                    interactionSource = noRippleInteractionSource,
                    onClick = onSizeBtnClick,
                    indication = null
                ).paint(painterResource(id = R.drawable.layer_mid_gray_bordered_rounded_square_bg), contentScale = ContentScale.FillBounds)
            ) {
                Text(
                    text = stringResource(id = R.string.res_item),
                    style = typo.materialTypo.button,
                    color = colors.colorResource(R.color.pale_red),
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                )
            }
        }
    }
}
