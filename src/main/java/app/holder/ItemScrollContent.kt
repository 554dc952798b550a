/*
 * Lays out a horizontal row of goods cards with Compose. Only the SectionGoodsItemViewObject
 * entries of data are shown, each as a sectionGoodsGridView. Every card gets the String entries of
 * itemsState, the click handler, the wish handlers and the analytics string.
 */
package app.holder

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.goods.card2.SectionGoodsGridView as sectionGoodsGridView
import app.ui.theme.AppLocals.LocalExtendColors
import net.sytador.common.R
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject

/**
 * Entries of any other type in data or itemsState are dropped without error. A null analyticsDTO
 * becomes an empty analytics string. The wish callback is wrapped so a null gdNo reaches
 * wishHandler as an empty string.
 */
@Composable
fun ItemScrollContent(
    data: List<Any>,
    itemsState: List<Any>,
    itemClickHandler: (SectionGoodsItemViewObject, Int) -> Unit,
    wishHandler: (Boolean, String, String, String, String) -> Unit,
    wishTypeHandler: (Boolean, String, String, String, String, String, Context, Boolean) -> Unit,
    listState: LazyListState = rememberLazyListState(),
    analyticsDTO: AnalyticsDTO?
) {
    // The background color is resolved through the extended colors of the current composition, so
    // it follows the active theme.
    val themeColor = LocalExtendColors.current
    // Padding comes before defaultMinSize, so the 257dp minimum applies inside the 16dp vertical
    // padding and the row is at least 289dp tall; the background is drawn before the padding, so
    // it fills the padded area too.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(themeColor.colorResource(id = R.color.color_f9f9f9))
            .padding(vertical = 16.dp)
            .wrapContentHeight()
            .defaultMinSize(minHeight = 257.dp),
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        contentPadding = PaddingValues(horizontal = 16.dp)
    ) {
        // LazyRow keys must be unique or Compose throws. So the position is part of each key,
        // which keeps items with a null or repeated gdNo apart.
        itemsIndexed(
            data.filterIsInstance<SectionGoodsItemViewObject>(), key = { index, item ->
                "$index:${item.gdNo ?: ""}"
            },
        ) { index, item ->
            val analytics = analyticsDTO?.analytics ?: ""
            // The wish list holds the gdNo strings the wish view model observes.
            sectionGoodsGridView(item, index, itemsState.filterIsInstance<String>(), itemClickHandler,
                { isWish, gdNo, cpsYn, imageUrl, label -> wishHandler(isWish, gdNo ?: "", cpsYn, imageUrl, label) },
                wishTypeHandler, analytics)
        }
    }
}
