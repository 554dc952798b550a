/*
 * Renders one goods card for a section list in Jetpack Compose, with a thumbnail on the left and a
 * column on the right holding the title, wish heart, rating, price, coupon and guarantee rows.
 * SectionGoodsCard reads theme locals, works out wish state from the caller's wishList and tooltip
 * visibility from the tooltip host's state flow, and passes every tap to callbacks supplied by the
 * caller. The price detail button records its on-screen bounds into a remembered Rect. Both that
 * button's click and the info column's touch interceptor pass this Rect to showGoodsTooltip.
 * showThumbnail stacks the image or a shimmer placeholder, an overlay, a sticker and rank and
 * option-count badges in one Box.
 */
package app.goods.card2

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.point.ComposeWidgets.AbsoluteSpanText
import app.point.AdaptiveFlowRow
import app.point.ImageSizeCache
import app.point.loadGlideImageFromUrl
import app.point.ComposeWidgets.loadImageWithFallback
import app.garravia.GarraViaDirection
import app.garravia.GarraViaListOriented
import app.ui.theme.AppLocals
import app.ui.theme.CornerShapes
import app.ui.theme.ItemCardStyles
import app.ui.theme.ItemGoodsSize
import app.util2.ImageScaleType
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import compose.extension.applyIf
import compose.extension.expandedTouchInterceptor
import compose.extension.noRippleClickable

import home.holders.PointInfoViewCompose

import net.sytador.common.R
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.module.viewmodel.GoodsTooltipState
import net.sytador.common.module.viewmodel.TooltipHost

