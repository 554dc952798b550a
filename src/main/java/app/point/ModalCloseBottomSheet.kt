package app.point

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppLocals
import compose.extension.noRippleClickable
import net.sytador.common.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun modalCloseBottomSheet(
    showIndicator: Boolean = true,
    title: String? = "",
    state: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    fixedHeight: Boolean = false,
    onClose: () -> Unit,
    sheetContent: @Composable ColumnScope.() -> Unit
) {
    val customColors = AppLocals.LocalExtendColors.current
    val customDimensions = AppLocals.LocalExtendDimensions.current
    val customTypography = AppLocals.LocalExtendTypography.current
    // Sheet height limit is 80% of the screen height in dp; on an 800dp-tall screen that is 640dp.
    // Despite the name, it serves as the exact height when fixedHeight is true and as the upper
    // bound otherwise.
    val minHeightDp = LocalConfiguration.current.screenHeightDp.dp * 0.8f
    // With fixedHeight, the column always takes the full 80% height. Otherwise it wraps its
    // content and is capped at that height, so short content gives a short sheet.
    val modalBottomSheetModifier = if (fixedHeight) {
        Modifier
            .background(customColors.colorResource(R.color.bg_level_3))
            .fillMaxWidth()
            .height(minHeightDp)
    } else {
        Modifier
            .background(customColors.colorResource(R.color.bg_level_3))
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(max = minHeightDp)
    }

    // zIndex(1f) draws this box above siblings that keep the default zIndex in the same parent, so
    // the scrim and sheet cover them.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .zIndex(1f),
        contentAlignment = Alignment.TopStart
    ) {
        // Showing and hiding come only from state: the layout's own content lambda is empty, so
        // only the scrim and the sheet are drawn. The caller opens the sheet through the state it
        // passes in.
        ModalBottomSheetLayout(
            sheetContent = {
                Column(
                    modifier = modalBottomSheetModifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The drag pill goes above the header when showIndicator is true; otherwise
                    // the header starts at the column's top.
                    if (showIndicator) {
                        slideIndicator(this)
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 19.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // A null or empty title draws no text, and the default is "", so by
                        // default only the close icon sits in the header row.
                        if (!title.isNullOrEmpty()) {
                            Text(
                                text = title,
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(horizontal = customDimensions.spacing.horizontal),
                                color = customColors.colorResource(R.color.text_primary),
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                                style = customTypography.captionStyles.normal.caption1Style150
                            )
                        }
                        // The close icon is pinned to the row's end whether or not a title is
                        // shown. Its click only invokes onClose; nothing here changes state, so
                        // hiding the sheet is left to the caller.
                        Image(
                            painter = painterResource(R.drawable.ic_x),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .size(32.dp)
                                .align(Alignment.CenterEnd)
                                .noRippleClickable {
                                    onClose.invoke()
                                }
                        )
                    }
                    // Caller content runs in the same ColumnScope after the header, so it stacks
                    // below the header and shares the column's height limit.
                    sheetContent.invoke(this)
                }
            },
            sheetState = state,
            sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
            sheetBackgroundColor = customColors.colorResource(R.color.decoration_separators),
            scrimColor = customColors.colorResource(R.color.bg_regular_scrim_level_3)
        ) {
        }
    }
}

/**
 * Takes a ColumnScope because align(Alignment.CenterHorizontally) is only available inside a
 * column scope.
 */
@Composable
private fun drawSlideIndicator(scope: ColumnScope) {
    val customColors = AppLocals.LocalExtendColors.current
    scope.apply {
        // A 36×5dp pill with a 2.5dp corner radius, which is half its height, so both ends are
        // fully round.
        Box(
            modifier = Modifier
                .padding(top = 11.dp)
                .size(width = 36.dp, height = 5.dp)
                .align(Alignment.CenterHorizontally)
                .background(
                    color = customColors.colorResource(R.color.bg_level_5_generic),
                    shape = RoundedCornerShape(2.5.dp)
                )
        )
    }
}

/**
 * Public entry point that only forwards the caller's ColumnScope to the private drawing function.
 */
@Composable
fun slideIndicator(scope: ColumnScope) = drawSlideIndicator(scope)
