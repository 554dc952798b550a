/*
 * Draws one tappable brand chip: a rounded pill holding a circular logo slot and a single-line
 * brand name. A single highlight condition, pressed or selected, drives the fill colour, border,
 * name colour and weight, and which icon the entry with brand number 0 shows. One interaction
 * source links the press tracking on the inner row to the styling of the outer box. Taps report
 * the item and its index to the caller.
 */
package app.searchresult.holder

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.material.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.point.loadGlideImageFromUrl
import app.ui.theme.AppLocals
import compose.extension.applyIf
import net.sytador.common.R
import net.sytador.common.domain.models.module.BeautySellerVO

@Composable
fun BeautySellerItemView(item: BeautySellerVO, index: Int, isSelected: Boolean = false, onClickItem: (BeautySellerVO, Int) -> Unit) {
    val extendColors = AppLocals.LocalExtendColors.current
    val extendTypography = AppLocals.LocalExtendTypography.current

    // Remembered so the same source survives recomposition; it is handed to clickable below, so
    // only presses inside the row's padding set isPressed.
    val interactionSource = remember { MutableInteractionSource() }
    // True only while a press is held, and its changes recompose the chip.
    val isPressed by interactionSource.collectIsPressedAsState()

    // The 18 dp corner radius is half the 36 dp height, so the ends are fully round at any width
    // from 71 to 159 dp.
    Box(modifier = Modifier
        .widthIn(min = 71.dp, max = 159.dp)
        .height(36.dp)
        .clip(RoundedCornerShape(18.dp))
        .background(extendColors.colorResource(if(isPressed || isSelected) R.color.color_333333 else R.color.color_ffffff))
        .applyIf(!isPressed && !isSelected) {
            // The grey outline appears only in the plain state; when highlighted, the dark fill
            // has no border.
            border(1.dp, extendColors.colorResource(R.color.color_dedede) ,shape = RoundedCornerShape(18.dp))
        }, contentAlignment = Alignment.TopStart
    ) {
        // Read once so the background check below and the later null checks test the same logo
        // value.
        val brandLogo = item.brandLogo
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .padding(6.dp)
                .clickable(interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        onClickItem(item, index)
                    }),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A 24 dp round slot; the 24 dp corner radius on the border also comes out as a circle
            // at this size.
            Box(modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .border(1.dp, extendColors.colorResource(R.color.color_dedede), shape = RoundedCornerShape(24.dp))
                .applyIf(brandLogo.isNullOrEmpty() && item.brandNo != 0) {
                    // A light fill appears only for a real brand with no logo, giving the initial
                    // letter a backdrop.
                    background(extendColors.colorResource(R.color.color_f5f5f5))
                }, contentAlignment = Alignment.Center) {

                // Brand number 0 gets a fixed icon instead of a loaded logo, with a separate
                // drawable for the highlighted state.
                if(item.brandNo == 0) {
                    Image(painter = painterResource(id = if(isPressed || isSelected) R.drawable.shop_top_initial_all_selected else R.drawable.shop_top_initial_all),
                        contentDescription = "", modifier = Modifier.fillMaxSize())
                } else {
                    // Called for every nonzero brand, even when the logo is null, which is passed
                    // as an empty string.
                    loadGlideImageFromUrl(item.brandLogo ?: "", Modifier.fillMaxSize())

                    // The initial is drawn only when there is no logo and an initial exists; the
                    // Box centres it over the loader's output.
                    if(item.brandLogo.isNullOrEmpty() && !item.brandInitial.isNullOrEmpty()) {
                        Text(text = item.brandInitial ?: "", color = extendColors.colorResource(id = R.color.color_c6c6c6),
                            style = extendTypography.textStyle(fontSize = 11f, fontWeight = FontWeight.Bold))
                    }
                }

            }
            // Limited to one line with an ellipsis, so a long name is cut off once the chip
            // reaches its 159 dp maximum width.
            Text(text = item.brandName ?: "", modifier = Modifier.padding(start = 5.dp),
                color = extendColors.colorResource(id = if(isPressed || isSelected) R.color.color_ffffff else R.color.color_8c8c8c),
                overflow = TextOverflow.Ellipsis, maxLines = 1,
                style = extendTypography.textStyle(fontSize = 12f, fontWeight = if(isPressed || isSelected) FontWeight.Bold else FontWeight.Normal))
        }
    }
}
