/*
 * Draws one goods card with 24 dp of horizontal padding, or nothing when the item is null. It
 * passes the wish list, the click callbacks and the tooltip host straight through to
 * SectionGoodsCard.
 */
package home.holders

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.goods.card2.SectionGoodsCard
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.module.viewmodel.TooltipHost

@Composable
fun renderGoodsContent(
    item: SectionGoodsItemViewObject?,
    wishList: List<String>,
    onItemClick: (SectionGoodsItemViewObject, Int) -> Unit,
    onWishClick: (Boolean, String, String) -> Unit,
    onWishToggle: (Boolean, String, String, String, String, Context, Boolean) -> Unit,
    tooltipHost: TooltipHost
) {
    // Returning early emits no layout, so a null row takes up no space.
    item ?: return

    Box(
        modifier = Modifier
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // onWishClick becomes the card's tap wish action and onWishToggle its long-press action.
        SectionGoodsCard(
            item = item,
            index = item.rowNumber?.toIntOrNull() ?: 0,
            wishList = wishList,
            onClickItem = onItemClick,
            onClickWish = onWishClick,
            onLongClickWish = onWishToggle,
            tooltipProvider = tooltipHost
        )
    }
}
