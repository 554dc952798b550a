/*
 * Draws one product card for a goods grid. The top is a square thumbnail with overlay badges and a
 * wish heart. Below it is either a detailed goods block or a plain title and subtitle.
 * SectionGoodsGridView decides which one to show from whether item.gdNo is null or empty, and
 * passes that flag down to ThumbnailGridContents. All taps go back to the caller through the given
 * lambdas, and the card keeps no state of its own. isDarkMode only changes how some images are
 * sized: it switches on the image size cache and sets the guarantee badge width.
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.garravia.GarraViaDirection
import app.garravia.GarraViaListOriented
import app.point.loadGlideImageFromUrl
import app.point.ComposeWidgets
import app.point.ImageSizeCache
import app.ui.theme.AppLocals
import app.ui.theme.CornerShapes
import app.ui.theme.ItemCardStyles
import app.ui.theme.ItemGoodsSize
import app.util2.ImageScaleType
import compose.extension.noRippleClickable
import compose.extension.noRippleCombinedClickable
import home.holders.PointInfoViewCompose
import net.sytador.common.R
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject

/**
 * Builds the whole card. The wish state is worked out from wishList on each composition, so the
 * caller must pass a new list for the heart to change.
 */
@Composable
fun SectionGoodsGridView(
    item: SectionGoodsItemViewObject,
    position: Int,
    wishList: List<String>,
    onClickItem: (SectionGoodsItemViewObject, position: Int) -> Unit,
    onClickWish: (isCheck: Boolean, gdNo: String?, cpsYn: String, imageUrl: String, analyticsLabel: String) -> Unit,
    onLongClickWish: (isCheck: Boolean, gdNo: String, actionType: String, analyticsLabel: String, cpsYn: String, imageUrl: String, context: Context, isAdult: Boolean) -> Unit,
    analyticsLabel: String,
    itemGoodsSize: ItemGoodsSize = ItemCardStyles.item2p5cols140,
    isDarkMode: Boolean = false,
) {
    val localColors = AppLocals.LocalExtendColors.current
    val localTypographies =  AppLocals.LocalExtendTypography.current

    // True when gdNo is null or empty. In that case the card shows only title and subtitle text,
    // and the thumbnail leaves out the wish heart.
    val visibleContents = item.gdNo.isNullOrEmpty()

    // The width comes from itemGoodsSize.imageModifier and the height wraps the content. The click
    // is turned off when connectUrl is null or empty, so those cards do not react to taps at all.
    Column(
        modifier = Modifier
            .then(itemGoodsSize.imageModifier)
            .wrapContentHeight()
            .background(localColors.colorResource(R.color.colorFFFFFF))
            .noRippleClickable(
                enabled = !item.connectUrl.isNullOrEmpty(),
                onClick = { onClickItem(item, position) }
            )
    ) {

        // The same flag goes down as gdNoEmpty, which keeps the heart's visibility in step with
        // the text branch below.
        ThumbnailGridContents(
            item, visibleContents, itemGoodsSize, wishList, onClickWish, onLongClickWish, analyticsLabel
        )

        Spacer(modifier = Modifier.height(10.dp))

        // If gdNo is present, the structured goods details are shown. Otherwise the plain title
        // and subtitle pair is shown.
        if(!visibleContents) {
            SectionGoodsGridContents(item, itemGoodsSize, isDarkMode)
        } else {
            // A null title shows as empty text. The colour comes from finalPriceTextColor and
            // falls back to color333333 when that value cannot be parsed.
            Text(
                text = item.title ?: "",
                color = localColors.parseColor(item.finalPriceTextColor, R.color.color333333),
                style = localTypographies.bodyStyles.normal.body3Style130,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )

            // The subtitle sits 2dp under the title and allows up to four lines before it is cut
            // off with an ellipsis.
            Text(
                modifier = Modifier.padding(top = 2.dp),
                text = item.subTitle ?: "",
                color = localColors.colorResource(R.color.color333333),
                style = localTypographies.captionStyles.normal.caption1Style120,
                maxLines = 4,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Draws the square thumbnail. The Box uses fillMaxWidth with aspectRatio 1, so a card 140dp wide
 * gets a 140x140 image. Children are drawn in order, so each later one sits on top of the earlier
 * ones: photo, tint layer, PR sticker, rank badge, SKU pill, then heart.
 */
@Composable
private fun ThumbnailGridContents(
    item: SectionGoodsItemViewObject,
    gdNoEmpty: Boolean,
    itemGoodsSize: ItemGoodsSize,
    wishList: List<String>,
    onClickWish: (isCheck: Boolean, gdNo: String?, cpsYn: String, imageUrl: String, analyticsLabel: String) -> Unit,
    onLongClickWish: (isCheck: Boolean, gdNo: String, actionType: String, analyticsLabel: String, cpsYn: String, imageUrl: String, context: Context, isAdult: Boolean) -> Unit,
    analyticsLabel: String,
) {
    val localContext = LocalContext.current
    val localIcons = AppLocals.LocalTypography.current
    val localColors = AppLocals.LocalExtendColors.current
    val localTypographies =  AppLocals.LocalExtendTypography.current

    // The wish state as it is at composition time. Both wish callbacks get it as isCheck.
    val isWished = wishList.contains(item.gdNo)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(CornerShapes.shape6)
    ) {
        // The adult flag goes to the image builder. CENTER_CROP fills the square without
        // stretching the photo.
        loadGlideImageFromUrl(
            url = item.imageUrl ?: "",
            modifier = Modifier.fillMaxSize(),
            configure = { imageBuilder ->
                imageBuilder
                    .setAdultProduct(item.isAdult)
                    .setImageScale(ImageScaleType.CENTER_CROP)
            }
        )

        // This tint layer covers the whole photo because it is drawn after it. The sticker, badges
        // and heart come later, so the tint does not cover them.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(localColors.colorResource(R.color.color00000029))
        )

        // PR 스티커 이미지
        loadGlideImageFromUrl(
            url = item.prStickerImgLink ?: "",
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(if (item.isPromotionBadge) itemGoodsSize.smallPromotionStickerPadding else itemGoodsSize.promotionStickerPadding)
                .size(itemGoodsSize.promotionSize)
        )

        // The rank badge shows only when rowNumber has text. With no align it sits at the Box's
        // top start. The minimum width of 22dp makes a one-digit number a 22x22 square; longer
        // text grows wider, with 3dp padding on each side.
        if (!item.rowNumber.isNullOrEmpty()) {
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .height(22.dp)
                    .defaultMinSize(minWidth = 22.dp)
                    .alpha(0.9f)
                    .background(
                        localColors.colorResource(R.color.color716EB3),
                        RoundedCornerShape(topStart = 6.dp, bottomEnd = 4.dp)
                    )
                    .padding(horizontal = 3.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = item.rowNumber ?: "",
                    color = localColors.colorResource(R.color.colorFFFFFF),
                    style = localTypographies.bodyStyles.normal.body3Style130
                )
            }
        }

        // The SKU pill shows only for two or more SKUs. For example, a count of 3 is formatted
        // into the item_color_size_code string. The padding comes before clip and background, so
        // the 8dp acts as an outer margin from the bottom-start corner.
        if(item.skuMappingCount > 1) {
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .height(22.dp)
                    .wrapContentWidth()
                    .clip(CornerShapes.shape12)
                    .align(Alignment.BottomStart)
                    .background(localColors.colorResource(R.color.color21262C)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    modifier = Modifier
                        .padding(PaddingValues(horizontal = 8.dp)),
                    text = stringResource(R.string.item_color_size_code, item.skuMappingCount),
                    color = localColors.colorResource(R.color.colorF9F9F9),
                    textAlign = TextAlign.Center,
                    style = localTypographies.bodyStyles.bold.body4Style130
                )
            }
        }

        // The heart shows only when gdNo has text. A tap sends the current state, gdNo, cpsYn,
        // image URL and label. A long press also sends the action type "G", the local Context and
        // false as the isAdult argument.
        if(!gdNoEmpty) {
            Image(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(6.dp)
                    .size(30.dp)
                    .noRippleCombinedClickable(
                        onClick = {
                            onClickWish(
                                isWished,
                                item.gdNo ?: "",
                                item.cpsYn,
                                item.imageUrl ?: "",
                                analyticsLabel,
                            )
                        },
                        onLongClick = {
                            onLongClickWish(
                                isWished, item.gdNo ?: "", "G", analyticsLabel,
                                item.cpsYn, item.imageUrl ?: "", localContext, false
                            )
                        }
                    ),
                imageVector = if(isWished) {
                    // The filled heart icon is used for wished items, and the default icon for the
                    // rest.
                    localIcons.makeHeartCircleFill30Enabled()
                }else localIcons.makeHeartCircleFill30Default(),
                contentDescription = "",
                alignment = Alignment.Center
            )
        }
    }
}

