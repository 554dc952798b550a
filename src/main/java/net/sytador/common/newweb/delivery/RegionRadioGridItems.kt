/*
 * Renders one row of a two-column grid of region radio buttons, to be called per index from a lazy
 * list item. The class keeps the region rows (each inner list is one row), the selected key and a
 * selection callback. invoke reads regions[index] and draws each AddressDataVO as a bordered,
 * clickable cell. A cell counts as selected when its key equals selectedKey, which sets both its
 * border color and its radio state. Taps go through SelectAddressClickAction, built from onSelect
 * and the item.
 */
package net.sytador.common.newweb.delivery

import net.sytador.common.R
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.point.ComposeWidgets.CommonRadioButton
import app.ui.theme.AppLocals
import app.ui.theme.CornerShapes
import compose.extension.noRippleClickable
import net.sytador.common.domain.models.web.AddressDataVO

/**
 * 지역별 라디오 버튼 2열 그리드 리스트 아이템
 */
class RegionRadioGridItems(
    private val regions: List<List<AddressDataVO>>,
    private val selectedKey: String?,
    private val onSelect: (String?, String?) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index has to lie within regions' bounds, or this lookup throws
        // IndexOutOfBoundsException.
        val rowItems = regions[index]

        val colorAsset = AppLocals.LocalExtendColors.current
        val typoAsset = AppLocals.LocalExtendTypography.current

        // The last row gets 20.dp of bottom padding instead of 12.dp. For example, with 3 rows
        // only index 2 gets 20.dp, which closes off the grid.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    bottom = if (index != regions.lastIndex) 12.dp else 20.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            rowItems.forEach { item ->
                val isSelected = selectedKey == item.key
                // selectedKey is compared with ==, so a null selectedKey matches only an item
                // whose key is also null.
                val radioButtonBorder = if (isSelected) {
                    colorAsset.colorResource(R.color.blue_0070F1)
                } else {
                    colorAsset.colorResource(R.color.gray_666666)
                }
                // weight(1f) gives each cell an equal share of the row width. padding comes after
                // the click modifier, so the tap area includes the inner padding.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight()
                        .border(1.dp, radioButtonBorder, CornerShapes.shape6Alt)
                        .clip(CornerShapes.shape6Alt)
                        .noRippleClickable(onClick = SelectAddressClickAction(onSelect, item))
                        .padding(horizontal = 8.dp, vertical = 11.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // onSelect is null, so the radio button handles no taps itself. Selection
                    // changes only through the enclosing cell's click.
                    CommonRadioButton(
                        isSelected = isSelected,
                        onSelect = null,
                        colors = RadioButtonDefaults.colors(
                            selectedColor = colorAsset.colorResource(R.color.blue_0070F1),
                            unselectedColor = colorAsset.colorResource(R.color.gray_DDDDDD),
                            disabledColor = colorAsset.colorResource(R.color.gray_DDDDDD)
                        )
                    )
                    Text(
                        text = item.state,
                        color = colorAsset.colorResource(R.color.black),
                        style = typoAsset.bodyStyles.normal.body2Style170,
                    )
                }
            }

            // 홀수일 때 한쪽만 채워질 경우 2분할 유지를 위해 빈 Spacer 추가
            if (rowItems.size < 2) {
                // In a one-item row this spacer takes the second equal weight, so the lone cell
                // keeps half the width instead of stretching across. An empty row gets just this
                // spacer.
                Spacer(Modifier.weight(1f))
            }
        }
    }
}
