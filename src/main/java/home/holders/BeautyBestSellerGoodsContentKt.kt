/*
 * Draws one best-seller goods card on a full-width tinted background, with 24dp side padding and
 * no vertical padding. Every item, wish and click argument goes unchanged to SectionGoodsCard at
 * the itemRank98 card size, so this function adds only the surrounding box and its color.
 */
package home.holders

import net.sytador.common.R
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.goods.card2.SectionGoodsCard
import app.ui.theme.AppLocals
import app.ui.theme.ItemCardStyles
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.module.viewmodel.TooltipHost

@Composable
fun DetailBeautyBestSellerGoodsContent(
    item: SectionGoodsItemViewObject,
    index: Int,
    wishList: List<String>,
    onClickItem: (item: SectionGoodsItemViewObject, position: Int) -> Unit,
    onClickWish: (isWish: Boolean, gdNo: String, imageUrl: String) -> Unit,
    onLongClickWish: (wish: Boolean, gdNo: String, type: String, cpsYn: String, imageUrl: String, context: Context, isArtReq: Boolean) -> Unit,
    tooltipProvider: TooltipHost,
    listState: LazyListState = rememberLazyListState(),
) {
    // The extended palette is read from a composition local, so the color below comes from the
    // enclosing AppLocals provider that the holder's bindGoods sets up around this call.
    val colors = AppLocals.LocalExtendColors.current
    // 전체 배경 yellow_f5f6e0
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.colorResource(id = R.color.yellow_f5f6e0))
            .padding(horizontal = 24.dp, vertical = 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The card receives wishList exactly as the caller passes it. Recomposing with a new list
        // is therefore what refreshes the card's wish display, and itemRank98 sets the card size
        // used for this section.
        SectionGoodsCard(
            item = item,
            index = index,
            wishList = wishList,
            onClickItem = onClickItem,
            onClickWish = onClickWish,
            onLongClickWish = onLongClickWish,
            tooltipProvider = tooltipProvider,
            itemGoodsSize = ItemCardStyles.itemRank98
        )
    }
}
