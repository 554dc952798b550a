/*
 * Draws the header row of a bestseller list, with a title and an optional help icon on the left
 * and a tappable show-all link with a chevron on the right. The help icon appears only when
 * isGeneral is false. Its window position is recorded after each layout, and on tap it goes to
 * onClickGuidePopup together with the host Android View. The highlighted flag switches the link
 * text and the chevron tint together between the accent and secondary-text colors.
 */
package home.holders

import net.sytador.common.R
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppLocals
import app.ui.theme.VectorIcons

@Composable
fun BeautyBestSellerTitleView(
    onClickDetail: () -> Unit,
    onClickGuidePopup: (View, Offset) -> Unit,
    highlighted: Boolean,
    isGeneral: Boolean,
) {
    val colors = AppLocals.LocalExtendColors.current
    val typographies = AppLocals.LocalExtendTypography.current
    // The Android View hosting this composition; it is handed to onClickGuidePopup along with the
    // icon offset.
    val view = LocalView.current
    // Window position of the help icon, handed to the guide popup on click
    var helpCirclePosition by remember { mutableStateOf(Offset.Zero) }
    // Both clickable areas share this source and pass a null indication, so neither shows a press
    // ripple.
    val interaction = remember { MutableInteractionSource() }
    Box(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()) {
        // SpaceBetween pins the title group to the start edge and the show-all link to the end
        // edge, whatever the title's width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                ,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = if (isGeneral) "ランキング" else "公式コスメランキング", modifier = Modifier.padding(start = 16.dp),
                    color = colors.colorResource(R.color.subTitle),
                    style = typographies.captionStyles.regular.style(),
                )
                // The help icon, and so the guide popup callback, only exists in the non-general
                // variant.
                if (!isGeneral) {
                    Image(imageVector = VectorIcons.makeHelpCircle(), "helpCircle", modifier = Modifier
                        .wrapContentSize()
                        .padding(horizontal = 12.dp)
                        .onGloballyPositioned {
                            // This runs after every layout pass, so the offset follows scrolling
                            // or resizing; it stays Offset.Zero only until the first layout, which
                            // always comes before a tap can reach the icon.
                            helpCirclePosition = it
                                .positionInWindow()
                        }
                        .clickable(interaction, null, onClick = {
                            onClickGuidePopup.invoke(view, helpCirclePosition)
                        }))
                }
            }
            // The whole row, text and chevron alike, is the tap target for onClickDetail, and the
            // 12dp end padding sits outside that target.
            Row(modifier = Modifier
                .wrapContentWidth()
                .padding(end = 12.dp)
                .clickable(interaction, null, onClick = { onClickDetail() }) ,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.beauty_show_all),
                    color = colors.colorResource(if(highlighted) R.color.accent else R.color.secondaryText),
                    style = typographies.headerStyles.medium.bold(),
                )
                Image(painter = painterResource(id = R.drawable.ic_chevron_2), "", modifier = Modifier
                    .size(20.dp), colorFilter = ColorFilter.tint(
                        colors.colorResource(if(highlighted) R.color.accent else R.color.secondaryText)
                    ))
            }
        }

    }
}
