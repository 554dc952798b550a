/*
 * Draws a seller shop notice board as a vertically stacked list of single-line notice rows using
 * Jetpack Compose. The layout function picks which notices to show, draws a divider between rows
 * and hands each row its position. Each row uses that position to choose its corner rounding, and
 * whether to draw the leading icon and the expand/collapse chevron. The list object supplies the
 * expanded flag. The caller's callbacks receive the item when a row is clicked and the requested
 * expanded state when the chevron is clicked. The two public functions only forward their
 * arguments to the private drawing functions.
 */
package sellershop.ui

import net.sytador.common.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.ui.theme.AppLocals.LocalExtendColors as LocalExtendedColors
import app.ui.theme.AppLocals.LocalExtendDimensions as LocalExtendedSpecs
import app.ui.theme.AppLocals.LocalExtendTypography as LocalExtendedTypography

import net.sytador.common.move.domain.models.sellershop.SellerShopNoticeListObject
import net.sytador.common.move.domain.models.sellershop.ShopNoticeViewObject

/**
 * Renders one notice row. Position flags shape it: only the first row gets the icon and the
 * chevron toggle, and the rounded corners depend on both first and last.
 */
@Composable
private fun drawNoticeItem(
    item: ShopNoticeViewObject,
    isFirst: Boolean,
    isLast: Boolean,
    expanded: Boolean,
    showToggle: Boolean,
    onToggle: (Boolean) -> Unit,
    onItemClick: (ShopNoticeViewObject) -> Unit
) {
    val expandedSpec = LocalExtendedSpecs.current
    val extendedColors = LocalExtendedColors.current
    val localExtendedTypography = LocalExtendedTypography.current

    // When the list has a single row, isFirst and isLast are both true, so all four corners get
    // 8dp. A middle row gets 0dp on every corner.
    val leadingRadius = if (isFirst) 8.dp else 0.dp
    val trailingRadius = if (isLast) 8.dp else 0.dp

    // The row click and the chevron click share this one interaction source, and it is remembered
    // so it survives recomposition; indication = null means neither click shows a visual ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // 가장 첫번째(isFirst)면 상단만 Round 8dp
    // 가장 마지막(isLast)면 하단만 Round 8dp
    val rowItemModifier = Modifier
        .fillMaxWidth()
        .height(expandedSpec.colorSpec.searchHeight)
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                onItemClick(item)
            }
        )
        .clip(
            RoundedCornerShape(
                topStart = leadingRadius,
                topEnd = leadingRadius,
                bottomStart = trailingRadius,
                bottomEnd = trailingRadius
            )
        )
        .background(extendedColors.colorResource(R.color.white_a98))
        .padding(expandedSpec.colorSpec.searchPadding)

    Row(
        modifier = rowItemModifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon box keeps its fixed size even when it is empty, so titles on later rows start
        // at the same horizontal offset as the first row's title.
        Box(
            modifier = Modifier.size(expandedSpec.colorSpec.iconGap),
            contentAlignment = Alignment.TopStart
        ) {
            if (isFirst) {
                Image(
                    painter = painterResource(id = R.drawable.bg_banner_notice_ic),
                    contentDescription = ""
                )
            }
        }

        Spacer(modifier = Modifier.width(expandedSpec.spacing.small))

        // weight(1f) lets the title take whatever width the icon and chevron boxes leave. Long
        // titles are cut to one line with an ellipsis.
        Text(
            text = item.title,
            color = extendedColors.colorResource(R.color.text_primary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = localExtendedTypography.materialTypo.body1,
            modifier = Modifier.weight(1f)
        )

        // The chevron box is always laid out, so every row reserves the same trailing space. It
        // can be clicked only on the first row when showToggle is true, and it reports the
        // opposite of the current expanded value.
        Box(
            modifier = Modifier
                .size(expandedSpec.colorSpec.dividerSpacing)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = isFirst && showToggle,
                    onClick = {
                        // 클릭 시 닫기, 열기 처리.
                        onToggle(!expanded)
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            if (isFirst && showToggle) {
                // The chevron points up while the list is expanded and down while it is collapsed.
                val nextToggleImg = if (expanded) {
                    R.drawable.ic_chevron_up
                } else {
                    R.drawable.ic_chevron_down
                }

                Image(
                    painter = painterResource(id = nextToggleImg),
                    contentDescription = ""
                )
            }
        }
    }
}

/**
 * Builds the notice column. With singleItem it keeps only the notice at position index; otherwise
 * it keeps the whole list.
 */
@Composable
private fun drawNoticeLayout(
    singleItem: Boolean,
    index: Int,
    noticeList: SellerShopNoticeListObject,
    showToggle: Boolean,
    onToggle: (Boolean) -> Unit,
    onItemClick: (ShopNoticeViewObject) -> Unit
) {
    val expandedSpec = LocalExtendedSpecs.current
    val extendedColors = LocalExtendedColors.current

    val wrapper = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(extendedColors.colorResource(R.color.layoutBackground))
        .padding(expandedSpec.colorSpec.listPadding)

    Column(
        modifier = wrapper,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Example: with 5 notices, singleItem = true and index = 2, drawList holds only the third
        // notice, which becomes both first and last. An index outside 0..4 yields an empty list
        // and draws no rows.
        val drawList = if (singleItem) {
            noticeList.notice.filterIndexed { idx, _ ->
                idx == index
            }
        } else {
            noticeList.notice
        }

        drawList.forEachIndexed { idx, item ->
            // 첫번째 요소를 제외한 모든 요소 위에 구분선을 그린다.
            val isFirst = idx == 0
            if (isFirst.not()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(expandedSpec.strokeWidth)
                        .background(extendedColors.colorResource(R.color.tile_border))
                )
            }

            // Only the last row of drawList, not of the full notice list, gets the rounded bottom
            // corners.
            val isLast = idx == drawList.lastIndex

            // Every row receives the same expanded value from the list object, but only the first
            // row uses it to pick its chevron.
            drawNoticeItem(
                item = item,
                isFirst = isFirst,
                isLast = isLast,
                expanded = noticeList.expanded,
                showToggle = showToggle,
                onToggle = onToggle,
                onItemClick = onItemClick
            )
        }
    }
}

/**
 * Public entry point for a single row; it passes every argument through unchanged.
 */
@Composable
fun noticeItem(
    item: ShopNoticeViewObject,
    isFirst: Boolean,
    isLast: Boolean,
    expanded: Boolean,
    showToggle: Boolean,
    onToggle: (Boolean) -> Unit,
    onItemClick: (ShopNoticeViewObject) -> Unit
) {
    drawNoticeItem(
        item, isFirst, isLast, expanded, showToggle, onToggle, onItemClick
    )
}

/**
 * Public entry point for the whole notice block; it passes every argument through unchanged.
 */
@Composable
fun noticeLayout(
    singleItem: Boolean,
    index: Int,
    noticeList: SellerShopNoticeListObject,
    showToggle: Boolean,
    onToggle: (Boolean) -> Unit,
    onItemClick: (ShopNoticeViewObject) -> Unit
) {
    drawNoticeLayout(
        singleItem, index, noticeList, showToggle, onToggle, onItemClick
    )
}
