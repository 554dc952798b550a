/*
 * Draws one product from a NewGoodsViewObject in Jetpack Compose, either as a horizontal list card
 * (NewGoodsCardView) or as a vertical grid tile (NewGoodsGridView). Neither view changes data
 * itself: taps go back through the onClickItem, onClickWish and onLongClickWish callbacks, and the
 * wish state is read from the passed wishList. Both build an image box first, with overlay,
 * sticker and colour-count badge, and then text sections that appear only when their data is
 * present. Only the list card handles the price-detail tooltip, reading TooltipHost state and
 * sharing one remembered screen Rect between the chevron icon and its text column's touch
 * interceptor.
 */
package app.goods.card2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.CornerShapes
import app.ui.theme.ItemCardStyles
import app.ui.theme.ItemGoodsSize
import app.ui.theme.AppLocals.LocalExtendColors as LocalColors
import app.ui.theme.AppLocals.LocalExtendTypography as LocalTypography
import app.ui.theme.AppLocals.LocalTypography as LocalVectorIcons
import app.point.ComposeWidgets.AbsoluteSpanText
import app.point.AdaptiveFlowRow
import app.point.ImageSizeCache
import app.point.loadGlideImageFromUrl
import app.point.ComposeWidgets.loadImageWithFallback
import app.garravia.GarraViaDirection
import app.garravia.GarraViaListOriented
import app.util2.ImageScaleType
import compose.extension.applyIf
import compose.extension.expandedTouchInterceptor
import compose.extension.noRippleClickable
import compose.extension.noRippleCombinedClickable
import home.holders.PointInfoViewCompose
import net.sytador.common.R
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.module.viewmodel.GoodsTooltipState
import net.sytador.common.module.viewmodel.TooltipHost

