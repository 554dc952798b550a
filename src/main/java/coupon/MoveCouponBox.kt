/*
 * Renders one coupon as a tappable card: a rounded white box with an outline, the coupon name on
 * the left and a download icon panel on the right. isEnabled only changes the text color, the
 * panel background and the icon, while a tap anywhere on the card calls couponClick with the
 * coupon. A separate extension reads the coupon's download flag to tell whether it can be
 * downloaded.
 */
package coupon

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.AppLocals
import app.ui.theme.CornerShapes
import net.sytador.common.R
import net.sytador.common.domain.models.coupon.CouponDataViewObject

/**
 * The caller's modifier is applied first, so the width fill, clip, background and click handler
 * are added on top of whatever the caller passes.
 */
@Composable
fun MoveCouponBox(
    coupon: CouponDataViewObject,
    isEnabled: Boolean,
    modifier: Modifier = Modifier,
    couponClick: (CouponDataViewObject) -> Unit,
) {
    // These theme values come from composition locals, so they must be read inside a composable
    // and follow the nearest provider above this call.
    val extendDimension = AppLocals.LocalExtendDimensions.current
    val extendColor = AppLocals.LocalExtendColors.current
    val extendTypography = AppLocals.LocalExtendTypography.current
    // remember keeps one interaction source across recompositions, and indication = null below
    // means a tap shows no ripple.
    val hoveredInteractionSource = remember { MutableInteractionSource() }

    // Clipping before the background keeps the white fill inside the rounded corners, and the
    // outline is drawn by a matchParentSize child so it covers the card's full measured size.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(CornerShapes.shape8)
            .background(extendColor.colorResource(R.color.white))
            .clickable(interactionSource = hoveredInteractionSource,
                indication = null,
                onClick = {
                    couponClick(coupon)
                })
    ) {
        // border
        Box(
            modifier = Modifier.matchParentSize()
                .border(
                    border = BorderStroke(
                        extendDimension.strokeWidth,
                        extendColor.colorResource(R.color.outline)
                    ), shape = CornerShapes.shape8
                ))
        // The row has a fixed height from stateLayerSpec. The name column has weight 1, so it
        // takes whatever width the icon panel leaves. Names longer than two lines end in an
        // ellipsis, and a null name shows as empty text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(extendDimension.stateLayerSpec.height),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            content = {
                // coupon name
                Column(
                    modifier = Modifier
                        .weight(1F)
                        .padding(
                            start = 18.dp,
                            end = extendDimension.spacing.medium
                        )
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                    content = {
                        Text(
                            text = coupon.couponName ?: "",
                            color = extendColor.colorResource(if (isEnabled) R.color.text else R.color.text_disabled),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = extendTypography.couponTitle(),

                            )
                    })
                // download
                Box(
                    modifier = Modifier
                        .background(extendColor.colorResource(if (isEnabled) R.color.primary else R.color.card)),
                    contentAlignment = Alignment.TopStart,
                    content = {
                        Image(
                            painter = painterResource(if (isEnabled) R.drawable.i_download_enable else R.drawable.i_download_disable),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(horizontal = 14.dp)
                                .fillMaxHeight()
                        )
                    })
            })
    }
}

/**
 * Returns true only for exactly "Y". A null flag, "N" or a lowercase "y" all give false.
 */
fun CouponDataViewObject.isDownloadable(): Boolean {
    return (downloadYn == "Y")
}
