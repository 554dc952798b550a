/*
 * Renders a promotion section with a clickable header, a horizontally looping pager of promotion
 * cards and a row of dot indicators. The pager reports Int.MAX_VALUE pages, and each page index is
 * reduced modulo items.size to pick an item; the dot row uses the same modulo on the shared
 * pagerState. The section first passes the items to
 * ComposeWidgets.rememberCachedMeasuredMaxHeightWithItems, which renders their goods block with
 * pageContentFor, and the Dp it returns becomes the height of every card's goods block. goodsView
 * draws one card, and pageContentFor draws the goods list inside it.
 */
package home.holders

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import android.content.Context
import app.goods.card2.NewGoodsCardView
import app.point.loadGlideImageFromUrl
import app.point.ComposeWidgets
import app.point.SizeStore
import app.ui.theme.AppLocals
import app.ui.theme.ItemCardStyles
import app.util2.ImageScaleType
import compose.extension.interceptParentTouchEvent
import compose.extension.noRippleClickable
import net.sytador.common.R
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.domain.models.module.BeautyPromotionVO
import net.sytador.common.module.viewmodel.TooltipHost

/**
 * Callers can pass their own pagerState. The default state starts at page 0 and is then moved to
 * initialPage by the effect below.
 */
@Composable
fun VelraVexSectionContent(
    title: String?,
    items: List<BeautyPromotionVO>,
    wishList: List<String>,
    onClickDetail: () -> Unit,
    onClickPromotion: (String) -> Unit,
    onClickItem: (NewGoodsViewObject, Int) -> Unit,
    onClickWish: (Boolean, String, String) -> Unit,
    onLongClickWish: (Boolean, String, String, String, String, Context, Boolean) -> Unit,
    tooltipProvider: TooltipHost,
    heightCacheable: SizeStore,
    pageHeight: Float,
    initialPage: Int = Int.MAX_VALUE/2,
    pagerState: PagerState = rememberPagerState(initialPage = 0) {Int.MAX_VALUE}
    ){
    val colors = AppLocals.LocalExtendColors.current
    val typo = AppLocals.LocalExtendTypography.current

    // Jump into the middle of the virtual page range whenever the items change, so the pager can loop both ways
    LaunchedEffect(items){
        // The effect is keyed on items, so it restarts only when the new list is not equal to the
        // previous one. The first item shown is initialPage % items.size. With the default
        // 1073741823 and four items, 1073741823 % 4 = 3, so the pager opens on index 3, not 0.
        pagerState.scrollToPage(initialPage)
    }

    BoxWithConstraints(Modifier.fillMaxWidth()) {
        val padding = 16.dp
        val offsetPer = padding/2
        val width = maxWidth
        // On a 360dp screen this gives 360 - (32 + 16) = 312dp. The pager slot is 360 - 32 = 328dp
        // after its 16dp content padding, so each card column is narrower than its slot.
        val pageWidth = width - (padding*2 + offsetPer*2)

        // The cache key changes only with title, item count or pageHeight. For example, title
        // "Sale", 3 items and 120f give "Sale3120.0", and a null title adds "null". Different
        // goods with the same count keep the key. The measuring lambda uses pageWidth and the same
        // 16dp horizontal padding as the card's goods block.
        val maxHeight = ComposeWidgets.rememberCachedMeasuredMaxHeightWithItems(
            heightCacheable, items, "$title${items.size}$pageHeight", modifier = Modifier.width(pageWidth)) { page, _, selected ->
            pageContentFor(Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(), pageHeight, page as BeautyPromotionVO,wishList,onClickItem, onClickWish,onLongClickWish, tooltipProvider, selected)
        }

        Column(modifier = Modifier
            .fillMaxWidth()
            .background(colors.colorResource(R.color.light_lavender_bg)), horizontalAlignment = Alignment.CenterHorizontally) {

            // The whole header row fires onClickDetail. The title takes the remaining width, so
            // the details text and icon stay at the end.
            Row(Modifier
                .fillMaxWidth()
                .padding(top = 30.dp, start = 16.dp, bottom = 24.dp)
                .noRippleClickable(onClick = onClickDetail), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                Text(title ?:"", modifier = Modifier.weight(1f),color = colors.colorResource(id = R.color.dark_navy), style = typo.couponDescription())
                Text(stringResource(id = R.string.view_details), modifier = Modifier.padding(start = 12.dp), color = colors.colorResource(
                    id = R.color.deep_lavender), style = typo.moreButton())
                Image(painter = painterResource(id = R.drawable.ic_title_more_24), contentDescription = "", modifier = Modifier
                    .padding(end = 12.dp)
                    .size(20.dp), colorFilter = ColorFilter.tint(color = colors.colorResource(id = R.color.deep_lavender)))
            }

            HorizontalPager(state = pagerState, modifier = Modifier
                .fillMaxWidth()
                .interceptParentTouchEvent(),
                contentPadding = PaddingValues(horizontal = padding),
                pageSpacing = 0.dp,
                verticalAlignment = Alignment.Top,
            ) { page ->
                // Our page content
                if (items.isNotEmpty()){
                    // The isNotEmpty guard above prevents a modulo by zero. With three items, page
                    // 1073741823 maps to item 0 and the next page maps to item 1, so scrolling
                    // either way cycles through the list.
                    val remainder = page%items.size
                    Column(
                        Modifier
                            .width(pageWidth),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        goodsView(items[remainder], wishList, onClickPromotion, onClickItem, onClickWish, onLongClickWish, tooltipProvider, maxHeight, pageHeight)
                    }
                }
            }

            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 30.dp), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Center) {
                // One dot is drawn per item, and the selected dot uses the same currentPage %
                // items.size as the pager. When items is empty, repeat runs zero times, so the
                // modulo inside is never evaluated.
                repeat(items.size){
                    Box(modifier = Modifier
                        .padding(horizontal = 5.dp)
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(if (pagerState.currentPage % items.size == it) colors.colorResource(id = R.color.indicator_selected) else colors.colorResource(
                            id = R.color.mint_distance_bg)))
                }
            }

        }
    }
}

