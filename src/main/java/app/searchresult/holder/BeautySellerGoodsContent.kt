/*
 * Shows a horizontally scrolling row of goods cards on a grey band, with the row's height fixed to
 * a measured value. The height comes from ComposeWidgets.rememberCachedMeasuredMaxHeightWithItems,
 * which is given sizeCache, the list and a key built from the items' gdNo values. The same local
 * composable draws each card for measuring and for the visible row, so both use the same layout. A
 * remembered height keeps the row from shrinking when a later measurement is not positive.
 */
package app.searchresult.holder

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.R
import app.point.ComposeWidgets
import app.point.SizeStore
import app.ui.theme.AppLocals
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject

/**
 * The callbacks pass unchanged to every BeautySellerGoodsView, and isTablet768Dp only changes the
 * row's side padding from 15.dp to 16.dp.
 */
@Composable
internal fun BeautySellerGoodsContent(
    list: List<SectionGoodsItemViewObject>,
    wishList: List<String>,
    onClickItem: (SectionGoodsItemViewObject, Int) -> Unit,
    onClickWish: (Boolean, String, String) -> Unit,
    onLongClickWish: (Boolean, String, String, String, String, Context, Boolean) -> Unit,
    onClickSellerShop: (String, Int) -> Unit,
    isTablet768Dp: Boolean,
    sizeCache: SizeStore,
    lazyListState: LazyListState = rememberLazyListState(),
) {
    val colors = AppLocals.LocalExtendColors.current

    // isMeasure is the only input that differs between measuring and display, and it is passed on
    // as useImageGuarantee.
    @Composable
    fun LazyContentFor(item: SectionGoodsItemViewObject, index: Int, isMeasure: Boolean) {
        BeautySellerGoodsView(
            item = item,
            index = index,
            wishList = wishList,
            onClickItem = onClickItem,
            onClickWish = onClickWish,
            onLongClickWish = onLongClickWish,
            onClickSellerShop = onClickSellerShop,
            useImageGuarantee = isMeasure,
        )
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colors.colorResource(R.color.color_f2f2f2))
            .padding(top = 15.dp, bottom = 30.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // joinToString uses its default ", " separator and turns a null gdNo into an empty string,
        // so items "A" and "B" give "A, B". Changing the ids or their order changes the key.
        val key = list.joinToString { it.gdNo.orEmpty() }
        // The lambda gets an untyped item, hence the cast, and this is a var because the lines
        // below may replace it.
        var measuredHeight = ComposeWidgets.rememberCachedMeasuredMaxHeightWithItems(sizeCache, list, key) { item, index, isMeasure ->
            LazyContentFor(item as SectionGoodsItemViewObject, index, isMeasure)
        }

        // Keep the last positive measured height and prefer it for the row height.
        var myHeight by remember { mutableStateOf(0.dp) }
        if (measuredHeight > 0.dp) {
            myHeight = measuredHeight
        }
        // If a later measurement gives 0.dp after an earlier 240.dp, myHeight still holds 240.dp
        // and the row stays at that height.
        if (myHeight > 0.dp) {
            measuredHeight = myHeight
        }

        // Passing lazyListState in from outside lets the caller keep or control the scroll
        // position.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(measuredHeight),
            contentPadding = PaddingValues(horizontal = if (isTablet768Dp) 16.dp else 15.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            state = lazyListState,
        ) {
            // Visible items always pass false for isMeasure.
            itemsIndexed(list) { index, item ->
                LazyContentFor(item, index, false)
            }
        }
    }
}
