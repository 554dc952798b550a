/*
 * Draws a small outlined pill-shaped button with a text label followed by an icon. Tapping it
 * passes a fixed app-scheme URL and the current context to AppUtils.routeUrlSimple. The stroke
 * width, colors and text style come from the app theme's composition locals, so it must be
 * composed under a theme that provides them.
 */
package home.holders

import net.sytador.common.R
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.CornerShapes
import app.ui.theme.AppLocals.LocalExtendColors as LocalAppColors
import app.ui.theme.AppLocals.LocalExtendDimensions as LocalAppDimensions
import app.ui.theme.AppLocals.LocalExtendTypography as LocalAppTypography
import app.util2.AppUtils

/**
 * WelteNor 홈으로 이동하는 버튼
 */
@Composable
fun WelteNorNextButtonView() {
    // The context is read here during composition because composition locals cannot be read inside
    // the non-composable onClick lambda.
    val context: Context = LocalContext.current
    val dims = LocalAppDimensions.current
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    // Remembered so the same interaction source survives recomposition instead of being recreated
    // on every redraw.
    val interactionSource = remember { MutableInteractionSource() }
    // Modifier order matters: clickable comes before clip, so the whole 58 by 26 dp rectangle
    // accepts taps, corners included. The clip at the end applies only to the Row content, not to
    // the border.
    Box(
        Modifier
            .size(58.dp, 26.dp)
            .clickable(
                interactionSource = interactionSource, // MutableInteractionSource 지정
                onClick = {
                    AppUtils.routeUrlSimple(context, "qoo10://WelteNorHome")
                },
                indication = null // Ripple Indication 없음
            )
            .border(
                BorderStroke(dims.strokeWidth, colors.colorResource(R.color.color_4e))
                , shape = CornerShapes.shape15
            )
            .clip(shape = CornerShapes.shape15), contentAlignment = Alignment.Center,

        ) {
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label uses the same color resource as the border, so the text and the outline
            // always match.
            Text(
                text = stringResource(R.string.iconsbuttontitle),
                color = colors.colorResource(R.color.color_4e),
                style = typography.welteNorCornerNext()
            )
            Image(
                painter = painterResource(id = R.mipmap.sub_top_side_bar_icon_qoopick),
                contentDescription = ""
            )
        }
    }
}
