/*
 * Draws a single-line label for a GarraViaVO that may be null. The float-size overload builds a
 * TextStyle from the theme's extended typography and passes it to the TextStyle overload. That
 * overload wraps the label in a Box that either fills the height or has its own rounded
 * translucent background. It then draws the chosen title over the item's background color and ends
 * overflow with an ellipsis.
 */
package app.garravia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.AppLocals
import app.util2.AppUtils
import net.sytador.common.domain.models.module.GarraViaVO

@Composable
fun GarraViaView(garraVia: GarraViaVO?, fontSize: Float, bold: Boolean,
                useShortTitle: Boolean, light: Boolean, fillHeight: Boolean = false) {
    val typographies = AppLocals.LocalExtendTypography.current
    val fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal
    val textStyle = typographies.textStyle(fontSize, fontWeight)
    GarraViaView(garraVia, textStyle, useShortTitle, light, fillHeight)
}

@Composable
fun GarraViaView(garraVia: GarraViaVO?, style: TextStyle, useShortTitle: Boolean, light: Boolean, fillHeight: Boolean = false) {
    val colors = AppLocals.LocalExtendColors.current
    // With fillHeight the wrapper has no background of its own; otherwise light picks the denser
    // white tint over the faint one.
    val bgModifier = if(fillHeight)
        Modifier.fillMaxHeight()
    else
        Modifier.background(
            color = colors.parseColor(AppUtils.toHexColor(if(light) "#ffffffE6" else "#ffffff12")),
            shape = RoundedCornerShape(2.dp)
        )
    // Full-height boxes center the label vertically, while compact ones keep it at the top start.
    val alignment = if(fillHeight) Alignment.CenterStart else Alignment.TopStart

    Box(modifier = bgModifier,contentAlignment = alignment) {
        // A null item or missing bgColor falls back to a default faint tint.
        val bgLabelColor = garraVia?.bgColor ?: "#4E83EB12"
        // A null item or missing title gives an empty string, so only the padded background is
        // drawn.
        val title: String = if (useShortTitle) garraVia?.shortTitle ?: "" else garraVia?.title ?: ""

        Text(
            modifier = Modifier
                .background(
                    color = colors.parseColor(AppUtils.toHexColor(bgLabelColor)),
                    shape = RoundedCornerShape(2.dp)
                )
                .padding(horizontal = 4.dp, vertical = 2.dp),
            text = title,
            color = colors.parseColor(garraVia?.color),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style
        )
    }
}