/**
 * Draws the details part of the card. It has no container of its own, so each element it emits
 * becomes a direct child of the caller's Column. The Column then stacks them in the order written
 * here, and any block whose condition fails simply takes no space.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SectionGoodsGridContents(
    item: SectionGoodsItemViewObject,
    itemGoodsSize: ItemGoodsSize,
    isDarkMode: Boolean,
) {
    val localIcons = AppLocals.LocalTypography.current
    val localColors = AppLocals.LocalExtendColors.current
    val localTypographies =  AppLocals.LocalExtendTypography.current

    // The affiliated-info row appears only when affiliatedInfo is not empty. The 26x16 card image
    // inside it is optional and brings its own 3dp gap.
    if(item.affiliatedInfo.isNotEmpty()) {
        Row(modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if(item.cardImageUrl.isNotEmpty()) {
                // The size cache is used only in dark mode, which matches how the guarantee badge
                // and point view get their useSizeCache value.
                loadGlideImageFromUrl(
                    modifier = Modifier
                        .size(26.dp, 16.dp)
                        .clip(RoundedCornerShape(2.dp)),
                    url = item.cardImageUrl,
                    useSizeCache = isDarkMode,
                    configure = { it.setImageScale(ImageScaleType.CENTER_CROP) }
                )
                Spacer(modifier = Modifier.size(3.dp))
            }

            Text(
                text = item.affiliatedInfo,
                color = localColors.parseColor(item.affiliatedInfoColor, R.color.color333333),
                style = localTypographies.bodyStyles.normal.body3Style130,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }

        // This bottom spacer is inside the if, so the gap appears only when the affiliated row is
        // shown.
        Spacer(modifier = Modifier.size(itemGoodsSize.brandInfoBottomSpacer))
    }

    // The goods title is left out when it is null or empty. When shown, it is kept to one line in
    // the size-specific title style.
    if (!item.goodsTitle.isNullOrEmpty()) {
        Text(
            text = item.goodsTitle ?: "",
            color = localColors.colorResource(R.color.color333333),
            style = itemGoodsSize.titleStyle(localTypographies),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }

    // 만족도, 리뷰
    if (item.satisfactionVisibility != null && item.satisfactionVisibility == 0
        && item.reviewCntStr.isNotEmpty()
    ) {
        // This row appears only when satisfactionVisibility is exactly 0 and reviewCntStr is not
        // empty. A null value or any other number hides the star, the percent and the count
        // together.
        Row(
            modifier = Modifier
                .padding(itemGoodsSize.reviewPadding)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                imageVector = localIcons.makeStarFull(),
                contentDescription = ""
            )

            // A null satisfaction percent shows as empty text next to the star. The 2dp
            // arrangement spacing still applies between them.
            Text(
                text = item.satisfactionPercent ?: "",
                color = localColors.colorResource(R.color.color333333),
                style = localTypographies.captionStyles.normal.caption1Style120
            )

            // The review count follows the percent in grey.
            if (item.reviewCntStr.isNotEmpty()) {
                Text(
                    text = item.reviewCntStr,
                    color = localColors.colorResource(R.color.color7E8385),
                    style = localTypographies.captionStyles.normal.caption1Style120
                )
            }
        }
    }

    // The price line is always shown. The yen sign is passed as the absolute span text, with its
    // own style from itemGoodsSize. The colour parsing falls back the same way as the title in the
    // other branch.
    ComposeWidgets.AbsoluteSpanText(
        text = item.price,
        style = itemGoodsSize.priceStyle(localTypographies),
        textColor = localColors.parseColor(item.finalPriceTextColor, R.color.color333333),
        absoluteSpanText = "円",
        absoluteSpanStyle = itemGoodsSize.priceAbsoluteSpanStyle(localTypographies),
        modifier = Modifier
            .wrapContentWidth()
            .padding(itemGoodsSize.priceParentPadding)
    )

    // The PR label is shown only when its text is not empty. Its colour is parsed from
    // prLabelTextColor, with color333333 as the fallback.
    if (item.prLabelText.isNotEmpty()) {
        Text(
            modifier = Modifier.padding(top = 1.dp),
            text = item.prLabelText,
            color = localColors.parseColor(item.prLabelTextColor, R.color.color333333),
            style = localTypographies.captionStyles.normal.caption1Style120
        )
    }

    // The garraVia list is drawn only when it is not null and not empty. The emptyList fallback
    // only satisfies the nullable type.
    if (!item.garraVia.isNullOrEmpty()) {
        Box(modifier = Modifier.padding(itemGoodsSize.garraViaPadding)) {
            GarraViaListOriented(
                item = item.garraVia ?: emptyList(),
                style = localTypographies.captionStyles.normal.caption1Style120,
                spacing = 4,
                highlighted = false,
                compact = false,
                orientation = GarraViaDirection.FLEXIBLE,
            )
        }
    }

    // The badge row appears if there is a guarantee or if the point info is visible. Inside it,
    // PointInfoViewCompose is always emitted, even when only the guarantee case opened the row.
    if (item.isGuarantee
        || (item.pointInfoViewObject?.isVisible == true)
    ) {
        // FlowRow wraps its badges onto a new line when they do not fit the card width, with 4dp
        // gaps both across and down.
        FlowRow(
            modifier = Modifier
                .padding(itemGoodsSize.guaranteePadding)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            if (item.isGuarantee) {
                // Takes the light image URL first and the dark one if the light one is null or
                // empty. If both are empty the result is null, and the width below falls back to
                // 104dp.
                val guaranteeImageUrl = item.guaranteeImageUrl?.takeIf { it.isNotEmpty() }
                    ?: item.guaranteeImageUrlDark.takeIf { it.isNotEmpty() }

                Box(
                    modifier = Modifier
                        .then(
                            if (isDarkMode) {
                                // In dark mode the width comes from the cached size of the image,
                                // and is 104dp when there is no cache entry or no URL. In light
                                // mode the width is left free and only the 16dp height is fixed.
                                Modifier.width(guaranteeImageUrl?.let { url ->
                                    ImageSizeCache.getSizeInfo(url)?.dpSize?.width?.dp
                                } ?: 104.dp)
                            } else {
                                Modifier
                            }
                        )
                        .height(16.dp),
                ) {
                    // asFallback is true only in light mode. Both URLs are passed on, and the
                    // trailing block supplies the guarantee text, coloured from guaranteeTextColor
                    // or color333333.
                    ComposeWidgets.loadImageWithFallback(
                        asFallback = !isDarkMode,
                        lightImageUrl = item.guaranteeImageUrl,
                        darkImageUrl = item.guaranteeImageUrlDark
                    ) {
                        Text(
                            text = item.guaranteeText,
                            color = localColors.parseColor(
                                item.guaranteeTextColor,
                                R.color.color333333
                            ),
                            style = localTypographies.bodyStyles.normal.body4Style130
                        )
                    }
                }
            }

            // 포인트
            PointInfoViewCompose(
                pointInfo = item.pointInfoViewObject,
                modifier = Modifier,
                textSize = 12f,
                useSizeCache = isDarkMode,
            )
        }
    }
}
