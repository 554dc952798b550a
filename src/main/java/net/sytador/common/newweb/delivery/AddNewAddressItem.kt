/*
 * Draws an "add new address" row for a lazy list: a divider, then a full-width, centered, bold
 * label that calls the stored onClick when tapped. Colors and text style come from the app's
 * composition locals.
 */
package net.sytador.common.newweb.delivery

import net.sytador.common.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import compose.extension.noRippleClickable
import app.ui.theme.AppLocals

class AddNewAddressItem(
    private val onClick: () -> Unit,
) {

    @Composable
    fun LazyItemScope.addNewAddressItem() {
        val colors = AppLocals.LocalExtendColors.current
        val typography = AppLocals.LocalExtendTypography.current

        Divider(color = colors.colorResource(id = R.color.color_EEEEEE))
        // The click handler comes before the padding, so the 16dp vertical padding is part of the
        // tappable area.
        Text(
            text = stringResource(id = R.string.add_new_address),
            modifier = Modifier
                .noRippleClickable(onClick = onClick)
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            style = typography.bodyStyles.bold.body1Style170,
            textAlign = TextAlign.Center,
            color = colors.colorResource(id = R.color.color_222222)
        )
    }
}
