/*
 * Draws one catalog entry as a vertical card: a square image area with a promotion sticker, a
 * price row with a wish heart, then the name and brand. The card keeps no state of its own and
 * reports taps only through its three callbacks. isLarge switches the card from filling its
 * parent's width to a fixed 142dp width and enlarges the sticker, price text and heart.
 */
package velravex.holder

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.point.loadGlideImageFromUrl
import app.ui.theme.AppLocals
import compose.extension.noRippleClickable
import compose.extension.noRippleCombinedClickable
import net.sytador.common.R
import net.sytador.common.domain.models.goods.CatalogViewObject

/**
 * showLoading is passed to both image loads as their overlay-background setting and does not hide
 * or replace any content here.
 */
@Composable
fun CatalogGridView(
    item: CatalogViewObject,
    position: Int,
    wishList: List<String>,
    onClickCatalogItem: (CatalogViewObject, position: Int) -> Unit,
    onClickCatalogWish: (isWish: Boolean, catalogNo: String, imgUrl: String) -> Unit,
    onLongClickWish: (isWish: Boolean, getInfo: String, type: String, cartYn: String, imgUrl: String, context: Context, isPrivate: Boolean) -> Unit,
    isLarge: Boolean = false,
    showLoading: Boolean = false,
) {
    val context = LocalContext.current
    val colors = AppLocals.LocalExtendColors.current
    val typography = AppLocals.LocalExtendTypography.current

    // Recomputed on each recomposition by scanning wishList, so the heart follows whatever list
    // the caller passes in.
    val isWish = wishList.contains(item.catalogueNo)

    // Taps on the card body reach onClickCatalogItem only when connectUrl is non-null and
    // non-empty; otherwise the body is not clickable, though the heart keeps its own handlers.
    Column(
        modifier = Modifier
            .then(if(isLarge) Modifier.width(142.dp) else Modifier.fillMaxWidth())
            .background(colors.colorResource(R.color.basic_white))
            .noRippleClickable(enabled = !item.connectUrl.isNullOrEmpty()) {
                onClickCatalogItem(item, position)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Children of this Box are drawn in order, so the grey_1 box covers the main image and the
        // sticker is drawn above both. The 1f aspect ratio keeps the area square at the column's
        // width, for example 142dp by 142dp when isLarge. The sticker sits 4dp from the top-left
        // corner when isAldeVexBadge is set, otherwise 6dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(6.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // 캐탈로그 이미지
            loadGlideImageFromUrl(item.mainImg.orEmpty(),
                modifier = Modifier
                    .fillMaxSize(),
                configure = { CenterCropTransform(it).setHasOverlayBackground(showLoading) }
            )

            // 캐탈로그 이미지 위를 덮는 박스
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colors.colorResource(R.color.grey_1))
            )

            // 프로모션 스티커 이미지
            loadGlideImageFromUrl(item.prStickerImgLink.orEmpty(),
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(if(item.isAldeVexBadge) PaddingValues(top = 4.dp, start = 4.dp) else PaddingValues(top = 6.dp, start = 6.dp))
                    .size(if(isLarge) 42.dp else 32.dp),
                configure = { it.setHasOverlayBackground(showLoading) }
            )
        }

        // 상품 가격 및 찜 하트 아이콘
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weight of 1f gives the price all the width left after the heart, which pushes
            // the heart to the row's end. The color is prLabelSticker2 parsed as a color when that
            // field is non-empty, otherwise grey_9.
            Text(
                text = item.getCatalogPrice(),
                modifier = Modifier.weight(1f),
                style = if(isLarge) typography.textStyle(17f, FontWeight.Bold, 20.4.sp) else typography.textStyle(14f, FontWeight.Bold, 18.2.sp),
                color = if(!item.prLabelSticker2.isNullOrEmpty()) colors.parseColor(item.prLabelSticker2) else colors.colorResource(R.color.grey_9)
            )

            // Both handlers pass the wish state from composition time, so the callee decides
            // whether to add or remove. A missing catalogueNo or mainImg is sent as an empty
            // string. A long press also passes fixed type and flag arguments, the context and
            // false for isPrivate.
            Image(
                painter = if (isWish) painterResource(R.drawable.but_wish_active_small)
                else painterResource(R.drawable.but_wish_normal_small),
                contentDescription = "",
                modifier = Modifier
                    .size(if(isLarge) 22.dp else 20.dp)
                    .noRippleCombinedClickable(
                        onClick = { onClickCatalogWish(isWish, item.catalogueNo.orEmpty(), item.mainImg.orEmpty()) },
                        onLongClick = {
                            onLongClickWish(isWish, item.catalogueNo.orEmpty(), "C", "N", item.mainImg.orEmpty(), context, false)
                        }
                    ),
                alignment = Alignment.Center
            )
        }

        // 캐탈로그 이름
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = item.catalogueNm.orEmpty(),
            color = colors.colorResource(R.color.grey_9),
            style = typography.textStyle(12f, lineHeight = 15.6.sp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        // 브랜드 정보
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = item.brandNm.orEmpty(),
            color = colors.colorResource(R.color.grey_6),
            style = typography.textStyle(12f, FontWeight.Bold, 13.2.sp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
