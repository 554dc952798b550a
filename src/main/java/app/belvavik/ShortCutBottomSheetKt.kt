/*
 * Builds a modal bottom sheet that shows shortcut items in a grid, plus a factory that wraps the
 * sheet as a composable taking a dismiss callback. When the wrapper is invoked with `dismiss`, it
 * remembers a hidden sheet state, listens to the view model's refresh flow and renders
 * ShortCutBottomSheet with that state. The sheet opens itself on first composition and calls
 * `dismiss` once it has settled back to hidden, so the caller is told only after the close
 * animation ends. Tapping a cell calls `dismiss` and then forwards the item's URL. getAllShortCuts
 * produces a list of sample items.
 */
package app.belvavik

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.ui.theme.AppLocals
import net.sytador.common.R
import velravex.holder.ShortCutView
import net.sytador.common.domain.models.module.ShortCutVO
import net.sytador.common.main.velravex.VelraVexViewModel

/**
 * ShortCutDialog is not composable itself. It returns a composable, so viewModel, items and
 * onClickShortCut are captured when this factory runs, and `dismiss` is supplied later by whoever
 * invokes the result.
 */
@OptIn(ExperimentalMaterialApi::class)
fun ShortCutDialog(
    viewModel: VelraVexViewModel,
    items: List<ShortCutVO>,
    onClickShortCut: (url: String) -> Unit
): @Composable ((() -> Unit) -> Unit) {

    // This lambda runs in the caller's composition, so the remembered sheet state lives only while
    // the caller keeps it in the tree.
    return (@Composable { dismiss: () -> Unit ->

        val bottomSheetState =
            rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

        // Hide the sheet on each emission, or dismiss it once it is already hidden
        LaunchedEffect(Unit) {
            // The effect is keyed on Unit, so collection starts once and stays suspended until
            // this lambda leaves composition, which cancels it.
            viewModel.getRefreshFlow().collect {
                // The check uses targetValue, so a sheet still animating open counts as not
                // hidden. hide() only animates; the effect in ShortCutBottomSheet then calls
                // dismiss when currentValue becomes Hidden.
                if (bottomSheetState.targetValue != ModalBottomSheetValue.Hidden) {
                    bottomSheetState.hide()
                } else {
                    // When the sheet is already hidden, currentValue will not change, so the
                    // currentValue effect never reruns; dismiss must be called directly here.
                    dismiss()
                }
            }
        }

        ShortCutBottomSheet(
            items = items,
            onClickShortCut = onClickShortCut,
            bottomSheetState = bottomSheetState,
            dismiss = dismiss
        )
    })
}

