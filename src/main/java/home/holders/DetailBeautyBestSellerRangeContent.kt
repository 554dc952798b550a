/*
 * Draws a horizontally scrolling row of range options, with an optional info icon and a thin rule
 * along the bottom. DetailBeautyBestSellerRangeContent walks item.rangeList and marks as selected
 * the entry whose type equals item.selectedRange. Each entry is drawn by RangeView, which reports
 * taps through onClickRange with the entry and its list index. Nothing here changes the selection,
 * so the highlight moves only when the caller supplies an updated RangeViewObject. The info icon
 * keeps track of its window position so that the popup callback gets both the host View and the
 * icon's coordinates.
 */
package home.holders

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.AppLocals.LocalExtendColors as LocalExtendedColors
import app.ui.theme.AppLocals.LocalExtendTypography as LocalTypography
import net.sytador.common.R
import net.sytador.common.domain.models.home.BeautyBestSellerRange
import net.sytador.common.domain.models.home.RangeViewObject

/**
 * 랭킹 방식 선택 컴포넌트
 */
@Composable
fun DetailBeautyBestSellerRangeContent(
    item: RangeViewObject,
    onClickRange: (itemObject: BeautyBestSellerRange, index: Int) -> Unit,
    onClickGuidePopup: (View, Offset) -> Unit,
    showGuideIcon: Boolean,
) {
    val extendColors = LocalExtendedColors.current
    // LocalView gives the Android View that hosts this composition, not a view for the icon alone;
    // it is handed to onClickGuidePopup as the popup's anchor.
    val guideIconView: View = LocalView.current
    // Holds Offset.Zero until the icon's first layout pass, so a tap before then would report the
    // origin.
    val iconViewPosition: MutableState<Offset> = remember {
        mutableStateOf(Offset.Zero)
    }
    val guideIconInteractionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(extendColors.colorResource(id = R.color.color_FFFFFF)), contentAlignment = Alignment.TopStart
    ) {
        // The 24dp start padding matches the icon's horizontal padding at the other end, so the
        // row and the icon sit the same distance from the edges.
        LazyRow(
            modifier = Modifier
                .wrapContentWidth()
                .height(50.dp),
            contentPadding = PaddingValues(start = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An empty rangeList adds no items, so last() below is never called on an empty list.
            itemsIndexed(item.rangeList) { index, lItem ->
                RangeView(
                    item = lItem,
                    index = index,
                    isSelected = (item.selectedRange == lItem.type),
                    onClickRange = onClickRange
                )
                // Compares by reference, so the divider is added after every entry except the
                // object that is last in the list; with entries A, B, C, the dividers fall between
                // A and B and between B and C.
                if (lItem !== item.rangeList.last()) {
                    Divider(
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .width(1.dp)
                            .height(14.dp)
                            .background(extendColors.colorResource(id = R.color.color_BIL_000000))
                    )
                }
            }
        }

        // The icon is aligned CenterEnd inside the same Box and can overlap the end of the row
        // when the entries are wide.
        if (showGuideIcon) {
            Image(
                painter = painterResource(id = R.drawable.ic_info),
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterEnd)
                    .padding(horizontal = 24.dp)
                    .onGloballyPositioned {
                        // Runs on every layout pass, so a tap always sends the latest window
                        // coordinates, even after scrolling or relayout.
                        iconViewPosition.value = it.positionInWindow()
                    }
                    .clickable(interactionSource = guideIconInteractionSource,
                        indication = null,
                        onClick = {
                            onClickGuidePopup(guideIconView, iconViewPosition.value)
                        }),
                contentDescription = ""
            )
        }
        // Declared last, so this 1dp line is drawn over the row and the icon at the bottom edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(extendColors.colorResource(id = R.color.color_E5E5E5))
                .align(Alignment.BottomCenter)
        )
    }
}

@Composable
fun RangeView(item: BeautyBestSellerRange, index: Int, isSelected: Boolean = false, onClickRange: (itemObject: BeautyBestSellerRange, index: Int) -> Unit) {
    val extendColors = LocalExtendedColors.current
    val typography = LocalTypography.current

    val interactionSource = remember { MutableInteractionSource() }
    // Pressed state feeds the styling below; indication is null, so this styling is the only press
    // feedback.
    val pressed by interactionSource.collectIsPressedAsState()

    // IntrinsicSize.Max makes each entry exactly as wide as its text, so the tap area covers the
    // label and its full row height.
    Box(
        modifier = Modifier
            .width(IntrinsicSize.Max)
            .fillMaxHeight()
            .clickable(interactionSource = interactionSource,
                indication = null,
                onClick = {
                    onClickRange(item, index)
                }), contentAlignment = Alignment.TopStart
    ) {
        // Pressed and selected look the same: the entry uses color_BIL_969696 and bold text if
        // either holds, and color_BIL_242424 with normal weight only when neither holds.
        val textColor = if (!pressed && !isSelected) R.color.color_BIL_242424 else R.color.color_BIL_969696
        val textStyle = if (!pressed && !isSelected) typography.textStyle(14f, FontWeight.Normal) else typography.textStyle(14f, FontWeight.Bold)
        // A null shortTitle shows as empty text, but the entry still takes height and still
        // accepts taps.
        Text(text = item.shortTitle ?: "",
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.Center),
            color = extendColors.colorResource(id = textColor),
            style = textStyle
        )
    }
}
