/*
 * Renders one promotion block from the first element of a promotion list. The block is a banner,
 * optionally with a brand card, followed by either goods or catalog items. SinglePromotionContent
 * picks the data, and SinglePromotionBannerView draws the banner. SinglePromotionGoodsView or
 * SinglePromotionCatalogView then lays the items out as a fixed three-column grid, a short card
 * list, or a horizontal LazyRow. Inside the banner, the measured banner height is kept in
 * composition state and fed back as the brand card's top padding, so the card overlaps the banner.
 * The LazyRow layouts share a SizeStore cache, keyed by key, to fix their height to the tallest
 * item.
 */
package velravex.holder

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.sytador.common.R
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.goods.CatalogViewObject
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.domain.models.module.RenroBexVO
import net.sytador.common.domain.models.module.BeautyPromotionVO
import net.sytador.common.module.viewmodel.TooltipHost
import app.point.SizeStore
import app.util2.ImageScaleType
import app.point.loadGlideImageFromUrl
import app.point.ComposeWidgets.rememberCachedMeasuredMaxHeightWithItems
import app.ui.theme.ItemCardStyles
import app.ui.theme.AppLocals.LocalExtendColors as LocalColors
import app.ui.theme.AppLocals.LocalExtendTypography as LocalTypography
import app.goods.card2.NewGoodsCardView
import app.goods.card2.NewGoodsGridView
import compose.extension.noRippleClickable
import compose.extension.noRippleClickableOnce as singleClickable

/**
 * Draws one of two layouts. When brand is non-null, a stacking Box holds the full-width banner
 * with the brand card laid over its lower edge. When brand is null, it shows only a rounded, inset
 * banner followed by a 20dp gap. In the no-brand case an empty or null bannerImgUrl renders
 * nothing at all.
 */
