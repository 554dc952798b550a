/*
 * Builds a padded row of an icon followed by one line of text and installs it as a ComposeView's
 * content. Callers go through the public extension, which they invoke on each bind. The private
 * composable takes its styling from theme locals that the extension's wrapper sets up.
 */
package ticket.adapter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppLocals
import app.ui.theme.ThemeColors as ExtendColor
import app.ui.theme.Typographies as ExtendTypography

@Composable
private fun TicketInfo() {
    // Color and typography come from locals rather than parameters, so the row's look follows
    // whatever theme the enclosing provider supplies.
    val extendColor: ExtendColor = AppLocals.LocalExtendColors.current
    val extendTypography: ExtendTypography = AppLocals.LocalExtendTypography.current
    Row(
        modifier = Modifier.padding(
            start = 20.dp,
            top = 17.dp,
            end = 20.dp,
            bottom = 16.dp
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 2dp top padding moves the icon down, and the 2dp end padding separates it from the
        // text. With the row's Top alignment, both stay anchored to the upper edge.
        Image(
            painter = painterResource(
                0x7F0803C1
            ), contentDescription = "info",
            modifier = Modifier.padding(
                start = 0.dp,
                top = 2.dp,
                end = 2.dp,
                bottom = 0.dp
            )
        )
        Text(
            text = stringResource(0x7F120500),
            color = extendColor.colorResource(
                0x7F0600E7
            ),
            style = extendTypography.couponText()
        )
    }
}

/**
 * TicketInfo reads AppLocals.LocalExtendColors and extendTypo, so it is composed inside provideAppLocals
 * with the current context.
 */
fun ComposeView.setTicketInfoContent() {
    setContent {
        AppLocals.provideAppLocals(LocalContext.current) {
            TicketInfo()
        }
    }
}
