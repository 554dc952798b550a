/*
 * Renders category chips in rows and shows only the first defaultRow rows unless isExpanded is
 * true. When rowList has more rows than that, a toggle image sits in the bottom-end corner. The
 * code reads isExpanded but never writes it: the toggle only reports the wanted value through
 * onExpanded, so the caller must update the state before the grid changes. Each chip is drawn by
 * SmallCategoryView, which highlights it while pressed or selected and reports clicks with the
 * chip's position inside its row.
 */
package ui.category

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import compose.extension.noRippleClickable
import net.sytador.common.domain.models.common.category.CategoryViewObject
import app.ui.theme.AppLocals
import app.ui.theme.TextStyles

@Composable
fun CommonSmallCategoryContent(
    modifier: Modifier,
    defaultRow: Int,
    isExpanded: MutableState<Boolean>,
    rowList: List<List<CategoryViewObject>>,
    startEndPadding: Dp,
    centerPadding: Dp,
    columnPadding: Dp,
    horizontalPadding: Dp,
    onExpanded: (Boolean) -> Unit,
    onClickCategory: (CategoryViewObject, Int) -> Unit
) {
    val themeColors = AppLocals.LocalExtendColors.current
    // The outer box holds both the padded grid and the Divider, so the Divider is drawn over the
    // bottom edge of the same area rather than below it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(themeColors.colorResource(2131099690))
    ) {

        Box(
            modifier = Modifier
                .padding(vertical = 12.dp, horizontal = startEndPadding)
        ) {

            // When collapsed, take returns at most defaultRow rows: 5 rows with defaultRow 2 shows
            // rows 0 and 1, and 1 row shows just that row. A negative defaultRow makes take throw.
            val rows = if (isExpanded.value) rowList else rowList.take(defaultRow)

            Column(
                modifier = Modifier.padding(horizontal = centerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                rows.forEachIndexed { index, categories ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(columnPadding),
                        verticalAlignment = Alignment.Top
                    ) {
                        // This index shadows the row index, so onClickCategory receives the
                        // position within the row only: the first chip of row 0 and the first chip
                        // of row 1 both report 0.
                        categories.forEachIndexed { index, category ->
                            SmallCategoryView(
                                category,
                                index,
                                horizontalPadding,
                                onClickCategory
                            )
                        }
                    }

                    // lastIndex is taken from the visible rows, so the 8dp gap appears only
                    // between the rows actually drawn; two collapsed rows get one spacer.
                    if (index != rows.lastIndex) {
                        Spacer(
                            modifier = Modifier.height(8.dp)
                        )
                    }
                }
            }

            //전개 타입 버튼
            if (rowList.size > defaultRow) {
                // Aligned BottomEnd inside the padded box, the icon can overlap chips in the last
                // visible row. Which image is shown follows isExpanded.
                Image(
                    painter = painterResource(id = if (isExpanded.value) 2131231429 else 2131231424),
                    contentDescription = "",
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.BottomEnd)
                        .noRippleClickable {
                            // This sends only the negated flag and leaves it to the caller to
                            // store it; without that write the icon and the row count stay as they
                            // are.
                            onExpanded(!isExpanded.value)
                        }
                )
            }
        }

        //카테고리 아래 선
        Divider(
            modifier = Modifier
                .align(Alignment.BottomCenter),
            color = themeColors.colorResource(2131099691)
        )
    }
}

@Composable
fun SmallCategoryView(
    item: CategoryViewObject,
    index: Int,
    horizontalPadding: Dp,
    onClickCategory: (CategoryViewObject, Int) -> Unit
) {
    val themeColors = AppLocals.LocalExtendColors.current
    val typographies = AppLocals.LocalExtendTypography.current

    // remember keeps one interaction source across recompositions, so the pressed state that
    // clickable emits reaches collectIsPressedAsState.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    val isPressed = interactionSource.collectIsPressedAsState()

    val isActive = isPressed.value || item.selected //터치되거나 선택된것은 강조처리

    // clip comes before background so the fill has rounded corners. clickable comes before padding
    // so the padded area is also touchable. With indication null there is no ripple, and the
    // isActive swap of background, text colour and weight is the only press feedback.
    Text(
        text = item.title,
        modifier = Modifier
            .clip(RoundedCornerShape(size = 6.dp))
            .background(
                color = themeColors.colorResource(
                    if (isActive) 2131099703 else 2131099787
                )
            )
            .clickable(interactionSource = interactionSource,
                indication = null,
                onClick = {
                    onClickCategory(item, index)
                })
            .padding(vertical = 6.dp, horizontal = horizontalPadding)
            .defaultMinSize(minHeight = 21.dp)
            .wrapContentHeight(align = Alignment.CenterVertically),
        color = themeColors.colorResource(
            if (isActive) 2131099787 else 2131099696
        ),
        maxLines = 1,
        style = TextStyle(
            fontSize = TextStyles.toSpFromDensity(14.dp),
            fontWeight = if (isActive) FontWeight.Bold else FontWeight.Normal,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
    )
}
