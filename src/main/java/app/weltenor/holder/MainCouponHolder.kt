package app.weltenor.holder

import androidx.annotation.ColorRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.CornerShapes
import app.ui.theme.AppLocals.LocalExtendDimensions as LocalComponentDimens
import app.ui.theme.AppLocals.LocalExtendColors as LocalThemeColors
import app.ui.theme.AppLocals.LocalExtendTypography as LocalTypographies
import net.sytador.common.domain.models.MoveCouponData

@Composable
fun CouponBox(
    coupon: MoveCouponData,
    modifier: Modifier,
    couponClick: (MoveCouponData) -> Unit
) {
    val context = LocalContext.current
    val dimens = LocalComponentDimens.current
    val colors = LocalThemeColors.current
    val typo = LocalTypographies.current
    val interactionSource = remember { MutableInteractionSource() }

    val isPack = coupon.isCouponPack
    // Pack coupons use 12dp instead of 16dp top padding, and they also add the label and a 3dp
    // spacer above the title.
    val topPadding = if (isPack) 12.dp else 16.dp

    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(CornerShapes.shape8)
            .background(colors.colorResource(R.color.colorPrimary))
            .clickable(
                interactionSource = interactionSource,
                indication = null,   //리플없음
                onClick = {
                    if (coupon.isEnabled ) {
                        // Disabled coupons still take the tap, with no ripple, but never call
                        // couponClick.
                        couponClick(coupon)
                    }
                })
    ) {
            //border 처리를 위해 한줄을 더 깔아준다.
            Box(modifier = Modifier
                .matchParentSize()
                .border(
                    border = BorderStroke(
                        width = dimens.strokeWidth,
                        color = colors.colorResource(R.color.coupon_border)
                    ),
                    shape = CornerShapes.shape8
                ))

            // IntrinsicSize.Min sizes the row to its content, so the badge column's fillMaxHeight
            // stretches to the text column's height instead of the whole available height.
            Row(modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                , horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

                //실 쿠폰 영역
                Column(modifier = Modifier
                    .weight(1f)
                    .padding(start = 18.dp, top = topPadding, end = dimens.spacing.medium, bottom = 16.dp)
                    , verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {

                    if (isPack) {
                        // The label's border and text share one colour, so both turn gray when the
                        // coupon is disabled.
                        val color = coupon.getTextColor(R.color.colorSecondaryRed)
                        Text(text = stringResource(R.string.coin_shop), modifier = Modifier
                            .border(
                                border = BorderStroke(0.5.dp, color),
                                shape = CornerShapes.shape2
                            )
                            .padding(horizontal = 4.dp), color = color, style = typo.welteNorCornerDiscountInfo())
                        Spacer(modifier = Modifier.height(3.dp))
                    }

                    Text(text = coupon.couponNm,
                        color = coupon.getTextColor(R.color.gray),
                        overflow = TextOverflow.Ellipsis,  //넘칠경우 ...처리
                        maxLines = 1,
                        style = typo.couponTitle())

                    // 가격 문구를 가져오지 못하면 기본 문구로 대체
                    val price = runCatching {
                        // Any exception from getPossiblePrice falls back to the free price string.
                        // stringResource is still evaluated on every recomposition, not only on
                        // failure, because it is passed as a plain argument.
                        coupon.getPossiblePrice(context, R.string.free_price_string, R.string.free_delivery_string)
                    }.getOrDefault(stringResource(R.string.free_price_string))
                    Text(text = price,
                        color = coupon.getTextColor(R.color.gray2),
                        overflow = TextOverflow.Ellipsis,  //넘칠경우 ...처리
                        maxLines = 2, //max 2줄 까지 보여짐
                        style = typo.couponDescription())
                }
                //쿠폰 상태 Badge 영역 (Row에 의해서 높이는 최소 쿠폰 Item의 크기 보장됨)
                Column(modifier = Modifier
                    .background(colors.colorResource(if (coupon.isEnabled) R.color.colorSecondaryRed else R.color.coupon_badge_disabled))
                    .fillMaxHeight()
                    , verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally ) {
                    // The icon's 14dp side padding sets the badge column's width.
                    Image(
                        painter = painterResource(
                            id = if (coupon.isEnabled) R.drawable.ic_061_use else R.drawable.ic_061_use_n
                        ),
                        contentDescription = "",
                        modifier = Modifier.padding(horizontal = 14.dp)
                    )

                    // The pack caption under the badge icon appears only for enabled pack coupons;
                    // disabled ones show the icon alone.
                    if (isPack && coupon.isEnabled) {
                        Text(
                            modifier = Modifier.padding(top = 5.dp),
                            text = stringResource(R.string.coin_shop_pack_coupon),
                            style = typo.textStyle(fontSize = 9f),
                            color = coupon.getTextColor(R.color.colorPrimary)
                        )
                    }
                }
            }
    }
}

@Composable
fun CouponTotalBox(
    list: List<MoveCouponData>,
    showMore: Boolean = false,
    moreText: String = "",
    isExpanded: Boolean = false,
    modifier: Modifier = Modifier,
    onClickCouponData: (MoveCouponData) -> Unit,
    onExpandChange: (Boolean) -> Unit = {}
) {
    val dimens = LocalComponentDimens.current
    val colors = LocalThemeColors.current
    val typo = LocalTypographies.current

    Column(modifier = Modifier
        .fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The caller's modifier is applied to every CouponBox, not to this column. An empty list
        // draws only the toggle row, and only when showMore is true.
        list.forEach { item ->
            CouponBox(item, modifier, onClickCouponData)
        }

        // 펼치기/접기 버튼
        if (showMore) {
            // This is remembered only while showMore is true; hiding and showing the toggle
            // creates a new source.
            val interactionSource = remember { MutableInteractionSource() }
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(top = dimens.spacing.small)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onExpandChange(!isExpanded) }
                    ),
                horizontalArrangement = Arrangement.spacedBy(dimens.rippleSpec.iconSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When collapsed, the caller's moreText is shown as is, so the default empty
                // string leaves only the icon.
                Text(
                    text = if (isExpanded) stringResource(R.string.fold) else moreText,
                    color = colors.colorResource(R.color.gray2),
                    style = typo.headerStyles.medium.style()
                )
                Image(
                    painter = painterResource(if (isExpanded) R.drawable.ic_collapse else R.drawable.ic_expand),
                    contentDescription = ""
                )
            }
        }
    }
}

/**
 * Disabled coupons always get color_AFAFAF, whatever colour is requested. This must be composable
 * because it reads LocalThemeColors.
 */
@Composable
private fun MoveCouponData.getTextColor(@ColorRes colorId: Int) : Color {
    val localColors = LocalThemeColors.current
    return localColors.colorResource(if (isEnabled)  colorId else R.color.color_AFAFAF )
}
