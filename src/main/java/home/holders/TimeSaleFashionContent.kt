/*
 * Shows a titled, horizontally scrolling row of goods cards on a tinted, padded background.
 * PageContentFor draws each card and is also used to measure them. The tallest measured height,
 * cached in heightCacheable under key, fixes the row's height. Click, wish and long-press
 * callbacks pass unchanged to every card.
 */
package home.holders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.goods.card2.SectionGoodsGridView as sectionGoodsGridView
import app.point.SizeStore
import app.point.ComposeWidgets.rememberCachedMeasuredMaxHeightWithItems
import app.ui.theme.AppLocals.LocalExtendColors
import app.ui.theme.AppLocals.LocalExtendDimensions
import app.ui.theme.AppLocals.LocalExtendTypography

import net.sytador.common.R
import android.content.Context
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject

/**
 * Renders one goods card with the fixed label "wish_recommend_goods". Because this same function
 * is both measured and shown, any change here also changes the cached row height.
 */
@Composable
private fun PageContentFor(item: SectionGoodsItemViewObject, index: Int,
        wishList: List<String>, onClickItem: (SectionGoodsItemViewObject, Int) -> Unit,
        onClickWish: (isCheck: Boolean, gdNo: String?, cpsYn: String, imageUrl: String, analyticsLabel: String) -> Unit,
        onLongClickWish: (isCheck: Boolean, gdNo: String, actionType: String, analyticsLabel: String, cpsYn: String, imageUrl: String, context: Context, isAdult: Boolean) -> Unit) {
    sectionGoodsGridView(item, index, wishList, onClickItem, onClickWish, onLongClickWish,
            "wish_recommend_goods")
}

/**
 * list supplies the cards, and wishList goes to every card. state defaults to a remembered
 * LazyListState, so a caller that passes its own can read or keep the row's scroll position.
 */
@Composable
fun TimeSaleFashionContent(key: String, heightCacheable: SizeStore, list: List<SectionGoodsItemViewObject>,
        wishList: List<String>, onClickItem: (SectionGoodsItemViewObject, Int) -> Unit,
        onClickWish: (isCheck: Boolean, gdNo: String?, cpsYn: String, imageUrl: String, analyticsLabel: String) -> Unit,
        onLongClickWish: (isCheck: Boolean, gdNo: String, actionType: String, analyticsLabel: String, cpsYn: String, imageUrl: String, context: Context, isAdult: Boolean) -> Unit,
        state: LazyListState = rememberLazyListState()) {
    // Dimensions, colors and typography come from the theme's composition locals, so they follow
    // whatever the enclosing theme provides.
    val extend = LocalExtendDimensions.current
    val colors = LocalExtendColors.current
    val typo = LocalExtendTypography.current
    // contentPadding is applied after the background, so the tint also covers the padded area.
    Box(modifier = Modifier
            .background(color = colors.colorResource(R.color.extend_opacity_light))
            .padding(extend.contentPadding.paddingValues)
            .fillMaxWidth()
            .wrapContentHeight(),
            contentAlignment = Alignment.TopStart,
    ) {

        // The height comes from the same PageContentFor content the row shows, under this key in
        // heightCacheable.
        val maxHeight = rememberCachedMeasuredMaxHeightWithItems(heightCacheable, list, key) { item, index, _ ->
            PageContentFor(item as SectionGoodsItemViewObject, index, wishList, onClickItem, onClickWish, onLongClickWish)
        }

        // The title sits above the row, with a 24dp gap set by the row's top padding.
        Column(modifier = Modifier.fillMaxWidth()) {
            // The 16dp start padding lines the title up with the row's 16dp horizontal content
            // padding.
            Text(text = stringResource(id = R.string.global_sale_today_recommend_shop_tab_fashion_title),
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp),
                    color = colors.colorResource(R.color.global_td_primary),
                    style = typo.couponDescription())

            // LazyRow composes only the cards in view, so pinning its height to the cached
            // maxHeight keeps the row from resizing as taller cards scroll in.
            LazyRow(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
                    .height(maxHeight),
                    state = state,
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Keys must be unique within a LazyRow, so gdNo values must not repeat in list;
                // an item without a gdNo is keyed by its index.
                itemsIndexed(list, key = { index, item -> item.gdNo ?: index }) { index, item ->
                    PageContentFor(item = item, index = index, wishList, onClickItem, onClickWish, onLongClickWish)
                }
            }
        }
    }
}
