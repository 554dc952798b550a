/*
 * Draws a spacer row whose height in dp comes from the view object's padding, inset 15 dp on each
 * side, with any divider pinned to its bottom edge; the public composable only forwards to the
 * private one.
 */
package search.holder

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppLocals
import net.sytador.common.domain.models.search.SearchDividerVO

@Composable
private fun SearchDividerContent(vo: SearchDividerVO) {
    Box(
        modifier = Modifier
            .height(vo.padding.dp)
            .padding(horizontal = 15.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        val colors = AppLocals.LocalExtendColors.current
        // The divider is drawn only when the view object asks for an underline, so otherwise the
        // row is blank space.
        if (vo.hasUnderline) {
            Divider(color = colors.colorResource(2131099729))
        }
    }
}

@Composable
fun SearchDivider(vo: SearchDividerVO) {
    SearchDividerContent(vo)
}
