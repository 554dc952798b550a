/*
 * Draws a recommendation section: a horizontal strip of circular thumbnails, one per RecommendsVO,
 * where the entry at the given index is marked selected, and below it that entry's title and a
 * horizontal row of its goods cards. Tapping a thumbnail only reports its gdNo and position
 * through onChangeGoods; the caller decides the new index and recomposes. The goods row asks the
 * cached measuring helper for a height first, then fixes the LazyRow to that height. Click and
 * wish callbacks pass through unchanged to each NewGoodsGridView.
 */
package velravex.holder

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.goods.card2.NewGoodsGridView
import app.point.loadGlideImageFromUrl
import app.point.ComposeWidgets
import app.point.SizeStore
import app.ui.theme.ItemCardStyles
import app.ui.theme.AppLocals.LocalExtendColors as LocalAppColors
import app.ui.theme.AppLocals.LocalExtendTypography as LocalAppTypography
import compose.extension.noRippleClickable
import net.sytador.common.R
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.domain.models.module.RecommendsVO

@Composable
fun GoodsLazyRow(
    item: RecommendsVO,
    recommendListState: LazyListState,
    wishList: List<String>,
    onClickItem: (NewGoodsViewObject, Int) -> Unit,
    onClickWish: (Boolean, String, String) -> Unit,
    onLongClickWish: (Boolean, String, String, String, String, Context, Boolean) -> Unit,
    cache: SizeStore
) {
    // A null goodsList becomes empty, so the measurement and the row both see zero items instead
    // of failing.
    val goodsList = item.goodsList ?: emptyList()

    // Height of the row, measured from the tallest item and cached under the given key
    val h1 = ComposeWidgets.rememberCachedMeasuredMaxHeightWithItems(
        cache = cache,
        items = goodsList,
        recalcKey = "${item.title}${item.gdNo}${goodsList.size}"
    ) { goods, index, hideInfoLayout ->
        LazyContentFor(wishList, onClickItem, onClickWish, onLongClickWish, item, goods as NewGoodsViewObject, index, hideInfoLayout)
    }

    // The row height is pinned to the cached value h1, so every card is laid out at one height.
    // For title "A", gdNo "7" and 3 goods, the key handed to the cache is "A73". A change in any
    // of the three gives a different key.
    LazyRow(
        modifier = Modifier
            .padding(top = 12.dp)
            .height(h1),
        state = recommendListState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Cards are keyed by position only, and that position also decides which card gets the
        // promotion label.
        itemsIndexed(
            items = goodsList,
        ) { index, goods ->
            LazyContentFor(wishList, onClickItem, onClickWish, onLongClickWish, item, goods, index, false)
        }
    }
}

/**
 * Builds one goods card with the fixed item2p5cols140 size style. Only the card at index 0 carries
 * the recommendation's labelText as promotion text; every other card gets null.
 */
@Composable
private fun LazyContentFor(
    list: List<String>,
    onClickItem: (NewGoodsViewObject, Int) -> Unit,
    onClickWish: (Boolean, String, String) -> Unit,
    onLongClickWish: (Boolean, String, String, String, String, Context, Boolean) -> Unit,
    item: RecommendsVO,
    goods: NewGoodsViewObject,
    index: Int,
    hideInfoLayout: Boolean
) {
    ItemCardStyles.item2p5cols140.let {
        NewGoodsGridView(
            item = goods,
            index = index,
            wishList = list,
            onClickItem = onClickItem,
            onClickWish = onClickWish,
            onLongClickWish = onLongClickWish,
            goodsSize = it,
            promotionText = if (index == 0) item.labelText else null
        )
    }
}

/**
 * Shows the whole section for the entry at index. Selection lives with the caller, who receives
 * taps through onChangeGoods and passes the chosen index back in.
 */
@Composable
fun PersonalRecommendContent(
    list: List<RecommendsVO>,
    index: Int,
    wishList: List<String>,
    onChangeGoods: (String, Int?) -> Unit,
    onClickItem: (NewGoodsViewObject, Int) -> Unit,
    onClickWish: (Boolean, String, String) -> Unit,
    onLongClickWish: (Boolean, String, String, String, String, Context, Boolean) -> Unit,
    cache: SizeStore,
    goodsListState: LazyListState = rememberLazyListState(),
    recommendListState: LazyListState = rememberLazyListState()
) {
    val colors = LocalAppColors.current
    val typo = LocalAppTypography.current
    // An out-of-range index gives null and nothing is drawn, not even the thumbnail strip. For
    // example, a list of 3 with index 3 renders empty.
    val item = list.getOrNull(index)
    if (item != null) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.colorResource(R.color.gray_loading))
                .padding(bottom = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth(),
                state = goodsListState,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Every entry gets a thumbnail, including the selected one, which is flagged when
                // its position equals index.
                itemsIndexed(list) { i, v ->
                    RecommendsGoodsView(
                        v,
                        i,
                        index == i,
                        onChangeGoods
                    )
                }
            }
            // A missing title renders as empty text but still keeps its padding.
            Text(
                text = item.title ?: "",
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp)
                    .fillMaxWidth(),
                style = typo.textStyle(15f, FontWeight.Bold),
                color = colors.colorResource(R.color.black)
            )

            // The same recommendListState is used whichever entry is selected, so this code does
            // not reset the goods row's scroll position when the selection changes.
            GoodsLazyRow(item, recommendListState, wishList, onClickItem, onClickWish, onLongClickWish, cache)
        }
    }
}

/**
 * A 60×65 dp tile with a circular product image under a translucent white veil, plus a check icon
 * when selected.
 */
@Composable
fun RecommendsGoodsView(
    item: RecommendsVO,
    index: Int,
    selected: Boolean = false,
    onChangeGoods: (String, Int?) -> Unit
) {
    val colors = LocalAppColors.current
    // The first argument to noRippleClickable is true only when gdNo is neither null nor empty.
    Box(
        modifier = Modifier
            .size(60.dp, 65.dp)
            .noRippleClickable(
                !item.gdNo.isNullOrEmpty()
            ) {
                onChangeGoods.invoke(item.gdNo ?: "", index)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The 58 dp image sits 1 dp in from the top and sides of the 60 dp tile and is clipped to
        // a circle. A missing URL is passed as an empty string.
        loadGlideImageFromUrl(
            item.goodsImgUrl ?: "",
            modifier = Modifier
                .padding(start = 1.dp, top = 1.dp, end = 1.dp)
                .size(58.dp)
                .clip(CircleShape),
        )
        // Drawn after the image in the Box, so this white_75_alpha circle covers it with exactly
        // the same bounds.
        Box(
            modifier = Modifier
                .padding(start = 1.dp, top = 1.dp, end = 1.dp)
                .size(58.dp)
                .background(
                    colors.colorResource(R.color.white_75_alpha),
                    CircleShape
                )
        )

        // The check icon is drawn last, at the top-start corner, so it lies above both the image
        // and the veil.
        if (selected) {
            Image(
                painter = painterResource(id = R.drawable.beauty_recommend_goods_icon_checked),
                contentDescription = "",
                modifier = Modifier.wrapContentSize()
            )
        }
    }
}