/**
 * Builds the card from one item, and index is only handed back through onClickItem. Callers own
 * the wish state. isWished is recomputed from wishList on each recomposition, so the heart changes
 * only after the caller passes an updated list. With the defaults, the card shows a thumbnail,
 * uses the item1col110 size set and loads images without the size cache, because useSizeCache
 * follows isDarkMode everywhere.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalFoundationApi::class)
@Composable
fun SectionGoodsCard(
    item: SectionGoodsItemViewObject,
    index: Int,
    wishList: List<String>,
    onClickItem: (SectionGoodsItemViewObject, Int) -> Unit,
    onClickWish: (Boolean, String, String) -> Unit,
    onLongClickWish: (check: Boolean, gdNo: String, wishListType: String, sellType: String, imageUrl: String, context: Context, showToast: Boolean) -> Unit,
    tooltipProvider: TooltipHost,
    showThumbnail: Boolean = true,
    itemGoodsSize: ItemGoodsSize = ItemCardStyles.item1col110,
    isDarkMode: Boolean = false,
    isSizedImage: Boolean = false,
) {
    val context = LocalContext.current
    val themeColors = AppLocals.LocalExtendColors.current
    val themeTypographies = AppLocals.LocalExtendTypography.current
    val vectorIcons = AppLocals.LocalTypography.current
    // The host Android view serves two purposes. Its on-screen location turns root-relative bounds
    // into screen coordinates, and it is also the view handed to showGoodsTooltip.
    val view = LocalView.current
    // One remembered interaction source is shared by the whole-row click and the heart's combined
    // click. Both pass indication = null, so neither tap draws a ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val isWished = wishList.contains(item.gdNo)
    // Collected as Compose state, so every emission from tooltipDelegate recomposes the card and
    // recomputes isPopupVisible.
    val tooltipState by tooltipProvider.tooltipDelegate.collectAsState()
    // True only when the host's current state is a GoodsTooltipState that is visible and whose
    // selectedItem equals this item's gdNo. Any other state type, a hidden tooltip, or a tooltip
    // open for another card gives false.
    val isPopupVisible = (tooltipState as? GoodsTooltipState)
        ?.let { it.visible && it.selectedItem == item.gdNo } == true
    // Holds the price detail button's bounds in screen coordinates. It stays null until that
    // button is first laid out. It is only written from that button's layout callback, so it stays
    // null whenever priceDetailPopupYn is false.
    var rect: Rect? by remember { mutableStateOf<Rect?>(null) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = themeColors.colorResource(R.color.white))
            .applyIf(!item.connectUrl.isNullOrEmpty()) {
                // The card body is tappable only when connectUrl is non-empty. Otherwise tapping
                // it does nothing, while the heart and the price detail button still handle their
                // own taps.
                clickable(interactionSource = interactionSource, indication = null) {
                    onClickItem(item, index)
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Show thumbnail
        showThumbnail(item, showThumbnail, itemGoodsSize, isDarkMode, isSizedImage)
        // Section Goods Info
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp)
                .applyIf(item.priceDetailPopupYn == true) {
                    // With price detail enabled, the whole info column hands the stored rect to
                    // expandedTouchInterceptor. Its callback shows the tooltip anchored to that
                    // rect, with the same 25f argument the button itself passes. While the rect is
                    // still null, the callback shows nothing.
                    expandedTouchInterceptor(rect) {
                        rect?.let {
                            tooltipProvider.showGoodsTooltip(item.gdNo ?: "", view, it, 25f)
                        }
                    }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title column takes weight 1f, so the 22dp heart keeps its size at the end of the
            // row. A heart tap sends the current isWished state, gdNo and imageUrl to onClickWish,
            // so the caller decides the toggle. A long tap also passes wish list type "G", sell
            // type "N", the context and showToast = false.
            Row(
                modifier = Modifier.wrapContentWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Goods Title Column
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // card information
                    if(item.affiliatedInfo.isNotEmpty()) {
                        // This row appears only when affiliatedInfo has text. The card image
                        // inside it is optional, so the row can hold the text alone.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(3.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // A blank cardImageUrl skips the image entirely rather than leaving a
                            // 26x16 gap before the text.
                            if (item.cardImageUrl.isNotEmpty()) {
                                loadGlideImageFromUrl(
                                    url = item.cardImageUrl,
                                    modifier = Modifier
                                        .size(width = 26.dp, height = 16.dp)
                                        .clip(RoundedCornerShape(2.dp)),
                                    useSizeCache = isDarkMode
                                ) {
                                    // Center crop fills the fixed 26x16dp slot, and the 2dp corner
                                    // clip is applied to the result.
                                    it.setImageScale(ImageScaleType.CENTER_CROP)
                                }
                            }
                            // Kept to one line with an ellipsis. affiliatedInfoColor is parsed
                            // with R.color.black passed as the fallback colour.
                            Text(
                                text = item.affiliatedInfo,
                                color = themeColors.parseColor(item.affiliatedInfoColor, R.color.black),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = themeTypographies.captionStyles.normal.caption1Style120,
                            )
                        }
                    }
                    // goods information
                    Text(
                        modifier = Modifier.padding(top = 4.dp),
                        text = item.goodsTitle ?: "",
                        color = themeColors.colorResource(R.color.black),
                        style = itemGoodsSize.titleStyle(themeTypographies),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // Like Button
                Image(
                    modifier = Modifier
                        .size(22.dp)
                        .combinedClickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onLongClick = {
                                onLongClickWish(isWished, item.gdNo ?: "", "G", "N", item.imageUrl ?: "", context, false)
                            },
                            onClick = {
                                onClickWish(isWished, item.gdNo ?: "", item.imageUrl ?: "")
                            },
                        ),
                    imageVector = if (isWished) {
                        // Wished items use the heart's default colours. Unwished items override
                        // fillColor1 with grayC7, and both keep the 22x22 size of the clickable
                        // area.
                        vectorIcons.makeWishHeart(width = 22, height = 22)
                    } else {
                        vectorIcons.makeWishHeart(fillColor1 = themeColors.colorResource(R.color.grayC7), width = 22, height = 22)
                    },
                    contentDescription = "",
                )
            }
            // satisfaction & review
            if (item.satisfactionVisibility == 0 || item.reviewCntStr.isNotEmpty()) {
                // The row is shown when either the rating or the review count has something to
                // show. satisfactionVisibility == 0 means the rating is visible, and any other
                // value hides the star and percentage, while a non-empty reviewCntStr can still
                // keep the row.
                Row(
                    modifier = Modifier
                        .padding(itemGoodsSize.reviewPadding)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The star and the percentage appear together, so a null satisfactionPercent
                    // still leaves the star with an empty text beside it.
                    if (item.satisfactionVisibility == 0) {
                        Image(
                            imageVector = vectorIcons.makeStarFull(),
                            contentDescription = "iconPreview"
                        )
                        Text(
                            text = item.satisfactionPercent ?: "",
                            color = themeColors.colorResource(R.color.black),
                            style = themeTypographies.captionStyles.normal.caption1Style120,
                        )
                    }
                    // review count
                    if (item.reviewCntStr.isNotEmpty()) {
                        // The review count is grey (gray96), in the same caption style as the
                        // black percentage.
                        Text(
                            text = item.reviewCntStr,
                            color = themeColors.colorResource(R.color.gray96),
                            style = themeTypographies.captionStyles.normal.caption1Style120,
                        )
                    }
                }
            }

            // Both slots are nullable composable lambdas. Each stays null when its content is
            // absent and is passed unchanged to AdaptiveFlowRow after the price.
            val prLabel : @Composable (() -> Unit)?
            val priceDetailYN: @Composable (() -> Unit)?

            // PR Label 유무
            prLabel = if(item.prLabelText.isNotEmpty()) {
                // The PR label only exists when prLabelText is non-empty. It is limited to one
                // ellipsized line and coloured from prLabelTextColor with black as the fallback.
                @Composable {
                    Text(
                        text = item.prLabelText,
                        color = themeColors.parseColor(item.prLabelTextColor, R.color.black),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = themeTypographies.captionStyles.normal.caption1Style120,
                    )
                }
            } else {
                null
            }
            //가격 상세 버튼 유무
            priceDetailYN = if(item.priceDetailPopupYn) {
                // The price detail button is built only when priceDetailPopupYn is true, which is
                // also the condition for the column-wide touch interceptor above.
                @Composable {
                    Image(
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(itemGoodsSize.priceDetailButtonSize)
                            .onGloballyPositioned { coordinates ->
                                // 첫 번째: 윈도우(화면 상단) 기준으로 절대 좌표 구하기
                                val pos = IntArray(2)
                                view.getLocationOnScreen(pos) // 반환값: [x, y]
                                // For example, if the host view sits at (0, 80) on screen and the
                                // button's root bounds are left 300, top 500, right 320, bottom
                                // 520, the stored rect becomes (300, 580, 320, 600). This callback
                                // reruns after each layout change, so the rect tracks scrolling.
                                val pinRect = coordinates.boundsInRoot()

                                // 화면 전체 기준 절대 좌표
                                rect = Rect(
                                    left = pinRect.left + pos[0],
                                    top = pinRect.top + pos[1],
                                    right = pinRect.right + pos[0],
                                    bottom = pinRect.bottom + pos[1]
                                )
                            }
                            .noRippleClickable {
                                // If the button is tapped before any layout pass has stored its
                                // bounds, a zero Rect is sent instead of null.
                                tooltipProvider.showGoodsTooltip(
                                    item.gdNo.orEmpty(),
                                    view,
                                    rect ?: Rect(0f, 0f, 0f, 0f),
                                    25f
                                )
                            },
                        imageVector = if(isPopupVisible) {
                            // The chevron points up while this item's tooltip is open and down
                            // otherwise. It flips only when the host's tooltip state changes.
                            vectorIcons.makeChevronUpSquare20()
                        } else {
                            vectorIcons.makeChevronDownSquare20()
                        },
                        contentDescription = "priceDetail",
                    )
                }
            } else {
                null
            }
            // The price is always the first content, followed by the optional PR label and price
            // detail slots. The price text gets "円" as its absolute span, styled separately
            // through priceAbsoluteSpanStyle, and is coloured from finalPriceTextColor with black
            // as the fallback.
            AdaptiveFlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(itemGoodsSize.priceParentPadding),
                firstContent = {
                    AbsoluteSpanText(
                        text = item.price,
                        style = itemGoodsSize.priceStyle(themeTypographies),
                        textColor = themeColors.parseColor(item.finalPriceTextColor, R.color.black),
                        absoluteSpanText = "円",
                        absoluteSpanStyle = itemGoodsSize.priceAbsoluteSpanStyle(themeTypographies)
                    )
                },
                prLabel,
                priceDetailYN,
            )

            // Coupon Label
            if(!item.garraVia.isNullOrEmpty()) {
                // Coupon labels are shown only when garraVia is non-null and non-empty. They are
                // laid out horizontally with spacing 4 and no highlight or compact mode.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(itemGoodsSize.garraViaPadding),
                    contentAlignment = Alignment.TopStart,
                ) {
                    GarraViaListOriented(
                        item = item.garraVia ?: listOf(),
                        style = themeTypographies.captionStyles.normal.caption1Style120,
                        spacing = 4,
                        highlighted = false,
                        compact = false,
                        orientation = GarraViaDirection.HORIZONTAL
                    )
                }
            }

            // Read once into a local so the visibility test and the later PointInfoViewCompose
            // call use the same object.
            val pointInfoViewObject = item.pointInfoViewObject
            // Guarantee Information
            if(item.isGuarantee || (pointInfoViewObject?.isVisible == true)) {
                // The row exists when the item is guaranteed or its point info is visible, and
                // children wrap with 4dp gaps in both directions. PointInfoViewCompose is called
                // whenever the row exists, including when only isGuarantee opened it.
                FlowRow(
                    modifier = Modifier
                        .padding(itemGoodsSize.guaranteePadding)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    if (item.isGuarantee) {
                        Box(
                            modifier = (
                                if (isDarkMode) {
                                    // Width from the cached image size, 104.dp when unknown
                                    val sizingImageUrl = item.guaranteeImageUrl.takeIf { it.isNotEmpty() } ?: item.guaranteeImageUrlDark.takeIf { it.isNotEmpty() }
                                    // The light-mode URL is preferred for sizing and the dark-mode
                                    // URL is used only when the light one is empty. For example, a
                                    // cached width of 90 gives a 90.dp box. In light mode no width
                                    // is set, so the 16dp-high box wraps its content.
                                    val boxWidth = sizingImageUrl?.let {
                                        ImageSizeCache.getSizeInfo(url = it)?.dpSize?.width?.dp
                                    } ?: 104.dp

                                    Modifier.width(boxWidth)
                                } else {
                                    Modifier
                                }
                            )
                                .height(16.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Receives !isDarkMode, both guarantee URLs, and a Text showing
                            // guaranteeText in guaranteeTextColor as its fallback content.
                            loadImageWithFallback(!isDarkMode, item.guaranteeImageUrl, item.guaranteeImageUrlDark) {
                                Text(
                                    text = item.guaranteeText,
                                    color = themeColors.parseColor(item.guaranteeTextColor, R.color.black),
                                    style = themeTypographies.bodyStyles.normal.body3Style130
                                )
                            }
                        }
                    }
                    // 회원전용 혜택
                    PointInfoViewCompose(
                        pointInfo = item.pointInfoViewObject,
                        modifier = Modifier,
                        textSize = 12f,
                        useSizeCache = isDarkMode
                    )
                }
            }
        }
    }
}

/**
 * Draws the thumbnail stack at the size given by itemGoodsSize.imageModifier, clipped to 6dp
 * rounded corners, so every layer shares those corners.
 */
