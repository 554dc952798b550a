package app.ui.theme

import androidx.compose.ui.unit.dp

class Spacing2 {
    val spacing10 = 10.dp
    val spacing12 = 12.dp
    val spacing16 = 16.dp
    val spacing20 = 20.dp
    private val spacing24 = 24.dp
    val spacing32 = 32.dp
    val spacing4 = 4.dp
    private val spacing5 = 5.dp
    val spacing6 = 6.dp
    private val spacing64 = 64.dp
    val spacing8 = 8.dp

    // Spacing by size, for callers that name the step rather than the value.
    val extraSmall = 4.dp
    val small = 8.dp
    val medium = 12.dp
    val large = 16.dp
    val extraLarge = 24.dp

    // Page insets of a content block.
    val horizontal = 16.dp
    val vertical = 16.dp

    /** Gap above a block that follows a header. */
    val top = 12.dp
    /** Gap between the cards of a row. */
    val itemGap = 8.dp

    /** Start inset of a module's title row (its end inset is 15 dp). */
    val rowStart = 15.dp
    /** Gap between a title row's leading icon and its text. */
    val textStart = 6.dp
}