/**
 * Draws one card: a banner with a 2.13 aspect ratio and a dark overlay, then the goods block, then
 * a 29dp bottom gap. The card itself is always laid out with isSelected false.
 */
@Composable
fun goodsView(item: BeautyPromotionVO,
              wishList: List<String>,
              onClickPromotion: (String) -> Unit,
              onClickItem: (NewGoodsViewObject, Int) -> Unit,
              onClickWish: (Boolean, String, String) -> Unit,
              onLongClickWish: (Boolean, String, String, String, String, Context, Boolean) -> Unit,
              tooltipProvider: TooltipHost,
              height:Dp,
              pageHeight:Float){

    val colors = AppLocals.LocalExtendColors.current

    Column(modifier = Modifier
        .fillMaxWidth()
        .shadow(elevation = 1.dp, shape = RoundedCornerShape(16.dp))
        .background(colors.colorResource(id = R.color.white_bg), RoundedCornerShape(16.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        val url = item.connectUrl
        // The first argument to noRippleClickable is false when connectUrl is null or empty. The
        // lambda passes an empty string if url is null.
        Box(modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(2.13f)
            .clip(RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
            .noRippleClickable(!(url == null || url.isEmpty())) {
                onClickPromotion(url ?: "")
            }) {
            loadGlideImageFromUrl(item.bannerImgUrl ?: "", modifier = Modifier.fillMaxSize(), configure = { it.setImageScale(ImageScaleType.CENTER_CROP) })
            // This box is drawn after the image, so the 10% black colour sits on top of the
            // banner.
            Box(modifier = Modifier
                .fillMaxSize()
                .background(colors.colorResource(id = R.color.black_10_a)))
        }

        // The height is fixed to the measured value, so a card with fewer goods keeps the same
        // height as its neighbours. The 16dp top padding lies outside that height.
        pageContentFor(Modifier
            .padding(16.dp, 16.dp, 16.dp, 0.dp)
            .fillMaxWidth()
            .height(height), pageHeight, item,wishList,onClickItem, onClickWish,onLongClickWish, tooltipProvider, false)

        Spacer(modifier = Modifier.height(29.dp))
    }
}

/**
 * Shows at most the first three goods of the item. If goodsList is null, the column is empty but
 * still keeps its minimum height.
 */
@Composable
private fun pageContentFor(modifier: Modifier,
                           pageHeight: Float,
                            item: BeautyPromotionVO,
                            wishList: List<String>,
                            onClickItem: (NewGoodsViewObject, Int) -> Unit,
                            onClickWish: (Boolean, String, String) -> Unit,
                            onLongClickWish: (Boolean, String, String, String, String, Context, Boolean) -> Unit,
                            tooltipProvider: TooltipHost,
                            isSelected: Boolean = false,
){
    val listSize = 3
    val dataList = item.goodsList?.take(listSize)
    // pageHeight is read as dp, so 120f gives a 120dp minimum. The column can grow beyond that
    // when the goods need more room.
    Column(modifier = modifier.defaultMinSize(minHeight = pageHeight.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        dataList?.forEachIndexed { index, goods ->
            NewGoodsCardView(goods,index, wishList, onClickItem, onClickWish,onLongClickWish, tooltipProvider, ItemCardStyles.item1col64)
            // The gap goes only between cards, so three goods get two 10dp spacers and a single
            // good gets none.
            if (index<dataList.size-1) Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
