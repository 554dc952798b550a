/*
 * Draws a collapsible picker: a bordered header with the title and an up or down arrow and, while
 * expanded, a scrollable list of the given strings beneath it. It holds no state of its own. The
 * caller owns expanded and must feed back the value passed to onExpandedChange, or taps change
 * nothing. Picking an item only reports it through onItemSelected, so collapsing after a choice is
 * also left to the caller.
 */
package net.sytador.common.views.option

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import compose.extension.noRippleClickable
import net.sytador.common.R
import app.ui.theme.CornerShapes
import app.ui.theme.TextStyles
import app.ui.theme.ThemeColors

/**
 * 옵션 컴포넌트
 *
 * expandable option list
 *
 **/

@Composable
fun OptionSelector(
    title: String,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    items: List<String>,
    onItemSelected: (String) -> Unit,
    colorSet: ThemeColors
) {
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When expanded, the header's bottom corners become square so it meets the list, whose top
        // corners are square, as one outline. When collapsed, all four corners are rounded by 3dp.
        Box(
            Modifier
                .fillMaxWidth()
                .border(
                    BorderStroke(0.5.dp, colorSet.colorResource(R.color.grey_border_box)),
                    RoundedCornerShape(3.dp, 3.dp, if (expanded) 0.dp else 3.dp, if (expanded) 0.dp else 3.dp)
                )
                .clip(CornerShapes.shape4)
                .noRippleClickable {
                    // Requests the opposite of the current state; for example, a tap while
                    // expanded reports false.
                    onExpandedChange(!expanded)
                },
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorSet.colorResource(R.color.white))
                    .padding(top = 13.dp, bottom = 13.dp, start = 12.dp, end = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Text size is 12dp converted to sp through TextStyles, the same as the item rows.
                Text(
                    title,
                    style = TextStyle(
                        colorSet.colorResource(R.color.grey_text_normal),
                        TextStyles.toSpFromDensity(12.dp)
                    )
                )

                // The arrow points up while expanded and down while collapsed, following the same
                // flag as the border.
                Image(
                    painter = painterResource(
                        if (expanded) R.drawable.icon_option_up_active_grey else R.drawable.icon_option_down_active_grey
                    ),
                    contentDescription = "",
                    Modifier
                        .size(20.dp)
                )
            }
        }

        if (expanded) {
            // The list grows with its items up to 246dp. Beyond that it stays at 246dp and scrolls
            // vertically, with the scroll position remembered across recompositions.
            Column (
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        BorderStroke(0.5.dp, colorSet.colorResource(R.color.grey_border_box)),
                        RoundedCornerShape(0.dp, 0.dp, 3.dp, 3.dp)
                    )
                    .background(colorSet.colorResource(R.color.white))
                    .heightIn(max = 246.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Duplicate strings give separate rows that report the same value, so the callback
                // cannot tell them apart.
                items.forEach {
                    // clickable comes before padding, so the whole padded row, not just the
                    // glyphs, is the touch target, and unlike the header it shows a ripple.
                    Text(
                        it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onItemSelected(it) }
                            .padding(12.dp, 12.dp, 0.dp, 12.dp),
                        style = TextStyle(
                            color = colorSet.colorResource(R.color.grey_text_normal),
                            fontSize = TextStyles.toSpFromDensity(12.dp)
                        )
                    )
                }
            }
        }
    }
}