@Composable
fun SinglePromotionBannerView(
    bannerImgUrl: String?,
    connectUrl: String?,
    title: String?,
    brand: RenroBexVO?,
    wishList: List<String>,
    onClickDetail: (bannerUrl: String) -> Unit,
    onClickBrandWish: (Boolean, brandNo: String) -> Unit
) {
    val context = LocalContext.current
    val colors = LocalColors.current
    val typo = LocalTypography.current
    // Density is needed to turn the banner's measured pixel height into the dp top padding of the
    // brand card.
    val density = LocalDensity.current

    // 배너 이미지 높이 (px)
    var extraMaxWishCountPadding by remember { mutableIntStateOf(0) }

    if (brand != null) {
        // Membership is tested on the string form of brand.no, so wishList must hold brand numbers
        // as strings; this flag drives both the icon tint and the delta applied on tap.
        val existBrandWish = wishList.contains(brand.no.toString())
        // Seeded from brand.wishCnt on first composition only; after that, taps change it locally
        // and it is not re-read from brand.
        var wishCount by remember { mutableIntStateOf(brand?.wishCnt ?: 0) }

        // IntrinsicSize.Max sizes the Box to its tallest child; both the banner column and the
        // card start at TopStart, so the card is drawn on top of the banner.
        Box(Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
            contentAlignment = Alignment.TopStart) {
            // Without a banner URL the banner column is skipped, and the card's top padding below
            // falls to 0dp, so the card sits at the very top.
            if (!bannerImgUrl.isNullOrEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // The 2.13 aspect ratio derives height from width, e.g. 1080px wide gives
                    // about 507px tall; onGloballyPositioned stores that height, which recomposes
                    // the card with the new padding.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(2.13f)
                            .onGloballyPositioned {
                                // 배너 이미지 높이를 먼저 측정
                                extraMaxWishCountPadding = it.size.height
                            }
                            .noRippleClickable(!connectUrl.isNullOrEmpty()) {
                                // The click is only enabled when connectUrl is non-empty, so the
                                // empty-string fallback is never actually passed through here.
                                onClickDetail(connectUrl ?: "")
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        loadGlideImageFromUrl(
                            url = bannerImgUrl ?: "",
                            modifier = Modifier.fillMaxSize(),
                            configure = { it.setImageScale(ImageScaleType.CENTER_CROP) }
                        )
                        // Dim layer drawn over the image, after it in the Box, so it tints the
                        // whole banner.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(colors.colorResource(R.color.view_carousel_dim_color))
                        )
                    }
                    // Takes up any height left in the column when the outer Box is taller than the
                    // banner itself.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }

            // Top padding is the banner height minus 24dp. E.g. 507px at density 3 gives 507 − 72
            // = 435px, about 145dp, so the card overlaps the banner's bottom 24dp. Before the
            // first measurement the height is 0, and coerceAtLeast turns the negative result into
            // 0dp.
            with(density) {
                // 배너와 24dp 겹치도록 상단 여백 계산
                val maxWishCount = (extraMaxWishCountPadding - 24.dp.toPx()).coerceAtLeast(0f).toDp()

                // The card has rounded top corners only, with the item-card background, so its
                // rounded edge shows against the dimmed banner behind it.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = if (bannerImgUrl.isNullOrEmpty()) 0.dp else maxWishCount)
                    .background(colors.colorResource(R.color.view_item_card_background_color),
                        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
                    contentAlignment = Alignment.TopStart) {
                    if (brand != null) {
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top) {
                            // Circular 64dp logo slot; the border is applied before clip, and taps
                            // go to the same detail URL as the banner.
                            Box(modifier = Modifier
                                .padding(end = 12.dp)
                                .size(64.dp)
                                .border(
                                    width = 1.dp,
                                    color = colors.colorResource(R.color.beauty_item_icon_border),
                                    shape = CircleShape
                                )
                                .clip(CircleShape)
                                .noRippleClickable(!connectUrl.isNullOrEmpty()) {
                                    onClickDetail(connectUrl ?: "")
                                },
                                contentAlignment = Alignment.Center
                            ) {
                                // 브랜드 로고 이미지
                                if (!brand?.logoUrl.isNullOrEmpty()) {
                                    loadGlideImageFromUrl(
                                        url = brand?.logoUrl,
                                        modifier = Modifier.fillMaxSize(),
                                        configure = { it.setImageScale(ImageScaleType.CENTER_CROP) }
                                    )
                                } else {
                                    // With no logo, shows the brand name's first character, e.g.
                                    // "Abc" gives "A". ifEmpty { null } keeps first() from
                                    // throwing on an empty name, and both null and empty end up as
                                    // "".
                                    val firstBrandName = brand?.name?.ifEmpty { null }?.first()?.toString() ?: ""
                                    Text(firstBrandName,
                                        color = colors.colorResource(R.color.view_item_card_text_color),
                                        style = typo.textStyle(24f, FontWeight.Bold))
                                }
                            }

                            // weight(1f) gives this column all the row width left between the 64dp
                            // logo and the wish column.
                            Column(modifier = Modifier
                                .weight(1f)
                                .noRippleClickable(!connectUrl.isNullOrEmpty()) {
                                    onClickDetail(connectUrl ?: "")
                                },
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start) {
                                Row(modifier = Modifier
                                    .fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically) {
                                    // Small 22x14dp badge placed before the brand name, loaded
                                    // from officialImgUrl.
                                    loadGlideImageFromUrl(
                                        url = brand?.officialImgUrl,
                                        modifier = Modifier
                                            .size(22.dp, 14.dp)
                                            .clip(RoundedCornerShape(2.dp)),
                                        configure = { it.setImageScale(ImageScaleType.CENTER_CROP) }
                                    )
                                    // Uses brand.textColor through colors.parseColor when it is
                                    // present; otherwise falls back to the default card text
                                    // color.
                                    Text(brand.name ?: "",
                                        modifier = Modifier
                                            .padding(start = 2.dp),
                                        color = if (brand?.textColor.isNullOrEmpty()) colors.colorResource(R.color.view_item_card_text_color) else colors.parseColor(brand.textColor),
                                        style = typo.textStyle(12f, FontWeight.Bold, 13.2.sp),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1)
                                }
                                Text(title ?: "",
                                    modifier = Modifier
                                        .padding(top = 4.dp),
                                    color = colors.colorResource(R.color.view_item_card_text_color),
                                    style = typo.textStyle(16f, FontWeight.Bold, 18.sp),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1)
                                // The "detail info" link with arrow only appears when there is a
                                // URL to open.
                                if (!connectUrl.isNullOrEmpty()) {
                                    Row(modifier = Modifier
                                        .padding(top = 5.dp),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top) {
                                        Text(stringResource(R.string.beauty_detail_info),
                                            color = colors.colorResource(R.color.star_review_score_color),
                                            style = typo.textStyle(12f, lineHeight = 18.sp))
                                        Image(painter = painterResource(R.drawable.red_arrow_icon),
                                            modifier = Modifier
                                                .padding(vertical = 3.dp)
                                                .size(12.dp),
                                            contentDescription = "")
                                    }
                                }
                            }

                            // Wish column at the trailing end of the row: the heart icon above its
                            // count.
                            Column(
                                modifier = Modifier,
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Image(painter = painterResource(id = R.drawable.new_wish_on_icon),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(36.dp)
                                        .singleClickable {
                                            // The callback gets the state from before the tap, and
                                            // the count moves only for logged-in users. E.g. count
                                            // 10 and not wished gives 11; wished gives 9. The tint
                                            // flips only once the caller updates wishList.
                                            onClickBrandWish(existBrandWish, "${brand?.no}")

                                            // 로그인 상태일 때만 wish 수 갱신
                                            if (LoginPreferences.getInstance(context).isLoggedIn()) {
                                                wishCount += if (existBrandWish) -1 else 1
                                            }
                                        },
                                    colorFilter = ColorFilter.tint(colors.colorResource(if (existBrandWish) R.color.brand_wish_color else R.color.view_book_mark_on_color)))
                                // 브랜드 wish 수
                                Text(brand.getWishCountText(wishCount),
                                    modifier = Modifier
                                        .padding(top = 6.dp),
                                    color = colors.colorResource(R.color.brand_wish_text_color),
                                    style = typo.textStyle(11f))
                            }

                        }
                    }
                }
            }
        }
    } else {
        // The brand-less layout is a plain column; when the banner URL is empty it stays empty.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (!bannerImgUrl.isNullOrEmpty()) {
                // Inset 16dp on each side and clipped to 8dp corners, unlike the full-bleed banner
                // used with a brand.
                Box(modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .aspectRatio(2.13f)
                    .clip(RoundedCornerShape(8.dp))
                    .noRippleClickable(!connectUrl.isNullOrEmpty()) {
                        onClickDetail(connectUrl ?: "")
                    },
                    contentAlignment = Alignment.TopStart) {
                    loadGlideImageFromUrl(
                        url = bannerImgUrl ?: "",
                        modifier = Modifier.fillMaxSize(),
                        configure = { it.setImageScale(ImageScaleType.CENTER_CROP) }
                    )
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .background(colors.colorResource(R.color.view_carousel_dim_color)))
                }
                // The 20dp gap below is added only together with the banner.
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}

