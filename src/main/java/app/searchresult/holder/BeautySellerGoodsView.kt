/*
 * Draws one product card for a horizontally scrolling list as a fixed-width column: a square image
 * area with overlay and optional sticker, a body with price, wish toggle, promotion text, tags,
 * title and guarantee badge, then a divider and a seller-shop footer. Everything shown comes from
 * the passed SectionGoodsItemViewObject, and the wish state is derived only from whether wishList
 * contains the item's gdNo. User actions are not handled here but forwarded through the callbacks
 * together with the item or its index. Clickable areas turn on only when the item carries the
 * matching URL.
 */
package app.searchresult.holder

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.garravia.GarraViaListView
import app.point.ImageSizeCache
import app.point.loadGlideImageFromUrl
import app.point.ComposeWidgets.loadImageWithFallback
import app.ui.theme.AppLocals
import app.ui.theme.AppLocals.LocalExtendColors
import app.util3.PriceFormatter
import app.util2.ImageScaleType
import compose.extension.applyIf
import compose.extension.dw as widthFractionDp
import home.holders.PointInfoViewCompose
import net.sytador.common.R
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject

/**
 * Stateless apart from a remembered interaction source, so every change the user makes (wish
 * toggles, navigation) must come back as a new item or wishList from the caller for the card to
 * redraw. The opt-in is needed for combinedClickable on the wish icon.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BeautySellerGoodsView(
    item: SectionGoodsItemViewObject,
    index: Int,
    wishList: List<String>,
    onClickItem: (SectionGoodsItemViewObject, Int) -> Unit,
    onClickWish: (isWish: Boolean, goodsNo: String, imageUrl: String) -> Unit,
    onLongClickWish: (isWish: Boolean, goodsNo: String, categoryCode: String, prdStatus: String, imageUrl: String, context: Context, isCategory: Boolean) -> Unit,
    onClickSellerShop: (String, Int) -> Unit,
    useImageGuarantee: Boolean
) {

    val context = LocalContext.current

    val appColor = LocalExtendColors.current
    val fontStyle = AppLocals.LocalExtendTypography.current

    // One interaction source is shared by the card, wish icon and shop footer, and each use passes
    // indication = null, so no ripple is shown for any of them.
    val offClickable = remember { MutableInteractionSource() }

    // Width is a fraction of the screen width taken through widthFractionDp, so the card does not
    // size itself to its content. The border is drawn before the clip, and both use the same 8 dp
    // radius so the background and the outline line up.
    Column(
        modifier = Modifier
            .width(widthFractionDp(0.35))
            .wrapContentHeight()
            .background(color = appColor.colorResource(id = 2131099787))
            .border(
                width = 1.dp,
                color = appColor.colorResource(id = 2131099693),
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .applyIf(item.connectUrl.isNullOrEmpty().not()) {
                // The whole card opens the item only when connectUrl is non-empty; otherwise taps
                // on the card body do nothing.
                clickable(interactionSource = offClickable, indication = null) {
                    onClickItem(item, index)
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // aspectRatio(1F) makes the image area a square as wide as the card. Only the top corners
        // are rounded here, because the outer clip already rounds the bottom ones.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1F)
                .clip(
                    shape = RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 8.dp
                    )
                ),
            contentAlignment = Alignment.TopStart,
        ) {

            // A null imageUrl is passed as an empty string, and the adult flag goes to the request
            // builder together with center-crop scaling.
            loadGlideImageFromUrl(
                url = item.imageUrl ?: "",
                modifier = Modifier.fillMaxSize(),
                configure = { rb ->
                    rb.setAdultProduct(item.isAdult)
                        .setImageScale(ImageScaleType.CENTER_CROP)
                }
            )

            // This full-size tint is declared after the image, so Box draws it on top of the
            // photo. Moving it before the image would hide it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = appColor.colorResource(id = R.color.CO037))
            )

            // The sticker comes last so it sits above both the photo and the tint.
            if (item.prStickerImgLink.isNullOrEmpty().not()) {
                loadGlideImageFromUrl(
                    url = item.prStickerImgLink ?: "",
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.TopStart)
                        .padding(
                            if (item.isPromotionBadge) {
                                // Padding follows size(32.dp), so it eats into the 32 dp box
                                // rather than growing it: with a promotion badge the image gets 28
                                // by 28 dp, otherwise 26 by 26 dp.
                                PaddingValues(start = 4.dp, top = 4.dp)
                            } else {
                                PaddingValues(start = 6.dp, top = 6.dp)
                            }
                        ),
                )
            }
        }

        // With useImageGuarantee the body only wraps its content. Otherwise weight(1f) makes it
        // take the height left over in the card column, which keeps the divider and footer at the
        // bottom when the parent gives the card a taller height.
        Column(
            modifier = Modifier
                .then(if (useImageGuarantee) Modifier
                    .fillMaxWidth()
                    .wrapContentHeight() else Modifier
                    .fillMaxWidth()
                    .weight(1f))
                .padding(bottom = 20.dp)
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = 10.dp,
                        top = 10.dp
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                // A promotion price of zero or less counts as "none" and the string finalPrice is
                // shown. For example, 0 shows finalPrice, while 1200 passes "1200" to the
                // formatter.
                Text(
                    text = PriceFormatter.formatPrice(
                        if (item.pr_promotion_price <= 0) item.finalPrice else item.pr_promotion_price.toString()
                    ),
                    color = if (item.prLabelTextColor.isNullOrEmpty().not()) {
                        // Colour priority runs from the explicit label colour, to the server
                        // final-price colour, to the discount colour CO003 when there is a real
                        // discount, and finally to the default CO001.
                        appColor.parseColor(item.prLabelTextColor)
                    } else if (item.finalPriceTextColor.isNullOrEmpty().not()) {
                        appColor.parseColor(item.finalPriceTextColor)
                    } else if (item.discountRate.isNullOrEmpty().not() && item.discountRate != "0" && item.discountRate != "0%") {
                        appColor.colorResource(id = R.color.CO003)
                    } else {
                        appColor.colorResource(id = R.color.CO001)
                    },
                    style = fontStyle.textStyle(13f, fontWeight = FontWeight.Bold)
                )

                // Padding is applied before size and the click handler after it, so the icon takes
                // 44 dp of row width but only the inner 20 dp square responds to taps.
                Image(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .size(20.dp)
                        .combinedClickable(
                            interactionSource = offClickable,
                            indication = null,
                            onLongClick = {
                                onLongClickWish(
                                    wishList.contains(item.gdNo),
                                    item.gdNo ?: "",
                                    "G",
                                    "N",
                                    item.imageUrl ?: "",
                                    context,
                                    false
                                )
                            },
                            onClick = {
                                onClickWish(
                                    wishList.contains(item.gdNo),
                                    item.gdNo ?: "",
                                    item.imageUrl ?: ""
                                )
                            },
                        ),
                    painter = if (wishList.contains(item.gdNo)) {
                        // The icon is chosen from the same wishList.contains check that is sent to
                        // the callbacks, so what is drawn matches the state that is reported.
                        painterResource(id = R.drawable.wish_btn_on_d)
                    } else {
                        painterResource(id = R.drawable.wish_btn_off_d)
                    },
                    contentDescription = ""
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
            ) {
                // At most one promotion line is shown. The label text wins, then discountInfoText,
                // then a discount rate. Rates of "0" or "0%" count as no discount, the same test
                // the price colour uses.
                if (item.prLabelText.isNullOrEmpty().not()) {
                    Text(
                        text = item.prLabelText ?: "",
                        color = if (item.prLabelTextColor.isNullOrEmpty().not()) {
                            appColor.parseColor(item.prLabelTextColor)
                        } else if (item.finalPriceTextColor.isNullOrEmpty().not()) {
                            appColor.parseColor(item.finalPriceTextColor)
                        } else {
                            appColor.colorResource(id = R.color.CO001)
                        },
                        style = fontStyle.textStyle(12f)
                    )
                } else if (item.discountInfoText.isNullOrEmpty().not()) {
                    // parseColor receives CO003 as a fallback here, so a missing
                    // finalPriceTextColor still gives the discount colour.
                    Text(
                        text = item.discountInfoText.toString(),
                        color = appColor.parseColor(item.finalPriceTextColor, R.color.CO003),
                        style = fontStyle.textStyle(12f)
                    )
                } else if (item.discountRate.isNullOrEmpty().not() && item.discountRate != "0" && item.discountRate != "0%") {
                    // The rate is joined to "OFF" with no space, so "15%" is shown as "15%OFF".
                    Text(
                        text = item.discountRate + "OFF",
                        color = appColor.colorResource(id = R.color.CO003),
                        style = fontStyle.textStyle(12f)
                    )
                }

                if (item.garraVia.isNullOrEmpty().not()) {
                    Box(
                        modifier = Modifier
                            .padding(top = 6.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The tag list is passed with positional arguments; its null-safe default
                        // is never used, because the branch runs only for a non-empty list.
                        GarraViaListView(
                            item.garraVia ?: listOf(),
                            11f,
                            true,
                            4,
                            false,
                            false,
                            true
                        )
                    }
                }

                // The affiliated row appears only when there is text. The card image inside it is
                // optional, so the text can stand alone and start at the row's left edge.
                if (item.affiliatedInfo.isNullOrEmpty().not()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {

                        if (item.cardImageUrl.isNullOrEmpty().not()) {
                            loadGlideImageFromUrl(
                                url = item.cardImageUrl ?: "",
                                modifier = Modifier.size(22.dp, 14.dp),
                                configure = { it.setImageScale(ImageScaleType.CENTER_CROP) }
                            )
                        }

                        // Limited to one line with an ellipsis, so long text cannot push the title
                        // down.
                        Text(
                            text = item.affiliatedInfo ?: "",
                            modifier = Modifier
                                .padding(start = 1.dp),
                            color = if (item.affiliatedInfoColor.isNullOrEmpty().not()) {
                                appColor.parseColor(item.affiliatedInfoColor)
                            } else {
                                appColor.colorResource(id = R.color.CO001)
                            },
                            style = fontStyle.textStyle(
                                fontSize = 11f,
                                fontWeight = FontWeight.Bold,
                            ),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }

                // The title is always drawn, even when empty, and is cut to two lines so the cards
                // keep a similar height.
                Text(
                    text = item.title ?: "",
                    modifier = Modifier
                        .padding(top = 8.dp),
                    color = appColor.colorResource(id = R.color.CO012),
                    style = fontStyle.textStyle(12f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )

                // The badge area is shown only for guaranteed items; the rest of the body does not
                // depend on it.
                if (item.isGuarantee) {

                    Box(
                        modifier = Modifier
                            .then(
                                if (useImageGuarantee) {
                                    // Light image first, dark image as fallback; width follows the cached image size
                                    val guaranteeImage = if (item.guaranteeImageUrl.isNotEmpty()) {
                                        item.guaranteeImageUrl
                                    } else if (item.guaranteeImageUrlDark.isNotEmpty()) {
                                        item.guaranteeImageUrlDark
                                    } else null
                                    // The width comes from the cached size of the chosen image. If
                                    // there is no image URL or no cached entry, 104 dp is used.
                                    // The light URL is checked first and the dark URL only when
                                    // the light one is empty.
                                    val sizeInfoDp = guaranteeImage?.let { ImageSizeCache.getSizeInfo(it) }
                                    Modifier.width(
                                        width = sizeInfoDp?.dpSize?.width?.dp ?: 104.dp
                                    )
                                } else {
                                    // In text mode no width is set, and the box wraps the fallback
                                    // text.
                                    Modifier
                                }
                            )
                            .padding(top = 6.dp)
                            .height(16.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // asFallback is the inverse of useImageGuarantee. The same light and dark
                        // URLs are passed in both modes, and guaranteeText with its colour (CO001
                        // fallback) is supplied as the alternative content.
                        loadImageWithFallback(
                            asFallback = !useImageGuarantee,
                            lightImageUrl = item.guaranteeImageUrl,
                            darkImageUrl = item.guaranteeImageUrlDark,
                            fallbackText = {
                                Text(
                                    text = item.guaranteeText,
                                    color = appColor.parseColor(
                                        item.guaranteeTextColor,
                                        R.color.CO001
                                    ),
                                    style = fontStyle.bodyStyles.normal.body3Style130
                                )
                            },
                        )

                    }
                }

                // Drawn for every item, with no emptiness check made here.
                PointInfoViewCompose(pointInfo = item.pointInfoViewObject)
            }
        }

        // A 1 dp full-width rule separates the body from the shop footer; it is drawn outside the
        // padded body column so it reaches both card edges.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(color = appColor.colorResource(id = R.color.CO022)),
        )

        // The footer has a fixed 36 dp height and opens the seller shop only when topCardTextUrl
        // is non-empty, passing that URL and the card's index.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .applyIf(item.topCardTextUrl.isNullOrEmpty().not()) {
                    clickable(interactionSource = offClickable, indication = null) {
                        onClickSellerShop(item.topCardTextUrl ?: "", index)
                    }
                }

            ,
            contentAlignment = Alignment.TopStart
        ) {
            // The label is centred across the full width and pushed down 10 dp inside the 36 dp
            // footer; the footer Box aligns it to the top.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                text = "ショップ",
                color = appColor.colorResource(id = R.color.CO001),
                style = fontStyle.textStyle(
                    fontSize = 11f,
                    fontWeight = FontWeight.Bold,
                ),
                textAlign = TextAlign.Center,
            )
        }

    }

}
