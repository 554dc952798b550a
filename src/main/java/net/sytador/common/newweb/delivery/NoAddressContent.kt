/*
 * Draws an empty-state block inside a Column: a title and, below it, a tappable button-like label
 * that calls onClick. Both texts come from string resource IDs passed in. The caller supplies the
 * colors and typography instead of this class reading them from composition locals.
 */
package net.sytador.common.newweb.delivery

import net.sytador.common.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import compose.extension.noRippleClickable
import app.ui.theme.CornerShapes
import app.ui.theme.ThemeColors
import app.ui.theme.Typographies

class NoAddressContent(
    private val titleResId: Int,
    private val colors: ThemeColors,
    private val typography: Typographies,
    private val descResId: Int,
    private val onClick: () -> Unit,
) {

    /**
     * This is an extension on ColumnScope, so it must be called inside a Column, and the two texts
     * stack vertically.
     */
    @Composable
    fun ColumnScope.infoContent() {
        Text(
            text = stringResource(id = titleResId),
            modifier = Modifier.fillMaxWidth(),
            color = colors.colorResource(id = R.color.color_222222),
            style = typography.headerStyles.bold.getTitle1_150()
        )
        // The click handler is the outermost modifier, so a tap anywhere in the padded label
        // triggers onClick. The clip comes before the background, so the light fill takes the
        // shape4 corners.
        Text(
            text = stringResource(id = descResId),
            modifier = Modifier
                .noRippleClickable(onClick = onClick)
                .fillMaxWidth()
                .clip(CornerShapes.shape4)
                .background(color = colors.colorResource(id = R.color.color_EEF6FF))
                .padding(vertical = 13.dp),
            style = typography.materialTypo.button,
            color = colors.colorResource(id = R.color.color_2F80ED),
            textAlign = TextAlign.Center
        )
    }
}
