/*
 * Shows a modal bottom sheet of ticket notices. sheet passes the caller's sheet state to
 * ModalBottomSheet and the caller's scroll state to showContent, which draws the body. The body is
 * a scrollable column with a bold heading, a rule as thick as the theme's stroke width, and one
 * small text for each entry of a string array resource. Colours, text styles and sizes come from
 * the app's composition locals, so this must run inside a theme that provides them.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ticket.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import app.point.ModalBottomSheet
import app.ui.theme.AppLocals.LocalExtendColors as extendColors
import app.ui.theme.AppLocals.LocalExtendDimensions as extendDimensions
import app.ui.theme.AppLocals.LocalExtendTypography as extendTypography

/**
 * The caller owns both states, so it can show, hide or scroll the sheet from outside; hideSheet in
 * this package can close it.
 */
@Composable
fun sheet(bottomState: ModalBottomSheetState, contentScrollState: ScrollState) {
    ModalBottomSheet(true, bottomState) {
        showContent(contentScrollState)
    }
}

@Composable
private fun showContent(state: ScrollState = rememberScrollState()) {
    // Reading current takes each value from the nearest provider above this point, and a change to
    // that value recomposes this content.
    val colors = extendColors.current
    val typographies = extendTypography.current
    val spec = extendDimensions.current

    // Scroll comes before padding, so the padding is part of the scrolled content and moves with
    // it instead of staying fixed.
    Column(
        modifier = Modifier
            .verticalScroll(state)
            .padding(start = 24.dp, end = 24.dp, top = 15.dp, bottom = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.ticket),
            color = colors.colorResource(id = R.color.diamond_tarragon),
            style = typographies.textStyle(fontSize = 14f, fontWeight = FontWeight.Bold)
        )
        // The divider is an empty Box whose height is the theme's stroke width and whose colour
        // matches the heading's.
        Box(
            modifier = Modifier
                .padding(top = 10.dp, bottom = 4.dp)
                .height(spec.strokeWidth)
                .fillMaxWidth()
                .background(colors.colorResource(id = R.color.diamond_tarragon))
        )

        // One Text is added per array entry, in resource order; an empty array leaves only the
        // heading and the rule.
        for (text in stringArrayResource(id = R.array.ticket_notice_array_items)) {
            Text(
                text = text,
                modifier = Modifier.padding(top = 8.dp),
                color = colors.colorResource(id = R.color.persian_indigo_text),
                style = typographies.textStyle(fontSize = 11f)
            )
        }
    }
}