/**
 * List-card layout in one Row: the image box is sized by goodsSize.imageModifier, the text column
 * takes the remaining width through weight(1f), and a 22.dp wish icon sits at the end. The
 * defaults are the item1col110 style, brand row shown and non-light theme. The caller must pass
 * the TooltipHost, because the price-detail chevron and its popup are driven from it.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun NewGoodsCardView(
    item: NewGoodsViewObject,
    index: Int,
    wishList: List<String>,
    onClickItem: (NewGoodsViewObject, Int) -> Unit,
    onClickWish: (Boolean, String, String) -> Unit,
    onLongClickWish: (Boolean, String, String, String, String, Context, Boolean) -> Unit,
    tooltipProvider: TooltipHost,
    goodsSize: ItemGoodsSize = ItemCardStyles.item1col110,
    showBrandInfo: Boolean = true,
    isLightTheme: Boolean = false
) {
    val context = LocalContext.current
    val colors = LocalColors.current
    val icons = LocalVectorIcons.current
    val typography = LocalTypography.current
    // The host View goes to the tooltip actions and to the bounds listener along with the shared
    // Rect state.
    val view = LocalView.current
    // Wish state is membership of gdNo in wishList, so wishList ["123"] with gdNo "123" gives
    // true. That value picks the heart icon and is passed as the first callback argument, so
    // callers receive the state as it was before the tap.
    val isWish = wishList.contains(item.gdNo)

    // collectAsState subscribes to the host's tooltip flow, so a change in tooltip state
    // recomposes every card that reads it.
    val tooltipState = tooltipProvider.tooltipDelegate.collectAsState()
    // True only if the state is a GoodsTooltipState, it is visible and its selectedItem equals
    // this card's gdNo. Any other state type fails the safe cast and yields null, which "== true"
    // turns into false. With selectedItem "A" visible, only card "A" shows the up chevron.
    val isShowTooltip = (tooltipState.value as? GoodsTooltipState)
        ?.let { it.visible && it.selectedItem == item.gdNo } == true

    // Screen rectangle of the price-detail chevron, remembered per card and null until set. The
    // same state object goes to ScreenBoundsListener, GoodsBoundsClickAction and
    // ShowGoodsPopupAction, and the text column's interceptor reads its current value.
    val expandedRect = remember { mutableStateOf<Rect?>(null) }

    // The whole row is tappable only when connectUrl is non-null and non-empty; otherwise enabled
    // is false and taps are ignored. The callback receives the item and its list index.
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .background(colors.colorResource(R.color.bg_primary))
                .noRippleClickable(enabled = !item.connectUrl.isNullOrEmpty(), onClick = {
                    onClickItem(item, index)
                }),
    ) {
        // The clip rounds the box, so the image, overlay, sticker and badge drawn inside are all
        // cut to shape6. Children of this Box stack in call order, later ones on top.
        Box(modifier = goodsSize.imageModifier.clip(CornerShapes.shape6)) {
            // Main image, center-cropped, with the adult flag applied inside the configure lambda
            // before loading.
            loadGlideImageFromUrl(
                item.imageUrl,
                modifier = Modifier.fillMaxSize(),
                isLightTheme,
                hasLoadingSizeCache = false,
            ) {
                it.setAdultProduct(item.isAdult).setImageScale(ImageScaleType.CENTER_CROP)
            }
            // The full-size overlay comes after the image so it tints the photo but stays under
            // the sticker and badge drawn next.
            Box(
                modifier = Modifier.fillMaxSize()
                    .background(colors.colorResource(R.color.overlay_primary))
            )
            // A null sticker link is passed as an empty string. The padding switches to the
            // smaller variant when isAldeVexBadge is set, and the size comes from
            // goodsSize.promotionSize.
            loadGlideImageFromUrl(
                item.prStickerImgLink.orEmpty(),
                Modifier.align(Alignment.TopStart)
                    .padding(if (item.isAldeVexBadge)
                        goodsSize.smallPromotionStickerPadding else goodsSize.promotionStickerPadding)
                    .size(goodsSize.promotionSize),
                isLightTheme,
                hasLoadingSizeCache = false,
            )
            // The colour-count badge appears only for more than one SKU: skuMappingCnt 3 formats
            // the count string with 3, while 1 or 0 shows nothing. It sits at the bottom start of
            // the image.
            if (item.skuMappingCnt > 1) {
                Box(
                    modifier = Modifier.padding(8.dp).height(22.dp)
                        .wrapContentWidth().clip(CornerShapes.shape12)
                        .align(Alignment.BottomStart)
                        .background(colors.colorResource(R.color.bg_tertiary)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        stringResource(R.string.item_color_count_format, item.skuMappingCnt),
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = colors.colorResource(R.color.text_primary_inverse),
                        textAlign = TextAlign.Center,
                        style = typography.captionStyles.normal.caption1Style120
                    )
                }
            }
        }
        // applyIf adds the expanded touch interceptor only when priceDetailPopupYn is true, so
        // cards without a price popup keep plain touch handling in this column.
        Column(
            modifier = Modifier.weight(1f).padding(start = 12.dp)
                .applyIf(item.priceDetailPopupYn, {
                    // targetRect is null until the chevron's bounds are stored. Taps on that area
                    // go to GoodsBoundsClickAction, built from the same Rect state, tooltip host,
                    // item and view as the chevron's own click.
                    expandedTouchInterceptor(
                        targetRect = expandedRect.value,
                        onTargetClick = GoodsBoundsClickAction(
                            expandedRect,
                            tooltipProvider,
                            item,
                            view
                        )
                    )
                })
        ) {
            // showBrandInfo false hides the brand row even when brandInfo exists.
            val brandInfo = if (showBrandInfo) item.brandInfo else null
            if (brandInfo != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The brand logo is a fixed 26x16.dp with 2.dp corners and uses the
                    // GoodsCenterCrop configuration.
                    loadGlideImageFromUrl(
                        brandInfo.officialImgLink,
                        modifier = Modifier.size(26.dp, 16.dp).clip(RoundedCornerShape(2.dp)),
                        isLightTheme,
                        hasLoadingSizeCache = false,
                        configure = GoodsCenterCrop
                    )
                    // brandInfo.textColor is parsed, with text_secondary passed as the fallback
                    // resource. Long brand names are cut to one ellipsized line.
                    Text(
                        brandInfo.brandNm,
                        modifier = Modifier.padding(start = 2.dp),
                        color = colors.parseColor(
                            brandInfo.textColor,
                            R.color.text_secondary
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.bodyStyles.bold.body4Style130
                    )
                }
                // This 4.dp gap exists only together with the brand row, so the name sits directly
                // at the top when there is no brand.
                Spacer(modifier = Modifier.size(4.dp))
            }
            // The product name is kept to one line here, whereas the grid tile takes maxLines from
            // goodsSize.
            Text(
                item.gdNm,
                modifier = Modifier.fillMaxWidth(),
                color = colors.colorResource(R.color.text_secondary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = goodsSize.titleStyle(typography)
            )
            // The review row depends only on isShowReviewCount(); the card has no caller switch
            // like the grid's showReview.
            if (item.isShowReviewCount()) {
                Row(
                    modifier = Modifier.padding(goodsSize.reviewPadding).fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Star, score and formatted count are laid out 2.dp apart by spacedBy.
                    Image(icons.makeStarFull(), contentDescription = "iconPreview")
                    Text(
                        item.reviewPoint,
                        color = colors.colorResource(R.color.text_secondary),
                        style = typography.bodyStyles.normal.body4Style130
                    )
                    Text(
                        item.reviewFormatText,
                        color = colors.colorResource(R.color.text_quaternary),
                        style = typography.bodyStyles.normal.body4Style130
                    )
                }
            }
            // The adaptive row gets the price first, the discount text second only when it is
            // non-empty, and the chevron third only when priceDetailPopupYn is set. Absent slots
            // are passed as null.
            AdaptiveFlowRow(
                Modifier.fillMaxWidth().padding(goodsSize.priceParentPadding),
                firstContent = {
                    AbsoluteSpanText(
                        item.goodsPrice,
                        style = goodsSize.priceStyle(typography),
                        textColor = colors.parseColor(item.goodsPriceColor, R.color.text_secondary),
                        absoluteSpanText = "\u5186",
                        absoluteSpanStyle = goodsSize.priceAbsoluteSpanStyle(typography)
                    )
                },
                secondContent = if (item.goodsDiscountInfoText.isNullOrEmpty()) null else {
                    {
                        // The discount colour comes from labelTextColor, falling back to
                        // text_secondary, and the text is one ellipsized line.
                        Text(
                            item.goodsDiscountInfoText,
                            color = colors.parseColor(
                                item.labelTextColor,
                                R.color.text_secondary
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = typography.bodyStyles.normal.body4Style130
                        )
                    }
                },
                thirdContent = if (item.priceDetailPopupYn) {
                    {
                        // The chevron points up while this card's tooltip is shown. On every
                        // layout pass onGloballyPositioned hands its coordinates to
                        // ScreenBoundsListener together with view and expandedRect, which is how
                        // the interceptor above receives a target. A tap runs
                        // ShowGoodsPopupAction.
                        Image(
                            if (isShowTooltip) icons.makeChevronUpSquare20() else icons.makeChevronDownSquare20(),
                            contentDescription = "priceDetail",
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .size(goodsSize.priceDetailButtonSize)
                                .onGloballyPositioned(ScreenBoundsListener(view, expandedRect))
                                .noRippleClickable(
                                    onClick = ShowGoodsPopupAction(tooltipProvider, item, view, expandedRect)
                                ),
                        )
                    }
                } else null,
            )
            // Garravia labels are drawn only for a non-null, non-empty garraVia, laid out
            // HORIZONTAL here against FLEXIBLE in the grid.
            if (item.garraVia.isNullOrEmpty().not()) {
                Box(
                    modifier = Modifier.padding(goodsSize.garraViaPadding)
                ) {
                    GarraViaListOriented(
                        item.garraVia,
                        typography.captionStyles.normal.caption1Style120,
                        4,
                        false,
                        false,
                        GarraViaDirection.HORIZONTAL
                    )
                }
            }
            // The local val lets the null-safe isVisible check read cleanly. A null
            // pointInfoViewObject gives false, so this row needs a guarantee or visible point
            // info.
            val pointInfoViewObject = item.pointInfoViewObject
            if (item.isGuarantee || pointInfoViewObject?.isVisible == true) {
                FlowRow(
                    modifier = Modifier.padding(goodsSize.guaranteePadding).fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    if (item.isGuarantee) {
                        // The height is fixed at 16.dp in both themes, and only the light theme
                        // also fixes the width. A dark-theme box has no width set and sizes to its
                        // content.
                        Box(
                            modifier = Modifier.then(
                                if (isLightTheme) {
                                    // Prefer the light image, then the dark one; 104.dp when no size is known
                                    val url = item.guaranteeImageUrl.takeIf { it.isNotEmpty() }
                                        ?: item.guaranteeImageUrlDark.takeIf { it.isNotEmpty() }
                                    // The width comes from ImageSizeCache for the chosen URL. For
                                    // example, a cached width of 80 gives 80.dp, while an uncached
                                    // URL, or both URLs empty, gives 104.dp.
                                    val width = url?.let { ImageSizeCache.getSizeInfo(it)?.dpSize?.width?.dp }
                                        ?: 104.dp
                                    Modifier.width(width)
                                } else Modifier
                            ).height(16.dp)
                        ) {
                            // The fallback flag is true in the dark theme. Both URLs and a text
                            // composable from guaranteeTextComposable are handed over so the
                            // loader can choose between image and text.
                            loadImageWithFallback(
                                asFallback = !isLightTheme,
                                lightImageUrl = item.guaranteeImageUrl,
                                darkImageUrl = item.guaranteeImageUrlDark,
                                fallbackText = guaranteeTextComposable(
                                    item,
                                    typography,
                                    colors
                                )
                            )
                        }
                    }
                    // This is called whenever the row shows, including when only the guarantee
                    // caused it, and it receives the raw, possibly null point info. The size cache
                    // is used only in the light theme.
                    PointInfoViewCompose(
                        pointInfo = item.pointInfoViewObject,
                        modifier = Modifier,
                        textSize = 12f,
                        useSizeCache = isLightTheme
                    )
                }
            }
        }
        // Filled or default heart resource, chosen from the isWish value computed above.
        val wishedIcon =
            if (isWish) painterResource(R.drawable.ic_like_enable_24)
            else painterResource(R.drawable.ic_like_default_24)
        // A tap calls onClickWish and a long press calls onLongClickWish, both with null gdNo and
        // imageUrl replaced by empty strings. The "G", "N" and false arguments are fixed literals
        // passed the same way on every call.
        Image(
            wishedIcon,
            contentDescription = "",
            modifier = Modifier.size(22.dp).noRippleCombinedClickable(
                onClick = {
                    onClickWish(isWish, item.gdNo ?: "", item.imageUrl ?: "")
                },
                onLongClick = {
                    onLongClickWish(
                        isWish,
                        item.gdNo ?: "",
                        "G",
                        "N",
                        item.imageUrl ?: "",
                        context,
                        false
                    )
                },
            ),
            Alignment.Center,
        )
    }
}


/**
 * Grid-tile layout in one Column whose size comes from goodsSize.imageModifier, with a square
 * image on top and the text sections stacked below. The defaults are the item3cols style, reviews
 * hidden and no promotion label. It takes no TooltipHost, so the tile has no price-detail chevron
 * or interceptor.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun NewGoodsGridView(
    item: NewGoodsViewObject,
    index: Int,
    wishList: List<String>,
    onClickItem: (NewGoodsViewObject, Int) -> Unit,
    onClickWish: (Boolean, String, String) -> Unit,
    onLongClickWish: (Boolean, String, String, String, String, Context, Boolean) -> Unit,
    goodsSize: ItemGoodsSize = ItemCardStyles.item3cols,
    showReview: Boolean = false,
    promotionText: String? = null,
    isLightTheme: Boolean = false
) {
    val context = LocalContext.current
    val colors = LocalColors.current
    val icons = LocalVectorIcons.current
    val typography = LocalTypography.current
    // Same membership rule as the card: the result picks the heart-circle icon and is sent as the
    // pre-tap wish state.
    val isWish = wishList.contains(item.gdNo)

    // The click and its connectUrl guard apply to the whole tile, image and text alike.
    Column(
        modifier = goodsSize.imageModifier.noRippleClickable(
            enabled = !item.connectUrl.isNullOrEmpty(),
            onClick = { onClickItem(item, index) }
        )
    ) {
        // The square image box fills the tile width with aspectRatio(1f), so its height equals the
        // tile width.
        Box(
            modifier = Modifier.fillMaxWidth().aspectRatio(1f).clip(CornerShapes.shape6)
        ) {
            // The loading setup matches the card: center crop, adult flag set in the configure
            // lambda, no loading size cache.
            loadGlideImageFromUrl(
                item.imageUrl,
                modifier = Modifier.fillMaxSize(),
                isLightTheme,
                hasLoadingSizeCache = false
            ) {
                it.setAdultProduct(item.isAdult).setImageScale(ImageScaleType.CENTER_CROP)
            }
            // This overlay tints only the photo; the label, heart and badge added after it are
            // drawn on top.
            Box(
                modifier = Modifier.fillMaxSize()
                    .background(colors.colorResource(R.color.overlay_primary))
            )
            // Same sticker rules as the card: a null link is passed as empty, and the padding is
            // chosen by isAldeVexBadge.
            loadGlideImageFromUrl(
                item.prStickerImgLink.orEmpty(),
                Modifier.align(Alignment.TopStart)
                    .padding(if (item.isAldeVexBadge)
                        goodsSize.smallPromotionStickerPadding else goodsSize.promotionStickerPadding)
                    .size(goodsSize.promotionSize),
                isLightTheme,
                hasLoadingSizeCache = false
            )
            // The promotion label shows only for non-null, non-empty promotionText. It gets a
            // two-stop gradient from primary_critical at 0 to bg_secondary at 1, with 3.dp corners
            // and bold white 11-size text at 14.3.sp line height.
            if (promotionText.isNullOrEmpty().not()) {
                Box(
                    modifier = Modifier.padding(start = 8.dp, top = 8.dp)
                        .wrapContentSize()
                        .background(
                            brush = Brush.linearGradient(
                                colorStops = arrayOf(
                                    0.0f to colors.colorResource(R.color.primary_critical),
                                    1.0f to colors.colorResource(R.color.bg_secondary)
                                ),
                            ),
                            RoundedCornerShape(3.dp),
                        )
                ) {
                    Text(
                        promotionText.orEmpty(),
                        modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
                        color = colors.colorResource(R.color.white),
                        style = typography.textStyle(
                            11f,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 14.3.sp
                        )
                    )
                }
            }
            // The heart-circle icons come from the icons local rather than drawable resources, and
            // the heart sits over the image's bottom-end corner.
            val wishedIcon =
                if (isWish) icons.makeHeartCircleFill30Enabled() else icons.makeHeartCircleFill30Default()
            // Unlike the card, gdNo and imageUrl are passed straight through without null
            // replacement; the other literals match the card.
            Image(
                wishedIcon,
                contentDescription = "",
                modifier = Modifier.align(Alignment.BottomEnd).padding(6.dp).size(30.dp)
                    .noRippleCombinedClickable(
                        onClick = {
                            onClickWish(isWish, item.gdNo, item.imageUrl)
                        },
                        onLongClick = {
                            onLongClickWish(
                                isWish,
                                item.gdNo,
                                "G",
                                "N",
                                item.imageUrl,
                                context,
                                false
                            )
                        },
                    ),
                Alignment.Center,
            )
            // The colour-count badge takes the bottom-start corner, opposite the heart at bottom
            // end.
            if (item.skuMappingCnt > 1) {
                Box(
                    modifier = Modifier.padding(8.dp).height(22.dp)
                        .wrapContentWidth().clip(CornerShapes.shape12)
                        .align(Alignment.BottomStart)
                        .background(colors.colorResource(R.color.bg_tertiary)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        stringResource(R.string.item_color_count_format, item.skuMappingCnt),
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = colors.colorResource(R.color.text_primary_inverse),
                        textAlign = TextAlign.Center,
                        style = typography.captionStyles.normal.caption1Style120
                    )
                }
            }
        }

        // This wrapper holds only the brand row. Its 10.dp top padding still separates image and
        // name when there is no brand.
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
        ) {
            val brandInfo = item.brandInfo
            if (brandInfo != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The logo and its 3.dp spacer are drawn only for a non-empty link, while the
                    // brand name is shown either way.
                    if (brandInfo.officialImgLink.isNotEmpty()) {
                        loadGlideImageFromUrl(
                            url = brandInfo.officialImgLink,
                            modifier = Modifier.size(26.dp, 16.dp).clip(RoundedCornerShape(2.dp)),
                            isLightTheme,
                            hasLoadingSizeCache = false,
                            configure = GoodsCenterCropAlt
                        )
                        Spacer(Modifier.size(3.dp))
                    }
                    Text(
                        brandInfo.brandNm,
                        color = colors.parseColor(
                            brandInfo.textColor,
                            R.color.text_secondary
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.bodyStyles.bold.body4Style130
                    )
                }
                // The gap below the brand comes from goodsSize, unlike the card's fixed 4.dp.
                Spacer(Modifier.size(goodsSize.brandInfoBottomSpacer))
            }
        }
        // The name's line limit comes from goodsSize.maxLines, so multi-line names depend on the
        // chosen style.
        Text(
            item.gdNm,
            color = colors.colorResource(R.color.text_secondary),
            overflow = TextOverflow.Ellipsis,
            maxLines = goodsSize.maxLines,
            style = goodsSize.titleStyle(typography)
        )
        // Reviews need both the caller's showReview flag and isShowReviewCount(); the showReview
        // default of false hides them.
        if (showReview && item.isShowReviewCount()) {
            Row(
                modifier = Modifier.padding(goodsSize.reviewPadding).fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Star drawable, score and count, each spaced by a 2.dp start padding; the count
                // uses text_tertiary here against text_quaternary on the card.
                Image(painterResource(R.drawable.ic_star_medium_24), contentDescription = "")
                Text(
                    item.reviewPoint,
                    modifier = Modifier.padding(start = 2.dp),
                    color = colors.colorResource(R.color.text_secondary),
                    style = typography.bodyStyles.normal.body4Style130
                )
                Text(
                    item.reviewFormatText,
                    modifier = Modifier.padding(start = 2.dp),
                    color = colors.colorResource(R.color.text_tertiary),
                    style = typography.bodyStyles.normal.body4Style130
                )
            }
        }
        // The price is a standalone line with wrapContentWidth and the same fixed suffix string
        // and styles as the card. It is not part of an adaptive row.
        AbsoluteSpanText(
            item.goodsPrice,
            style = goodsSize.priceStyle(typography),
            textColor = colors.parseColor(item.goodsPriceColor, R.color.text_secondary),
            absoluteSpanText = "\u5186",
            absoluteSpanStyle = goodsSize.priceAbsoluteSpanStyle(typography),
            modifier = Modifier.wrapContentWidth().padding(goodsSize.priceParentPadding)
        )
        // The discount text appears on its own line under the price, 1.dp lower, only when it is
        // non-empty.
        if (item.goodsDiscountInfoText.isNotEmpty()) {
            Text(
                item.goodsDiscountInfoText,
                modifier = Modifier.padding(top = 1.dp),
                color = colors.parseColor(
                    item.labelTextColor,
                    R.color.text_secondary
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = typography.bodyStyles.normal.body4Style130
            )
        }
        // Garravia labels use FLEXIBLE direction in the narrow tile, with the same caption style
        // and the same 4, false, false arguments.
        if (item.garraVia.isNullOrEmpty().not()) {
            Box(
                modifier = Modifier.padding(goodsSize.garraViaPadding)
            ) {
                GarraViaListOriented(
                    item.garraVia,
                    typography.captionStyles.normal.caption1Style120,
                    4,
                    false,
                    false,
                    GarraViaDirection.FLEXIBLE
                )
            }
        }
        val pointInfoViewObject = item.pointInfoViewObject
        // Same gate as the card: a guarantee flag or point info whose isVisible is true.
        if (item.isGuarantee || pointInfoViewObject?.isVisible == true) {
            FlowRow(
                modifier = Modifier.padding(goodsSize.guaranteePadding).fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                if (item.isGuarantee) {
                    // Same sizing rule as the card: a cached or 104.dp width only in the light
                    // theme, and a fixed 16.dp height in both.
                    Box(
                        modifier = Modifier.then(
                            if (isLightTheme) {
                                // Prefer the light image, then the dark one; 104.dp when no size is known
                                val url = item.guaranteeImageUrl.takeIf { it.isNotEmpty() }
                                    ?: item.guaranteeImageUrlDark.takeIf { it.isNotEmpty() }
                                val width = url?.let { ImageSizeCache.getSizeInfo(it)?.dpSize?.width?.dp }
                                    ?: 104.dp
                                Modifier.width(width)
                            } else Modifier
                        ).height(16.dp)
                    ) {
                        // The grid uses gridGuaranteeTextComposable for the fallback text instead
                        // of the card's guaranteeTextComposable.
                        loadImageWithFallback(
                            asFallback = !isLightTheme,
                            lightImageUrl = item.guaranteeImageUrl,
                            darkImageUrl = item.guaranteeImageUrlDark,
                            fallbackText = gridGuaranteeTextComposable(
                                item,
                                typography,
                                colors
                            )
                        )
                    }
                }
                // The point info call matches the card: 12f text, raw point info, and the size
                // cache only in the light theme.
                PointInfoViewCompose(
                    pointInfo = item.pointInfoViewObject,
                    modifier = Modifier,
                    textSize = 12f,
                    useSizeCache = isLightTheme
                )
            }
        }
    }
}
