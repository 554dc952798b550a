/*
 * Draws one horizontal product card in Jetpack Compose. The card has a square thumbnail with an
 * optional sticker, a column with the price, discount and name, and a wish icon. NewGoodsCardView
 * works out the wish state from the list it is given. It then places the two private RowScope
 * helpers and the icon in one Row. The helpers are RowScope extensions so they can use align and
 * weight. The card keeps no state of its own and hands every click to the caller's callbacks, so
 * the icon changes only when the caller passes a new wishList.
 */
package app.goods.card

import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.point.loadGlideImageFromUrl
import app.ui.theme.AppLocals
import app.ui.theme.CornerShapes
import app.util2.ImageScaleType
import compose.extension.noRippleClickable
import compose.extension.noRippleCombinedClickable
import compose.extension.dw as widthFractionDp
import net.sytador.common.R
import net.sytador.common.domain.models.goods.NewGoodsViewObject

/**
 * The default modifier sets the height to 80dp and the width from widthFractionDp(0.66). A
 * modifier passed by the caller replaces both, and the border, background, padding and click below
 * are then added to the caller's sizing.
 */
@Composable
fun NewGoodsCardView(
    item: NewGoodsViewObject,
    modifier: Modifier = Modifier
        .width(widthFractionDp(0.66))
        .height(80.dp),
    position: Int,
    wishList: List<String>,
    onClickItem: (item: NewGoodsViewObject, position: Int) -> Unit,
    onClickWish: (isWish: Boolean, gdNo: String?, imageUrl: String?) -> Unit,
    onLongClickWish: (isWish: Boolean, gdNo: String?, siteGbn: String?, logGbn: String?, imageUrl: String?, context: Context, isCtPCuponGoods: Boolean) -> Unit
) {
    val context = LocalContext.current
    val dims = AppLocals.LocalExtendDimensions.current
    val color = AppLocals.LocalExtendColors.current
    // This is an exact match of gdNo against the given list, recomputed on every recomposition, so
    // it has no memory of earlier taps.
    val isWish = wishList.contains(item.gdNo)
    // Border and background both use shape12 and come before padding, so the 10dp inset falls
    // inside the outline. The click handler is registered with a flag that is true only when
    // connectUrl is neither null nor empty.
    Row(
        modifier = modifier
            .border(1.dp, color.colorResource(R.color.cdcdcd), CornerShapes.shape12)
            .background(color.colorResource(R.color.white), CornerShapes.shape12)
            .padding(10.dp)
            .noRippleClickable(!TextUtils.isEmpty(item.connectUrl)) {
                // The position is handed back unchanged, so the caller can match the card to its
                // entry in its own list.
                onClickItem.invoke(item, position)
            },
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        GoodsImage(item.imageUrl, item.prStickerImgLink, item.isAdult, item.isAldeVexBadge)
        GoodsInfo(item.goodsPrice, item.goodsPriceColor, item.labelTextColor, item.gdNm, item.goodsDiscountInfoText)
        // The icon fills the row height and is dims.minHeight wide. A tap reports the wish state
        // as it was before the tap, so the caller decides the toggle. A long press also passes the
        // fixed "G" and "N" arguments, the composition context and false.
        Image(
            modifier = Modifier
                .fillMaxHeight()
                .width(dims.minHeight)
                .noRippleCombinedClickable(onClick = {
                    onClickWish.invoke(isWish, item.gdNo,  item.imageUrl)
                }, onLongClick = {
                    onLongClickWish.invoke(isWish, item.gdNo, "G", "N", item.imageUrl, context, false)
                }),
            painter = if (isWish) painterResource(R.drawable.auction_icn_savings_on) else painterResource(
                R.drawable.auction_icn_savings_off
            ),
            alignment = Alignment.Center,
            contentDescription = "",
        )
    }
}

/**
 * The thumbnail is 60dp wide, kept square by aspectRatio(1f), clipped to shape8Alt and centred
 * vertically in the row. Children of the Box draw in order, so the overlay covers the product
 * image and the sticker sits above both.
 */
@Composable
private fun RowScope.GoodsImage(imageUrl: String?, prStickerLink: String?, isAdult:Boolean, isAldeVexBadge:Boolean) {
    val color = AppLocals.LocalExtendColors.current
    Box(
        modifier = Modifier
            .width(60.dp)
            .aspectRatio(1f)
            .clip(CornerShapes.shape8Alt)
            .align(Alignment.CenterVertically),
        contentAlignment = Alignment.TopStart
    ) {
        loadGlideImageFromUrl(
            url = imageUrl,
            modifier = Modifier.fillMaxSize(),
        ) {
            // The builder passes the adult flag, asks for an overlay background and uses centre
            // crop, so the picture fills the clipped square.
            it
                .setAdultProduct(isAdult)
                .setHasOverlayBackground(true)
                .setImageScale(ImageScaleType.CENTER_CROP)
        }
        // tinted overlay drawn over the product image
        Box(Modifier.fillMaxSize().background(color.colorResource(R.color.color_10ffffff)))
        // A null sticker link is replaced by an empty string. The 18dp sticker sits 2dp from the
        // top-start corner when isAldeVexBadge is true, and 4dp otherwise.
        loadGlideImageFromUrl(
            url = prStickerLink ?: "",
            modifier = Modifier
                .padding(
                    if(isAldeVexBadge){
                        PaddingValues(
                            start = 2.dp, top = 2.dp
                        )
                    }else{
                        PaddingValues(
                            start = 4.dp, top = 4.dp
                        )
                    }
                )
                .size(18.dp)
                .align(Alignment.TopStart)
        )
    }
}

/**
 * weight(1f) gives this column all the width the image and the icon leave. SpaceBetween keeps the
 * price row at the top and the name at the bottom of the fixed row height.
 */
@Composable
private fun RowScope.GoodsInfo(goodsPrice: String, goodsPriceColor: String?, labelTextColor: String?, gdNm:String, goodsDiscountInfoText: String?) {
    val color = AppLocals.LocalExtendColors.current
    val typography = AppLocals.LocalExtendTypography.current
    Column(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The price colour comes from the goodsPriceColor string, with R.color.black passed as
            // the alternative, and the price is cut to one line.
            Text(
                text = goodsPrice,
                color = color.parseColor(goodsPriceColor, R.color.black),
                style = typography.textStyle(fontSize = 16f, fontWeight = FontWeight.Bold, lineHeight = 20.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The label appears only when the text is neither null nor empty, so the ?: "" below
            // only satisfies the String type.
            if (!TextUtils.isEmpty(goodsDiscountInfoText)) {
                Text(
                    text = goodsDiscountInfoText ?: "",
                    color = color.parseColor(labelTextColor, R.color.black),
                    style = typography.textStyle(fontSize = 12f, lineHeight = 16.sp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        // The name can take two lines. Removing the font padding keeps those lines within the
        // card's fixed height.
        Text(
            text = gdNm,
            color = color.colorResource(R.color.black),
            style = typography.textStyle(fontSize = 12f, lineHeight = 14.sp).copy(
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
