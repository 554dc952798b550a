/*
 * Draws one row of a selectable address list as a callable composable: given a list position it
 * looks up the address, compares its key with the selected key, and shows a radio button beside
 * the address name and a two-line address. Tapping anywhere on the row reports the address's key
 * and name through onSelect. The row keeps no state of its own, so the caller must rebuild it with
 * a new selectedKey for the mark to move.
 */
package net.sytador.common.newweb.delivery

import app.point.ComposeWidgets.CommonRadioButton
import app.ui.theme.AppLocals
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import compose.extension.noRippleClickable
import net.sytador.common.R
import net.sytador.common.domain.models.web.AddressDataVO

class AddressItemContent(
    private val addresses: List<AddressDataVO>,
    private val selectedKey: String,
    private val onSelect: (String, String) -> Unit
) {
    @Composable
    operator fun invoke(
        infoContent: LazyItemScope,
        index: Int
    ) {
        // index must lie within addresses, or the lookup throws.
        val vo = addresses[index]
        val themeColors = AppLocals.LocalExtendColors.current
        val typographies = AppLocals.LocalExtendTypography.current
        // When keys are unique only one row shows as selected; duplicate keys would mark every row
        // that shares the key.
        val isSelected = vo.key == selectedKey
        // The click handler comes before the padding in the modifier chain, so the padded 20dp by
        // 8dp margin also responds to taps.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .noRippleClickable { onSelect(vo.key, vo.addressName) }
                .padding(horizontal = 20.dp, vertical = 8.dp)
        ) {
            // The radio button gets no handler of its own; selection changes only through the row
            // click.
            CommonRadioButton(
                isSelected = isSelected,
                onSelect = null,
                colors = RadioButtonDefaults.colors(
                    selectedColor = themeColors.colorResource(R.color.colorPrimary),
                    unselectedColor = themeColors.colorResource(R.color.color_212121),
                    disabledColor = themeColors.colorResource(R.color.color_212121)
                )
            )
            Column(
                modifier = Modifier.padding(start = 12.dp)
            ) {
                Text(
                    text = vo.addressName,
                    modifier = Modifier.defaultMinSize(minHeight = 24.dp),
                    color = themeColors.colorResource(R.color.color_212121),
                    style = typographies.bodyStyles.normal.body1Style170
                )
                // Long addresses are cut to two lines and end with an ellipsis.
                Text(
                    text = vo.address,
                    color = themeColors.colorResource(R.color.color_666666),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = typographies.bodyStyles.normal.body1Style170
                )
            }
        }
    }
}
