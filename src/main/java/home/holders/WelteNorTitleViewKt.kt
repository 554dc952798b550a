/*
 * Draws a two-line heading stacked at the top start of a Column: a fixed label from string
 * resources over the caller's title. Both lines share one color and take their text styles from
 * the theme's composition locals.
 */
package home.holders

import net.sytador.common.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppLocals.LocalExtendColors as extendColors
import app.ui.theme.AppLocals.LocalExtendTypography as extendTypography

@Composable
fun WelteNorTitleView(title: String) {
    // Colors and typography come from composition locals, so they follow whatever theme the caller
    // provides.
    val appColors = extendColors.current
    val appHomeTypography = extendTypography.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.corner),
            color = appColors.colorResource(R.color.typo_color_77),
            style = appHomeTypography.welteNorCornerTitle()
        )
        // The caller's text appears exactly as given, with no fallback for an empty string.
        Text(
            text = title,
            color = appColors.colorResource(R.color.typo_color_77),
            style = appHomeTypography.welteNorCornerDescription()
        )
    }
}
