/*
 * Draws a full-width title that prompts the user to choose a state or province, shown as a
 * lazy-list item. invoke only forwards to the private renderTitle. renderTitle reads the extended
 * color and typography locals and renders the string resource in gray.
 */
package net.sytador.common.newweb.delivery

import net.sytador.common.R
import app.ui.theme.AppLocals
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

object RegionTitleLambda {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        renderTitle(scope)
    }

    /**
     * 지역 시/도 선택 텍스트 렌더링
     */
    @Composable
    private fun renderTitle(scope: LazyItemScope) {
        val colorAsset = AppLocals.LocalExtendColors.current
        val typoAsset = AppLocals.LocalExtendTypography.current

        // The 20.dp start and end padding matches the horizontal padding of the
        // RegionRadioGridItems rows, so the title lines up with the cells.
        Text(
            text = stringResource(R.string.choose_state_prov),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 10.dp),
            color = colorAsset.colorResource(R.color.gray_666666),
            style = typoAsset.headerStyles.regular.getTitle2_120(),
        )
    }
}