/**
 * viewType "list" gives a fixed grid of at most six catalog items in rows of three. Any other
 * value gives a horizontally scrolling LazyRow of every item.
 */
@Composable
fun SinglePromotionCatalogView(
    key: String,
    viewType: String,
    itemViewType: String,
    items: List<CatalogViewObject>,
    wishList: List<String>,
    onClickCatalogItem: (CatalogViewObject, position: Int) -> Unit,
    onClickCatalogWish: (Boolean, catalogNo: String, imageUrl: String) -> Unit,
    onLongClickWish: (Boolean, String, String, String, String, Context, Boolean) -> Unit,
    cache: SizeStore,
    lazyState: LazyListState = rememberLazyListState()
) {

    // Shared by the height measurement and the LazyRow, so the measured height comes from exactly
    // the same content that is later displayed.
    @Composable
    fun LazyContentFor(itemObject: CatalogViewObject, position: Int, isImpression: Boolean) {
        CatalogGridView(itemObject,
            position,
            wishList,
            onClickCatalogItem,
            onClickCatalogWish,
            onLongClickWish,
            true,
            isImpression
        )
    }

    if (viewType == "list") {
        // Six or more items show 6 (two rows); otherwise up to 3 show. With 4 or 5 items only the
        // first 3 appear, and with fewer than 3, take returns them all.
        val catalogShowCount = if (items.size >= 6) 6 else 3

        Column(modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start) {
            // chunked(3) makes rows of three. An item's position is rowIndex * 3 + columnIndex,
            // e.g. row 1, column 2 gives position 5.
            items
                .take(catalogShowCount)
                .chunked(3).forEachIndexed { rowIndex, itemChunk ->
                    Row(modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(14.dp),
                        verticalAlignment = Alignment.Top) {
                        itemChunk.forEachIndexed { columnIndex, itemObject ->
                            Box(modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.TopStart) {
                                // Passes false for the flag that the LazyRow path passes as true,
                                // and gives no impression argument.
                                CatalogGridView(itemObject,
                                    rowIndex * 3 + columnIndex,
                                    wishList,
                                    onClickCatalogItem,
                                    onClickCatalogWish,
                                    onLongClickWish,
                                    false
                                )
                            }
                        }

                        // 부족한 칸 채우기
                        repeat(3 - itemChunk.size) {
                            // A short last row gets one weighted spacer per missing cell, e.g. two
                            // items get one spacer, so each item keeps a third of the width.
                            Spacer(Modifier.weight(1f))
                        }
                    }
                }
        }
    } else {
        // The height comes from rememberCachedMeasuredMaxHeightWithItems using cache and key. The
        // lambda's item is cast back to CatalogViewObject to render it through LazyContentFor.
        val height = rememberCachedMeasuredMaxHeightWithItems(cache, items, key) { itemObject, position, isImpression ->
            LazyContentFor(itemObject as CatalogViewObject, position, isImpression)
        }

        // The fixed height keeps the row from changing size as items of different heights scroll
        // into view.
        LazyRow(modifier = Modifier
            .fillMaxWidth()
            .height(height), // LazyRow 높이 강제
            state = lazyState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The list index is passed on as the item position for click and wish callbacks.
            itemsIndexed(items = items) { index, item ->
                LazyContentFor(item, index, true)
            }
        }
    }

}