@Composable
private fun showThumbnail(
    item: SectionGoodsItemViewObject,
    showThumbnail: Boolean,
    itemGoodsSize: ItemGoodsSize,
    isDarkMode: Boolean,
    isSizedImage: Boolean
) {
    val themeColors = AppLocals.LocalExtendColors.current
    val themeTyoographies = AppLocals.LocalExtendTypography.current
    // Density converts the configured image size from dp to pixels for the Glide request.
    val density = LocalDensity.current
    // Children draw in order. The black_78 overlay covers the image or placeholder, and the
    // promotion sticker, row number and option badge sit above it. The sticker is always requested
    // at promotionSize in the top-start corner, padded with smallPromotionStickerPadding when
    // isPromotionBadge is true and with promotionStickerPadding otherwise.
    Box(
        modifier = itemGoodsSize.imageModifier.clip(shape = RoundedCornerShape(6.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // The thumbnail image loads only when it is enabled. Otherwise a shimmering placeholder
        // fills the box instead of the image.
        if (showThumbnail) {
            loadGlideImageFromUrl(
                url = item.imageUrl ?: "",
                modifier = Modifier.fillMaxSize(),
                useSizeCache = isDarkMode
            ) { builder ->
                if(isSizedImage && itemGoodsSize.imageSize != Dp.Unspecified) {
                    // For example, an imageSize of 110.dp at density 3.0 gives 330px, so Glide
                    // decodes a 330x330 center-cropped bitmap. Dp.Unspecified skips this branch
                    // because it has no pixel value.
                    val sizePx = with(density) { itemGoodsSize.imageSize.toPx() }.toInt()
                    builder
                        .setAdultProduct(item.isAdult)
                        .setRequestOptions(com.bumptech.glide.request.RequestOptions().override(sizePx, sizePx).centerCrop())
                } else {
                    // Without a sized request, the image is loaded at whatever size the loader
                    // chooses and center-cropped to fill the box. Both branches pass the adult
                    // flag.
                    builder.setAdultProduct(item.isAdult)
                        .setImageScale(ImageScaleType.CENTER_CROP)
                }

            }
        } else {
            // With thumbnails disabled, a grey (grayEB) shimmer that is always visible fills the
            // box, so the card keeps its layout size.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .placeholder(
                        visible = true,
                        highlight = PlaceholderHighlight.shimmer(),
                        color = themeColors.colorResource(R.color.grayEB),
                    ),
            )
        }

        // Overlay over the thumbnail
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(themeColors.colorResource(R.color.black_78)),
        )
        // 프로모션 스티커
        loadGlideImageFromUrl(
            url = item.prStickerImgLink ?: "",
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(if (item.isPromotionBadge) itemGoodsSize.smallPromotionStickerPadding else itemGoodsSize.promotionStickerPadding)
                .size(itemGoodsSize.promotionSize),
            useSizeCache = isDarkMode
        )
        // 상품 순서 번호
        if (!item.rowNumber.isNullOrEmpty()) {
            // The rank badge sits top-start by the Box's default alignment. It is 22dp high and at
            // least 22dp wide, so one-digit numbers stay square and longer ones grow. Its 6dp
            // top-start corner matches the thumbnail clip, and it is drawn at 90% opacity.
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .height(22.dp)
                    .defaultMinSize(minWidth = 22.dp)
                    .alpha(0.9f)
                    .background(
                        color = themeColors.colorResource(R.color.mainColor),
                        shape = RoundedCornerShape(topStart = 6.dp, bottomEnd = 4.dp)
                    )
                    .padding(horizontal = 3.dp),
                contentAlignment = Alignment.Center
            ) {
                // A bold 11-point white number, drawn over the mainColor badge.
                Text(
                    text = item.rowNumber ?: "",
                    style = themeTyoographies.textStyle(11f, FontWeight.Bold),
                    color = themeColors.colorResource(R.color.white),
                )
            }
        }
        // 추가 옵션 레이블
        if (item.skuMappingCount > 1) {
            // Shown only when more than one SKU mapping exists, so counts of 0 or 1 show nothing.
            // The pill sits bottom-start, inset 8dp, on mainColor_60.
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .height(22.dp)
                    .wrapContentWidth()
                    .clip(CornerShapes.shape12)
                    .align(Alignment.BottomStart)
                    .background(
                        color = themeColors.colorResource(R.color.mainColor_60),
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The count is formatted into the compose_option_count string resource, with 8dp
                // of horizontal padding inside the 22dp-high pill.
                Text(
                    modifier = Modifier.padding(PaddingValues(horizontal = 8.dp)),
                    text = stringResource(id = R.string.compose_option_count,
                        item.skuMappingCount),
                    color = themeColors.colorResource(R.color.whiteFF),
                    textAlign = TextAlign.Center,
                    style = themeTyoographies.captionStyles.normal.caption1Style120
                )
            }
        }
    }
}