@OptIn(
    ExperimentalMaterialApi::class
)
@Composable
fun ShortCutBottomSheet(
    items: List<ShortCutVO>,
    onClickShortCut: (url: String) -> Unit,
    bottomSheetState: ModalBottomSheetState,
    dismiss: () -> Unit
) {

    val colors = AppLocals.LocalExtendColors.current
    val typography = AppLocals.LocalExtendTypography.current
    val configuration = LocalConfiguration.current
    // Starts false so that the currentValue effect, which also runs on first composition while the
    // sheet is still Hidden, does not dismiss before the sheet has opened.
    var dismissCheck by remember { mutableStateOf(false) }

    // Only dismiss once the sheet has been opened and then fully hidden again
    LaunchedEffect(bottomSheetState.currentValue) {
        // The isVisible check also requires that no part of the sheet is still on screen, not just
        // that its settled value is Hidden.
        if (dismissCheck && bottomSheetState.currentValue == ModalBottomSheetValue.Hidden && !bottomSheetState.isVisible) {
            dismiss()
        }
    }

    // This effect runs once. It first marks that opening has begun, then animates the sheet open;
    // show() suspends until the animation finishes.
    LaunchedEffect(key1 = Unit) {
        dismissCheck = true

        // The guard keeps show() from running on a state that is already open or half open.
        if (bottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            bottomSheetState.show()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .zIndex(1f)
    ) {

        // Because content is empty, this layout draws only the scrim and the sheet. The enclosing
        // Box's zIndex(1f) places them above sibling content.
        ModalBottomSheetLayout(
            sheetState = bottomSheetState,
            sheetBackgroundColor = colors.colorResource(R.color.BelvaVikColor),
            scrimColor = colors.colorResource(R.color.Dimm),
            sheetContent = {

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            horizontal = 25.dp,
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // This is the drag handle, 36 by 5 dp. A 2.5 dp radius is half the height, so
                    // the ends are fully round.
                    Box(
                        modifier = Modifier
                            .padding(
                                top = 10.dp
                            )
                            .size(
                                width = 36.dp,
                                height = 5.dp,
                            )
                            .background(
                                colors.colorResource(R.color.BelvaVikIndicatorColor),
                                shape = RoundedCornerShape(2.5.dp)
                            )
                    )

                    Text(
                        text = "カテゴリー",
                        modifier = Modifier
                            .padding(
                                top = 17.dp,
                            )
                            .align(Alignment.Start),
                        color = colors.colorResource(R.color.ButtonTextColor),
                        style = typography.textStyle(
                            fontSize = 15f,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 18.sp
                        )
                    )

                    Box(
                        modifier = Modifier
                            .padding(
                                top = 10.dp
                            )
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(colors.colorResource(R.color.ButtonTextColor))
                    )

                    Column(
                        modifier = Modifier
                            .padding(
                                top = 20.dp,
                            )
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {

                        // Example: a screen 360 dp wide gives 4 columns, so 10 items are chunked
                        // into rows of 4, 4 and 2, and the last row gets 2 spacers.
                        val columnCount = if (configuration.screenWidthDp <= 360) 4 else 5

                        items.chunked(columnCount).forEach { rowItems ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.Top,
                            ) {

                                // Each cell has weight 1f, so all cells in a row share its width
                                // equally no matter how long their titles are.
                                rowItems.forEach { shortcut ->
                                    Box(
                                        modifier = Modifier
                                            .weight(1f)
                                    ) {
                                        // dismiss is called before the URL callback. It removes
                                        // the sheet at once, without the hide animation used by
                                        // the refresh path.
                                        ShortCutView(
                                            item = shortcut,
                                            onClickShortCut = {
                                                dismiss()
                                                onClickShortCut(it)
                                            }
                                        )
                                    }
                                }

                                // Pad an incomplete last row so cells keep the same width
                                repeat(columnCount - rowItems.size) {
                                    // The spacers have the same weight as real cells, so columns
                                    // in a short row line up with the full rows above it.
                                    Spacer(
                                        modifier = Modifier
                                            .weight(1f)
                                    )
                                }
                            }
                        }
                    }

                    // Leaves fixed space below the grid at the bottom edge of the sheet.
                    Spacer(
                        modifier = Modifier
                            .height(30.dp)
                    )
                }
            },
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            content = {}
        )
    }
}

/**
 * Returns 18 items, the two default entries repeated nine times. Each repeat calls
 * getDefaultShortCuts again, so every element is a separately constructed ShortCutVO.
 */
fun getAllShortCuts(): List<ShortCutVO> {
    return buildList {
        repeat(9) {
            addAll(getDefaultShortCuts())
        }
    }
}

/**
 * Builds a new two-element list on each call. Both entries share the same image and link URLs and
 * differ only in title.
 */
private fun getDefaultShortCuts(): List<ShortCutVO> {
    return buildList {
        ShortCutVO(
            "コスメ集",
            "https://img.shop.example/brand_logo/sample-logo.png",
            "https://www.shop.example/Mobile/Brand/BrandShop.aspx?brand_no=1000000001"
        ).run {
            // Inside run, `this` is the new ShortCutVO, while add resolves to the list of the
            // enclosing buildList, so this line appends the item.
            add(this)
        }

        ShortCutVO(
            "サンプルサンプルサンプルサンプル",
            "https://img.shop.example/brand_logo/sample-logo.png",
            "https://www.shop.example/Mobile/Brand/BrandShop.aspx?brand_no=1000000001"
        ).run {
            add(this)
        }
    }
}
