/*
 * Shows a recommendation section: a title row followed by a horizontally scrolling row of goods
 * cards, on a light gray background. Before layout, the cards are built once through
 * ComposeWidgets.rememberMeasuredMaxHeight, and the height it returns becomes the row's fixed
 * height. Every card, whether measured or shown, is built the same way. Each card's wish callbacks
 * are wrapped so the caller also receives that item's GAProductType.
 */
package app.garravia

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.goods.card2.NewGoodsGridView
import app.point.ComposeWidgets
import app.ui.theme.AppLocals
import app.ui.theme.ItemCardStyles
import net.sytador.common.R
import net.sytador.common.domain.models.goods.NewGoodsViewObject

/**
 * Passes wishList to each card unchanged. The card's short wish callback gets the item's
 * GAProductType as a fourth argument. In the long-press callback, GAProductType goes in as the
 * fourth argument and a fixed empty string as the fifth, and the card's other values shift back to
 * keep their order.
 */
@Composable
fun WishRecommendContent(
    imageUrl: String,
    items: List<NewGoodsViewObject>,
    wishList: List<String>,
    onClickShortcuts: () -> Unit,
    onClickItem: (NewGoodsViewObject, Int) -> Unit,
    onClickWish: (Boolean, String, String, String) -> Unit,
    onLongClickWish: (Boolean, String, String, String, String, String, String, Context, Boolean) -> Unit,
) {
    // Theme values are read from composition locals, so this must run inside a composition that
    // provides them.
    val extendDimens = AppLocals.LocalExtendDimensions.current
    // Used only as the outer Box padding, on all four sides.
    val defaultSpacing = extendDimens.shapeSpec.spacing
    val extendColors = AppLocals.LocalExtendColors.current

    // Measures the tallest item so the row can be given a fixed height
    val listHeight = ComposeWidgets.rememberMeasuredMaxHeight(items.size, imageUrl + items.size) { index, isPadding ->
        items.getOrNull(index)?.let { obj ->
            NewGoodsGridView(obj, index, wishList, onClickItem = onClickItem,
                onClickWish = { isWish, gdNo, imageUrl -> onClickWish(isWish, gdNo, imageUrl, obj.GAProductType) },
                onLongClickWish = { isWish, gdNo, type, cpsYn, imageUrl, context, isCheckDouble ->
                    onLongClickWish(isWish, gdNo, type, obj.GAProductType, "", cpsYn, imageUrl, context, isCheckDouble)
                },
                goodsSize = ItemCardStyles.item2p5cols140)
        }
    }

    // The background comes before padding in the chain, so the gray also fills the padded border
    // around the content.
    Box(
        modifier = Modifier
            .background(extendColors.colorResource(R.color.light_gray_color))
            .padding(defaultSpacing)
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            RecommendTitle(imageUrl, onClickShortcuts)

            // The height is fixed to the measured value rather than wrapped. The 20dp content
            // padding insets the first and last cards, while spacedBy puts a gap only between
            // cards.
            LazyRow(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .height(listHeight),
                horizontalArrangement = Arrangement.spacedBy(extendDimens.spacing.spacing12),
                contentPadding = PaddingValues(horizontal = 20.dp)
            ) {
                // Build these cards the same way as the measured ones above, with the same style,
                // because the row's height comes from that measurement and a taller card here
                // would be clipped.
                itemsIndexed(items) { index, obj ->
                    NewGoodsGridView(
                        obj, index, wishList, onClickItem = onClickItem,
                        onClickWish = { isWish, gdNo, imageUrl -> onClickWish(isWish, gdNo, imageUrl, obj.GAProductType) },
                        onLongClickWish = { isWish, gdNo, type, cpsYn, imageUrl, context, isCheckDouble ->
                            onLongClickWish(isWish, gdNo, type, obj.GAProductType, "", cpsYn, imageUrl, context, isCheckDouble)
                        },
                        goodsSize = ItemCardStyles.item2p5cols140)
                }
            }
        }
    }
}
