/*
 * Draws the header block above a ticket item: a column with rounded top corners on the primary
 * fill, holding a centred row with an arrow-down drawable and a small bold caption, then a tinted
 * box with a body-style title. Every colour and text style is read from the AppLocals composition
 * locals, so the header follows the values current where it is called.
 */
package ticket.adapter

import app.point.ComposeWidgets
import app.ui.theme.AppLocals
import app.ui.theme.TextStyles
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import net.sytador.common.R

/**
 * Для заголовка айтема
 */
@Composable
fun renderHeader() {
    // Read once per composition and shared by both texts and both backgrounds below.
    val contextColors = AppLocals.LocalExtendColors.current
    val contextStyles = AppLocals.LocalExtendTypography.current

    // Padding comes before clip and background, so the 20 dp inset stays outside the coloured
    // shape and only the top two corners are rounded.
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .background(contextColors.colorResource(R.color.theme_fill_primary)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // align is available because this call sits in a ColumnScope; it overrides the column's
        // Start alignment for this child only.
        ComposeWidgets.DrawableWrapper(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 6.dp),
            startDrawableRes = R.drawable.bi_arrow_down,
            contentPadding = PaddingValues(start = 4.dp)
        ) {
            Text(
                text = stringResource(R.string.str_download_title),
                color = contextColors.colorResource(R.color.theme_text_HL_60),
                style = contextStyles.textStyle(
                    fontSize = 10f,
                    fontWeight = FontWeight.Bold
                )
            )
        }

        // The 1 dp horizontal padding is applied before background, so a thin strip of the
        // column's fill shows on each side of this box.
        Box(
            modifier = Modifier
                .padding(horizontal = 1.dp)
                .background(contextColors.colorResource(R.color.theme_medium_HL_08)),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(R.string.str_shared_ticket_title),
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 8.dp),
                color = contextColors.colorResource(R.color.theme_HL_100),
                style = contextStyles.materialTypo.body1.copy(
                    lineHeight = TextStyles.dpToSp(18f)
                )
            )
        }
    }
}