/**
 * Entry point. It renders only the first promotion in list and routes its goods or catalog items
 * to the matching view. Goods and catalog each get their own wish list and callbacks, while
 * brandWishList feeds the banner's brand wish.
 */
@Composable
fun SinglePromotionContent(
    key: String,
    list: List<BeautyPromotionVO>,
    viewType: String,
    itemViewType: String,
    wishList: List<String>,
    catalogWishList: List<String>,
    brandWishList: List<String>,
    onClickDetail: (bannerUrl: String) -> Unit,
    onClickBrandWish: (Boolean, brandNo: String) -> Unit,
    onClickItem: (NewGoodsViewObject, position: Int) -> Unit,
    onClickCatalogItem: (CatalogViewObject, position: Int) -> Unit,
    onClickWish: (Boolean, goodsNo: String, imageUrl: String) -> Unit,
    onClickCatalogWish: (Boolean, catalogNo: String, imageUrl: String) -> Unit,
    onLongClickWish: (Boolean, String, String, String, String, Context, Boolean) -> Unit,
    tooltipProvider: TooltipHost,
    cache: SizeStore,
    lazyState: LazyListState = rememberLazyListState()
) {
    val colors = LocalColors.current

    // 싱글 배너의 경우는 한개만 표출
    val item = list.getOrNull(0)

    // The background color covers the whole block, including the 30dp bottom gap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.colorResource(R.color.view_item_card_background_color)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty list leaves only the empty background column.
        if (item != null) {
            // 배너
            SinglePromotionBannerView(item.bannerImgUrl,
                item.connectUrl,
                item.title,
                item.brand,
                brandWishList,
                onClickDetail,
                onClickBrandWish)

            // Goods take precedence. The catalog view is used whenever goodsList is null or empty,
            // and a null catalogList becomes an empty list.
            if (!item.goodsList.isNullOrEmpty()) {
                SinglePromotionGoodsView(key,
                    viewType,
                    itemViewType,
                    item.goodsList ?: listOf(),
                    wishList,
                    onClickItem,
                    onClickWish,
                    onLongClickWish,
                    tooltipProvider,
                    cache,
                    lazyState)
            } else {
                // Gets the same key, cache and lazyState as the goods view would, since only one
                // of the two is composed.
                SinglePromotionCatalogView(key,
                    viewType,
                    itemViewType,
                    item.catalogList ?: listOf(),
                    catalogWishList,
                    onClickCatalogItem,
                    onClickCatalogWish,
                    onLongClickWish,
                    cache,
                    lazyState)
            }
            // 30dp bottom gap after the item content, present whenever an item exists.
            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}

/**
 * viewType "list" with itemViewType "grid" gives a fixed three-column grid of up to six items.
 * "list" with any other itemViewType gives a vertical card list of at most three. Any other
 * viewType gives a LazyRow sized to the tallest item.
 */
@Composable
fun SinglePromotionGoodsView(
    key: String,
    viewType: String,
    itemViewType: String,
    items: List<NewGoodsViewObject>,
    wishList: List<String>,
    onClickItem: (NewGoodsViewObject, position: Int) -> Unit,
    onClickWish: (Boolean, goodsNo: String, imageUrl: String) -> Unit,
    onLongClickWish: (Boolean, String, String, String, String, Context, Boolean) -> Unit,
    tooltipProvider: TooltipHost,
    cache: SizeStore,
    lazyState: LazyListState = rememberLazyListState()
) {
    // Uses the ItemCardStyles.item2p5cols140 card style for both measurement and the LazyRow; the
    // grid path below calls NewGoodsGridView without a style argument.
    @Composable
    fun LazyContentFor(itemObject: NewGoodsViewObject, position: Int, isImpression: Boolean) {
        NewGoodsGridView(itemObject,
            position,
            wishList,
            onClickItem,
            onClickWish,
            onLongClickWish,
            ItemCardStyles.item2p5cols140
        )
    }

    if (viewType == "list") {
        if (itemViewType == "grid") {
            // Same count rule as the catalog grid: six items when there are at least six,
            // otherwise up to three.
            val goodsShowCount = if (items.size >= 6) 6 else 3

            Column(modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start) {
                items
                    .take(goodsShowCount)
                    .chunked(3).forEachIndexed { rowIndex, itemChunk ->
                        Row(modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(14.dp),
                            verticalAlignment = Alignment.Top) {
                            itemChunk.forEachIndexed { columnIndex, itemObject ->
                                Box(modifier = Modifier.weight(1f),
                                    contentAlignment = Alignment.TopStart) {
                                    // Position is the item's overall index, rowIndex * 3 +
                                    // columnIndex, across all rows.
                                    NewGoodsGridView(itemObject,
                                        rowIndex * 3 + columnIndex,
                                        wishList,
                                        onClickItem,
                                        onClickWish,
                                        onLongClickWish
                                    )
                                }
                            }

                            // 부족한 칸 채우기
                            repeat(3 - itemChunk.size) {
                                // Pads a short last row so that the existing cards keep a third of
                                // the row's width each.
                                Spacer(Modifier.weight(1f))
                            }
                        }
                    }
            }
        } else {
            // The card list is the only layout that passes tooltipProvider, through
            // NewGoodsCardView.
            Column(modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                items.take(3).forEachIndexed {  index, newGoodsViewObject ->
                    NewGoodsCardView(newGoodsViewObject,
                        index,
                        wishList,
                        onClickItem,
                        onClickWish,
                        onLongClickWish,
                        tooltipProvider)
                    // A 16dp gap goes between cards but not after the last one. With five items
                    // take(3) has size 3, so gaps follow indexes 0 and 1 only.
                    if (index < items.take(3).size - 1) {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }

        }
    } else {
        // The measured max height is cached in cache under key, and the measurement renders items
        // the same way the row below does.
        val height = rememberCachedMeasuredMaxHeightWithItems(cache, items, key) { itemObject, position, isImpression ->
            LazyContentFor(itemObject as NewGoodsViewObject, position, isImpression)
        }

        // The row is fixed to the measured height so that cards of different heights do not resize
        // it while scrolling.
        LazyRow(modifier = Modifier
            .fillMaxWidth()
            .height(height), // LazyRow 높이 강제
            state = lazyState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The LazyRow shows every item, unlike the list layouts, which cap at three or six.
            itemsIndexed(items = items) { index, item ->
                LazyContentFor(item, index, true)
            }
        }
    }

}
