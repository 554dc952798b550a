package app.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * Dimensions of a coupon card row (ComponentSpec.stateLayerSpec): the padding around the card
 * and the fixed height of its row (also the gap kept when there is no coupon).
 */
class CardDimens {
    val padding = PaddingValues(horizontal = 15.dp)
    val height = 70.dp
}
