/*
 * Shows the delivery info string as a full-width line of text inside a column. It takes its
 * colours and typography from the objects passed in at construction rather than reading them from
 * composition locals.
 */
package net.sytador.common.newweb.delivery

import app.ui.theme.ThemeColors
import app.ui.theme.Typographies
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import net.sytador.common.R

class InfoTextContent(
    private val themeColors: ThemeColors,
    private val typographies: Typographies
) {
    @Composable
    operator fun invoke(
        infoContent: ColumnScope
    ) {
        // The text colour comes from the delivery_info_text resource, resolved through the given
        // theme colours.
        Text(
            text = stringResource(R.string.delivery_address_delivery_info),
            color = themeColors.colorResource(R.color.delivery_info_text),
            modifier = Modifier.fillMaxWidth(),
            style = typographies.bodyStyles.normal.body2Style170
        )
    }
}
