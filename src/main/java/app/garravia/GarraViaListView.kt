/*
 * Lays out GarraViaVO labels through GarraViaView in one of three arrangements. GarraViaListView
 * chooses a Column or a Row from a boolean and passes size, highlight, compact and border settings
 * down. GarraViaListOriented takes a TextStyle and a GarraViaDirection and can also wrap items in
 * a FlowRow. Both turn the Int spacing into dp gaps between items.
 */
package app.garravia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import net.sytador.common.domain.models.module.GarraViaVO

/**
 * An empty list gives an empty Column or Row. A list of three items shows only the first two.
 */
@Composable
internal fun GarraViaListView(item: List<GarraViaVO>,
                                 labelSize: Float,
                                 highlighted: Boolean,
                                 spacing: Int,
                                 compact: Boolean,
                                 bordered: Boolean,
                                 isVerticalMode: Boolean) {
    // Shows at most the first two labels, stacked or side by side
    if (isVerticalMode) {
        Column (verticalArrangement = Arrangement.spacedBy(spacing.dp),
            horizontalAlignment = Alignment.Start) {
            // Each slot is guarded separately, so a one-item list draws one view and never indexes
            // out of range.
            item.firstOrNull()?.let { GarraViaView(it, labelSize, highlighted, compact, bordered) }
            item.getOrNull(1)?.let { GarraViaView(it, labelSize, highlighted, compact, bordered) }
        }
    } else {
        Row (horizontalArrangement = Arrangement.spacedBy(spacing.dp),
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .height(IntrinsicSize.Max)
        ) {
            // Row children get an extra true argument that the Column children do not.
            item.firstOrNull()?.let { GarraViaView(it, labelSize,highlighted, compact, bordered, true) }
            item.getOrNull(1)?.let { GarraViaView(it, labelSize,highlighted, compact, bordered, true) }
        }
    }
}

/**
 * The opt-in is required because FlowRow belongs to the experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun GarraViaListOriented(item: List<GarraViaVO>,
                                     style: TextStyle,
                                     spacing: Int,
                                     highlighted: Boolean,
                                     compact: Boolean,
                                     orientation: GarraViaDirection) {

    // VERTICAL and HORIZONTAL are limited to two items, and any other direction shows every item.
    // With five items, VERTICAL draws two while the FlowRow draws all five.
    if (orientation == GarraViaDirection.VERTICAL) {
        Column (verticalArrangement = Arrangement.spacedBy(spacing.dp),
            horizontalAlignment = Alignment.Start) {
            // This overload takes a TextStyle, and compact comes before highlighted here, unlike
            // in GarraViaListView.
            item.firstOrNull()?.let { GarraViaView(it, style, compact, highlighted) }
            item.getOrNull(1)?.let { GarraViaView(it, style, compact, highlighted) }
        }
    } else if (orientation == GarraViaDirection.HORIZONTAL) {
        // Sized to its tallest label, like the row in GarraViaListView.
        Row (horizontalArrangement = Arrangement.spacedBy(spacing.dp),
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .height(IntrinsicSize.Max)) {
            item.firstOrNull()?.let { GarraViaView(it, style, compact, highlighted, true) }
            item.getOrNull(1)?.let { GarraViaView(it, style, compact, highlighted, true) }
        }
    } else {
        // Any other orientation wraps all labels
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(spacing.dp),
            verticalArrangement = Arrangement.spacedBy(spacing.dp),
        ) {
            // The same spacing applies between items and between wrapped lines.
            item.forEach { GarraViaView(it, style, compact, highlighted) }
        }
    }
}
