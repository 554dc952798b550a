/*
 * Wraps Material's modal bottom sheet layout in a full-width box that is drawn above its siblings.
 * Caller content goes in a column that fills the width and 80 percent of the height, with an
 * optional small centered drag bar above it. Colors come from the theme colors local, and the
 * bar's thickness comes from the dimensions local.
 */
package app.point

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.ui.theme.AppLocals.LocalExtendDimensions as LocalComponentSpec
import app.ui.theme.AppLocals.LocalExtendColors as LocalThemeColors
import net.sytador.common.R

/**
 * With the default state the sheet starts hidden and the caller holds no reference to open it, so
 * callers that need to show the sheet pass their own remembered state.
 */
@ExperimentalMaterialApi
@Composable
fun ModalBottomSheet(
    showSlideIndicator: Boolean = true,
    state: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    sheetContent: @Composable ColumnScope.() -> Unit
) {
    val themeColors = LocalThemeColors.current
    // zIndex(1f) draws this box over siblings in the same parent that have a lower z-index.
    Box(modifier = Modifier.fillMaxWidth().zIndex(1f)) {

        ModalBottomSheetLayout(
            sheetState = state,
            sheetShape = RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp),
            sheetContent = {
                Column(
                    Modifier.fillMaxWidth().fillMaxHeight(0.8f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The indicator is emitted first, so it sits above the caller's content in the
                    // top-aligned column.
                    if (showSlideIndicator) SlideIndicator()
                    sheetContent()
                }
            },
            scrimColor = themeColors.colorResource(R.color.blacka5),
            sheetBackgroundColor = themeColors.colorResource(R.color.white)
        ) {
        }
    }
}

/**
 * Padding is applied before background, so only the 60 dp bar is tinted and the 12 dp and 15 dp
 * gaps stay clear. The ColumnScope receiver is what allows the horizontal centering.
 */
@Composable
private fun ColumnScope.SlideIndicator() {
    val themeColors = LocalThemeColors.current
    val componentSpec = LocalComponentSpec.current
    Box(
        modifier = Modifier.padding(top = 12.dp, bottom = 15.dp)
            .align(Alignment.CenterHorizontally)
            .background(themeColors.colorResource(R.color.black15))
            .height(componentSpec.outlineWidth)
            .width(60.dp)
    )
}
