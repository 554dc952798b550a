/*
 * Renders a promotion block on a tinted, full-width container: an optional background banner, then
 * a horizontally scrolling row of goods cards. Before laying out the row, it measures the goods
 * cards through ComposeWidgets with a SizeStore cache and fixes the row to the largest measured
 * height. This matters because a LazyRow only composes the visible cards, so it cannot size itself
 * to the tallest one. Both the measuring pass and the visible row draw each card through
 * renderGoodsRow, which forwards the wish list and callbacks to the shared grid card view.
 */
package home.holders

import net.sytador.common.R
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.goods.card2.SectionGoodsGridView as sectionGoodsGridView
import app.point.ComposeWidgets
import app.point.SizeStore
import app.ui.theme.AppLocals

import android.content.Context
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.domain.models.home.PromotionBGBannerVO
import net.sytador.common.domain.models.home.PromotionVO

/**
 * The default state is remembered per composition; a caller that hoists its own LazyListState can
 * keep the scroll position across recreation of this block.
 */
@Composable
fun PromotionContent(
    item: PromotionVO,
    wishList: List<String>,
    onClickBanner: (PromotionBGBannerVO) -> Unit,
    onClickItem: (SectionGoodsItemViewObject, Int) -> Unit,
    onClickWish: (isCheck: Boolean, gdNo: String?, cpsYn: String, imageUrl: String, analyticsLabel: String) -> Unit,
    onLongClickWish: (isCheck: Boolean, gdNo: String, actionType: String, analyticsLabel: String, cpsYn: String, imageUrl: String, context: Context, isAdult: Boolean) -> Unit,
    cache: SizeStore,
    state: LazyListState = rememberLazyListState()
) {
    // The background colour is resolved through the theme's extended colours, so the container
    // follows the active theme rather than a fixed value.
    val extendColors = AppLocals.LocalExtendColors.current
    val containerBackground = extendColors.colorResource(R.color.app_bg_f2f2f2)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(containerBackground)
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The banner appears only when promotionBGBannerVO is non-null; otherwise the goods
            // row is the first child of the column.
            item.promotionBGBannerVO?.let { banner ->
                PromotionBannerView(
                    item = banner,
                    onClickBanner = onClickBanner
                )
            }

            // A null goods list is treated as empty, so measurement and the row still run, just
            // with no cards.
            val goods = item.promotionBannerGoodsVO ?: emptyList()
            // Each item contributes gdNo followed by subTitle, joined with the default ", "
            // separator; two items "A1"/"Sale" and "B2"/"New" give "A1Sale, B2New". Only changes
            // to these fields force a remeasure, and other changes reuse the cached height.
            val cacheKey = goods.joinToString { it.gdNo + it.subTitle }
            // The measuring lambda receives each item as a broader type and casts it back, so a
            // goods list holding any other type would throw ClassCastException here.
            val measuredHeight = ComposeWidgets.rememberCachedMeasuredMaxHeightWithItems(
                cache = cache,
                items = goods,
                recalcKey = cacheKey
            ) { goodsItem, index, selectable ->
                renderGoodsRow(
                    wishList = wishList,
                    onClickItem = onClickItem,
                    onClickWish = onClickWish,
                    onLongClickWish = onLongClickWish,
                    goodsItem = goodsItem as SectionGoodsItemViewObject,
                    index = index,
                    selectable = selectable
                )
            }
            // Holds the last positive measured height; falls back to the current measurement.
            val intrinsicHeight = remember { mutableStateOf(0.dp) }
            // Only positive results are stored, so a later pass that measures 0.dp cannot collapse
            // an already sized row.
            if (measuredHeight > 0.dp) {
                intrinsicHeight.value = measuredHeight
            }
            // If the first pass measures 0.dp, the row uses 0.dp. Once a later pass measures
            // 240.dp, the row keeps 240.dp even when a following pass returns 0.dp.
            val effectiveGoodsHeight = intrinsicHeight.value.takeIf { it > 0.dp } ?: measuredHeight

            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .height(effectiveGoodsHeight),
                state = state,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Visible cards pass selectable as false, while the measuring pass receives the
                // flag from the helper.
                itemsIndexed(goods) { index, goodsItem ->
                    renderGoodsRow(
                        wishList = wishList,
                        onClickItem = onClickItem,
                        onClickWish = onClickWish,
                        onLongClickWish = onLongClickWish,
                        goodsItem = goodsItem,
                        index = index,
                        selectable = false
                    )
                }
            }
        }
    }
}


/**
 * Wraps sectionGoodsGridView so measurement and display share one card layout, passing the list
 * index on as the card's position.
 */
@Composable
private fun renderGoodsRow(
    wishList: List<String>,
    onClickItem: (SectionGoodsItemViewObject, Int) -> Unit,
    onClickWish: (isCheck: Boolean, gdNo: String?, cpsYn: String, imageUrl: String, analyticsLabel: String) -> Unit,
    onLongClickWish: (isCheck: Boolean, gdNo: String, actionType: String, analyticsLabel: String, cpsYn: String, imageUrl: String, context: Context, isAdult: Boolean) -> Unit,
    goodsItem: SectionGoodsItemViewObject,
    index: Int,
    selectable: Boolean
) {
    sectionGoodsGridView(
        item = goodsItem,
        position = index,
        wishList = wishList,
        onClickItem = onClickItem,
        onClickWish = onClickWish,
        onLongClickWish = onLongClickWish,
        analyticsLabel = ""
    )

}
