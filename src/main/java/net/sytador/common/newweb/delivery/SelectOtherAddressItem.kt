/*
 * Draws an optional "select other address" row for a lazy list. It appears only when the address
 * data's hasSelectOtherAddress flag is true. The row is a divider and a full-width, centered label
 * that calls onClick.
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
import net.sytador.common.domain.models.web.DeliveryAddressVO
import app.ui.theme.AppLocals

class SelectOtherAddressItem(
    private val addressVO: DeliveryAddressVO,
    private val onClick: () -> Unit,
) {

    @Composable
    fun LazyItemScope.selectOtherAddressItem() {
        // The theme values are read before the flag check, from composition locals supplied by the
        // enclosing theme.
        val colors = AppLocals.LocalExtendColors.current
        val typography = AppLocals.LocalExtendTypography.current

        // When the flag is false, the item draws nothing, so it takes no space and no divider
        // appears.
        if (addressVO.hasSelectOtherAddress) {
            Divider(color = colors.colorResource(id = R.color.color_EEEEEE))
            // As in the add-address row, the click handler comes before the padding, so the 16dp
            // vertical padding can be tapped too.
            Text(
                text = stringResource(id = R.string.select_other_address),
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
}
