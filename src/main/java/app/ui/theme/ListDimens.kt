/*
 * Open set of list spacing constants built around two base gaps, gapLarge and gapSmall, which many
 * of the later paddings reuse.
 */
package app.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

open class ListDimens {
    //间距
    val gapLarge = 30.dp
    //间隙
    val gapSmall = 15.dp
    /**
     * Two-argument form gives 15dp left and right and 30dp top and bottom; the gaps must stay
     * declared above, since initializers run in order.
     */
    val contentPadding = PaddingValues(gapSmall, gapLarge)
    /**
     * Four values in start, top, end, bottom order: 15, 30, 15 and 5dp.
     */
    val itemPadding = PaddingValues(gapSmall, gapLarge, gapSmall, 5.dp)

    val itemSize = DpSize(140.dp, 171.dp)
    //图标大小
    val iconSize = 66.dp
    //线条宽度
    val borderWidth = 2.dp
    val topSpacing = 32.dp
    val bottomSpacing = 30.dp
    //头部边距
    val titlePadding = PaddingValues(start = gapSmall, top = 17.dp, end = 40.dp, bottom = 10.dp)
    val subtitlePadding = PaddingValues(horizontal = gapSmall, vertical = 10.dp)
    val footerPadding = PaddingValues(gapSmall)
    val titleSpacing = 13.dp
    private val rowSpacing = 24.dp
    val buttonHeight = 40.dp
    val labelSpacing = 18.dp
    val sectionPadding = PaddingValues(horizontal = 16.dp)
    val headerPadding = PaddingValues(start = gapSmall, top = gapLarge, end = gapSmall)
    val minHeight = 40.dp
    val maxHeight = 70.dp


}
